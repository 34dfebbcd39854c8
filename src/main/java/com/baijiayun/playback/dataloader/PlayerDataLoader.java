/*
 * A single shared loader for playback data. It builds one Retrofit service on a copy of the shared
 * OkHttp client, with a base URL picked from host lists derived from the SDK's static settings.
 * Most endpoints become Observables that build a parameter map and unwrap the response's data
 * field. Signal and segment files are fetched with blocking calls inside Observable.create,
 * retried, and written to cache files named by the MD5 of their URLs. getXorSourceData reads the
 * tail of a local or remote media file and decrypts it with a key derived from the file length,
 * while uploadIjkLog renames, annotates and posts the player log.
 */
package com.baijiayun.playback.dataloader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.constant.HostConfig;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.utils.FileUtils;
import com.baijiayun.network.APIService;
import com.baijiayun.network.EmptyResponseCallAdapterFactory;
import com.baijiayun.network.LPGsonConverterFactory;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.interceptor.BJYHttpLoggingInterceptor;
import com.baijiayun.network.interceptor.GlobalExceptionInterceptor;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.playback.bean.ExpressionData;
import com.baijiayun.playback.bean.PBEv2FileData;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.bean.mixplayback.PBMixedInfoModel;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.videoplayer.FileSegment;
import com.baijiayun.videoplayer.HeaderInterceptor2;
import com.baijiayun.videoplayer.bean.AlbumInfoListModel;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.CloudVideoItem;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.bean.VideoQuizListModel;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class PlayerDataLoader {

    private static final String TAG = "PlayerDataLoader";
    /**
     * Reused by uploadIjkLog to build the time suffix of the renamed log file; date is reset with
     * setTime on every call instead of being reallocated.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private final Date date = new Date();
    private final APIService apiService;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile PlayerDataLoader instance;

    /**
     * Holds the tail bytes from the last getXorSourceData call; it is reset to null at the start
     * of each call and then refilled.
     */
    private byte[] encXorSource;
    /**
     * Holds the decryption key from the last getXorSourceData call: the MD5 bytes of (fileLength -
     * ENC_XOR_SOURCE_SIZE) as a decimal string, reversed.
     */
    private byte[] keyTemp;
    /**
     * Total media size in bytes, taken from the file itself or from the total after the slash in
     * Content-Range.
     */
    private long fileLength;
    /**
     * Monitor for the remote branch of getXorSourceData; it guards the one-element holders and
     * carries the wait/notifyAll handshake between the calling thread and the IO callback.
     */
    private final Object lock = new Object();

    /**
     * Size of the encrypted tail read from the end of a media file; the key also depends on it
     * because it is derived from fileLength minus this value.
     */
    private static final int ENC_XOR_SOURCE_SIZE = 112;

    /**
     * Absolute upload target passed to uploadIjkLog, separate from the base URL chosen for every
     * other request.
     */
    private static final String APP_DEBUG_MEDIA_LOG_SERVER = "http://log-upload.example/upload.php";

    /**
     * Delegates with a null context, so HeaderInterceptor2 receives an empty UA string.
     */
    private PlayerDataLoader() {
        this(null);
    }

    private PlayerDataLoader(Context context) {
        // Must run before the Retrofit builder below, because baseUrl indexes the
        // HostConfig.HOSTS_WEB array this call replaces.
        makeWebHosts();

        // Starts from the shared client's settings and adds interceptors only to this copy; OkHttp
        // runs application interceptors in the order they are added.
        OkHttpClient.Builder builder = new OkHttpClient.Builder(OkHttpClientSingleton.getInstance());
        if (BJYPlayerSDK.IS_DEVELOP_MODE) {
            BJYHttpLoggingInterceptor interceptor = new BJYHttpLoggingInterceptor();
            interceptor.setLevel(BJYHttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new GlobalExceptionInterceptor());
        // The UA string is computed once here, so later context changes do not affect it.
        builder.addInterceptor(new HeaderInterceptor2(context == null ? "" : PBUtils.getUAString(context)));

        // The base URL is fixed when the instance is built; changing the deploy type or host
        // settings later takes effect only after destroy() and a new getInstance call.
        apiService = new Retrofit.Builder()
                .baseUrl(HostConfig.HOSTS_WEB[BJYPlayerSDK.DEPLOY_TYPE.getType()])
                .addCallAdapterFactory(new EmptyResponseCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(LPGsonConverterFactory.create(PBJsonUtils.gson))
                .client(builder.build())
                .build()
                .create(APIService.class);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument, including a different context.
     */
    public static PlayerDataLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayerDataLoader.class) {
                if (instance == null) {
                    instance = new PlayerDataLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * 根据 {@link BJYPlayerSDK} 的配置信息初始化web端多个请求的域名。
     */
    private static void makeWebHosts() {
        // A custom suffix replaces the default one when it is non-empty; both branches below end
        // every host with this suffix.
        String environmentSuffix = TextUtils.isEmpty(BJYPlayerSDK.customEnvironmentSuffix) ? "media.example" : BJYPlayerSDK.customEnvironmentSuffix;
        if (TextUtils.isEmpty(BJYPlayerSDK.CUSTOM_DOMAIN)) {
            //未设定域名
            if ("www".equals(BJYPlayerSDK.customAPIPrefix)) {
                HostConfig.HOSTS_WEB = new String[]{
                        "https://".concat("test-").concat(BJYPlayerSDK.customAPIPrefix).concat(".").concat(environmentSuffix),
                        "https://".concat("beta-").concat(BJYPlayerSDK.customAPIPrefix).concat(".").concat(environmentSuffix),
                        "https://".concat(BJYPlayerSDK.customAPIPrefix).concat(".").concat(environmentSuffix),
                };
            } else {
                HostConfig.HOSTS_WEB = new String[]{
                        "https://".concat(BJYPlayerSDK.customAPIPrefix).concat(".").concat(environmentSuffix),
                        "https://".concat(BJYPlayerSDK.customAPIPrefix).concat(".").concat(environmentSuffix),
                        "https://".concat(BJYPlayerSDK.customAPIPrefix).concat(".").concat(environmentSuffix),
                };
            }
        } else {
            //已设定域名
            if ("at".equals(BJYPlayerSDK.customEnvironmentInfix)) {
                HostConfig.HOSTS_WEB = new String[]{
                        "https://".concat(BJYPlayerSDK.CUSTOM_DOMAIN).concat(".test-").concat(BJYPlayerSDK.customEnvironmentInfix).concat(".").concat(environmentSuffix),
                        "https://".concat(BJYPlayerSDK.CUSTOM_DOMAIN).concat(".beta-").concat(BJYPlayerSDK.customEnvironmentInfix).concat(".").concat(environmentSuffix),
                        "https://".concat(BJYPlayerSDK.CUSTOM_DOMAIN).concat(".").concat(BJYPlayerSDK.customEnvironmentInfix).concat(".").concat(environmentSuffix),
                };
            } else {
                HostConfig.HOSTS_WEB = new String[]{
                        "https://".concat(BJYPlayerSDK.CUSTOM_DOMAIN).concat(".").concat(BJYPlayerSDK.customEnvironmentInfix).concat(".").concat(environmentSuffix),
                        "https://".concat(BJYPlayerSDK.CUSTOM_DOMAIN).concat(".").concat(BJYPlayerSDK.customEnvironmentInfix).concat(".").concat(environmentSuffix),
                        "https://".concat(BJYPlayerSDK.CUSTOM_DOMAIN).concat(".").concat(BJYPlayerSDK.customEnvironmentInfix).concat(".").concat(environmentSuffix),
                };
            }
        }

    }

    /**
     * 加载直播回放信息
     *
     * @return 直播信息
     */
    public Observable<PBRoomData> getLoadRoomInfoObservable(String classId, long session, String token) {
        // A version of -1 is negative, so the full overload leaves the version parameter out.
        return getLoadRoomInfoObservable(classId, session, -1, token);
    }

    public Observable<PBRoomData> getLoadRoomInfoObservable(String classId, long session, int version, String token) {
        return getLoadRoomInfoObservable(classId, session, version, token, false);
    }

    /**
     * 加载直播回回放的间断时间信息
     *
     * @param classId classId
     * @param session session id
     * @param version 如果传-1，则不传version的值
     * @param token   授权码
     * @return 直播回放的间断时间信息
     */
    public Observable<PBRoomData> getLoadRoomInfoObservable(String classId, long session, int version, String token, boolean isDownload) {
        HashMap<String, String> params = new HashMap<>();
        params.put("class_id", classId);

        // A negative session leaves session_id out of the request, the same way a negative version
        // leaves version out below.
        if (session >= 0) {
            params.put("session_id", String.valueOf(session));
        }
        params.put("token", token);
        if (version >= 0) {
            params.put("version", String.valueOf(version));
        }
        params.put("ver", "4");
        // Encryption is requested from the SDK-wide IS_ENCRYPT flag, not per call.
        params.put("use_encrypt", BJYPlayerSDK.IS_ENCRYPT ? "1" : "0");
        params.put("client_type", "android");
        // Sent as "1" or "0", so isDownload=true yields is_download=1.
        params.put("is_download", String.valueOf(isDownload ? 1 : 0));
        params.put("supports_https", "1");
        // The response data is cast to PBRoomData without a type check; a different payload type
        // fails in the stream as a ClassCastException.
        return apiService.getLoadRoomInfoObservable(params)
                .map(lpResponse -> (PBRoomData) lpResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * 根据 vid 加载回放视频的间断信息
     *
     * @param videoId     视频的 vid
     * @param token       鉴权码
     * @param access_key  保护视频时需要的 access key
     * @param isEncrypted 是否是加密视频
     * @return 返回视频的间断信息
     */
    public Observable<VideoItem> getLoadVideoInfoObservable(long videoId, String token, String access_key, boolean isEncrypted) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", String.valueOf(videoId));
        params.put("client_type", "android");
        params.put("token", token);
        // Encrypted requests also offer ev2 and ev1 formats, while plain ones offer only flv and
        // mp4, and use_encrypt matches the choice.
        if (isEncrypted) {
            params.put("supports_format", "ev2, ev1, flv, mp4");
            params.put("use_encrypt", "1");
        } else {
            params.put("supports_format", "flv, mp4");
            params.put("use_encrypt", "0");
        }
        params.put("ver", "4");
        // TextUtils.isEmpty covers both null and "", so either leaves access_key out.
        if (!TextUtils.isEmpty(access_key)) {
            params.put("access_key", access_key);
        }
        //支持https
        params.put("supports_https", "1");
        return apiService.getLoadVideoInfoObservable(params)
                .map(lpResponse -> (VideoItem) lpResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * 根据 vid 加载回放视频的间断信息
     *
     * @param videoId    视频的 vid
     * @param token      鉴权码
     * @param access_key 保护视频时需要的 access key
     * @return 回放视频的间断信息
     */
    public Observable<VideoItem> getLoadVideoInfoObservable(long videoId, String token, String access_key) {
        // Defaults to the encrypted variant, so ev2 and ev1 are offered.
        return getLoadVideoInfoObservable(videoId, token, access_key, true);
    }

    /**
     * 删除子评论
     */
    public Observable<Boolean> deleteComment(String token, String videoId, String commentId) {
        Map<String, String> params = new HashMap<>(2);
        params.put("video_unique", videoId);
        params.put("comment_id", commentId);
        // The token goes to the service as its own argument instead of into the map; the same
        // pattern is used by likeComment, postComment and getVideoCommentList.
        return apiService.deleteComment(token, params)
                .map(booleanLPResponse -> (Boolean) booleanLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * 喜欢评论
     *
     * @param token     授权码
     * @param videoId   视频的 id
     * @param commentId 评论的 id
     * @param isLike    true：喜欢；false：不喜欢
     * @return 请求结果
     */
    public Observable<Boolean> likeComment(String token, String videoId, String commentId, boolean isLike) {
        Map<String, String> params = new HashMap<>(3);
        params.put("video_unique", videoId);
        params.put("comment_id", commentId);
        params.put("is_like", isLike ? "1" : "0");

        return apiService.likeComment(token, params)
                .map(booleanLPResponse -> (Boolean) booleanLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * 添加评论
     * <p>
     * 该方法可以在视频播放页添加评论。
     * avatar 为 null 时不传该参数。
     */
    public Observable<Boolean> postComment(String token, String videoId, String comment, String avatar) {
        Map<String, String> params = new HashMap<>(3);
        params.put("video_unique", videoId);
        params.put("comment", comment);
        // Only null leaves avatar out; an empty string is still sent.
        if (avatar != null) {
            params.put("avatar", avatar);
        }

        return apiService.postComment(token, params)
                .map(booleanLPResponse -> (Boolean) booleanLPResponse.data)
                .compose(RxUtils.observableIO2Main());

    }

    /**
     * 获取视频评论列表
     *
     * 按页获取指定视频的评论列表
     */
    public Observable<LPCommentDataModel> getVideoCommentList(String token, String videoId, int page, int pageSize) {
        Map<String, String> params = new HashMap<>(3);
        params.put("video_unique", videoId);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        return apiService.getVideoCommentList(token, params)
                .map(lpCommentDataModelLPResponse -> (LPCommentDataModel) lpCommentDataModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * 获取表情图
     *
     * @param classId 课程ID
     * @return {@link ExpressionData}
     */
    public Observable<ExpressionData> getEmojiInfoObservable(String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        return apiService.getEmojiInfoObservable(params)
                .map(expressionDataLPResponse -> (ExpressionData) expressionDataLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * 下载回放信令文件
     *
     * @param signalUrls    {@link PBRoomData.PBSignal}
     * @param cachedFileDir 本地缓存目录
     * @return 下载完成的信令文件
     */
    public Observable<File> getDownloadSignalFileObservable(final PBRoomData.PBSignal signalUrls, final File cachedFileDir) {
        // The body runs blocking downloads on whatever thread subscribes, because no scheduler is
        // applied here; it emits one file and never calls onComplete.
        return Observable.create(emitter -> {
            LPError error;
            PBRoomData.FileUrl command = signalUrls.all;
            PBRoomData.FileUrl user = signalUrls.user;
            PBRoomData.FileUrl commandV2 = signalUrls.command;

            // The newer command file replaces the default "all" file only when its URL is
            // non-empty and at least one chat file is listed; otherwise signalUrls.all is used.
            if (commandV2 != null && !TextUtils.isEmpty(commandV2.url) && signalUrls.chat != null && signalUrls.chat.length > 0) {
                command = signalUrls.command;
            }

            // local file names are the md5 of the urls
            command.localFile = new File(cachedFileDir, PBUtils.md5Hex(command.url));
            if (user != null)
                user.localFile = new File(cachedFileDir, PBUtils.md5Hex(user.url));

            // Chat and virtualChatArt entries only receive their target paths here; this method
            // downloads just the command and user files.
            if (signalUrls.chat != null) {
                for (PBRoomData.FileUrl chat : signalUrls.chat) {
                    chat.localFile = new File(cachedFileDir, PBUtils.md5Hex(chat.url));
                }
            }
            if (signalUrls.virtualChatArt != null && !TextUtils.isEmpty(signalUrls.virtualChatArt.url)) {
                signalUrls.virtualChatArt.localFile = new File(cachedFileDir, PBUtils.md5Hex(signalUrls.virtualChatArt.url));
            }


            LPLogger.d(TAG, "download " + command.url);
            error = downloadAndRetry(command.url, command.localFile);

            if (user != null) {
                LPLogger.d(TAG, "download " + user.url);
                // The user file is fetched even if the command download failed, but the first
                // error is the one reported: a user error is kept only when the command succeeded.
                LPError userError = downloadAndRetry(user.url, user.localFile);
                if (error == null) error = userError;
            }

            if (error != null) {
                RxUtils.onError(emitter, error);
            } else {
                // Only the command file is emitted; callers reach the user file through the
                // localFile set on signalUrls.user.
                emitter.onNext(command.localFile);
            }

            LPLogger.d(TAG, "done " + command.url);
        });

    }

    public Observable<FileSegment> getDownloadFileSegmentObservable(final FileSegment segment) {

        return Observable.create(emitter -> {
            // An empty URL means nothing needs fetching, so the segment is passed through
            // unchanged; like the signal download, this emits once without onComplete.
            if (TextUtils.isEmpty(segment.url)) {
                emitter.onNext(segment);
            } else {
                LPLogger.d(TAG, "download chat.json " + segment.url);
                LPError error = downloadAndRetry(segment.url, segment.localFile);
                if (error != null) {
                    LPLogger.e(TAG, "error " + error.getMessage());
                    RxUtils.onError(emitter, error);
                } else {
                    LPLogger.d(TAG, "done download chat.json " + segment.url);
                    emitter.onNext(segment);
                }
            }
        });
    }

    /**
     * One initial attempt plus up to RETRY_COUNT retries, so a URL that always fails is tried 4
     * times and the last error is returned.
     */
    private LPError downloadAndRetry(String url, File localFile) {
        LPError error = download(url, localFile);
        int retry = 0;
        while (error != null && retry < RETRY_COUNT) {
            error = download(url, localFile);
            retry++;
        }
        return error;
    }

    private static final int RETRY_COUNT = 3;

    /**
     * Returns null on success and an LPError otherwise; it blocks the calling thread because
     * call.execute() is synchronous.
     */
    public LPError download(String url, File localFile) {
        Call<ResponseBody> call = apiService.downloadFile(url);

        Source source = null;
        BufferedSink sink = null;
        try {
            ResponseBody responseBody = call.execute().body();
            // Okio.sink opens the file for writing from the start, so each retry overwrites what
            // an earlier attempt wrote.
            sink = Okio.buffer(Okio.sink(localFile));
            Buffer buffer = sink.buffer();
            source = responseBody.source();

            final long DEFAULT_BUFFER_SIZE = 1024 * 200;
            // Each read appends up to 200 KiB (204800 bytes) into the sink's own buffer, and
            // emit() flushes it to the file before the next read, so memory use stays about one
            // chunk.
            while (source.read(buffer, DEFAULT_BUFFER_SIZE) != -1) {
                sink.emit();
            }

            return null;
        } catch (Exception e) {
            // Any failure becomes error code -2009 with the cause attached, including a missing
            // body, which fails on the source() call.
            return new LPError(-2009, e);
        } finally {
            // Both streams are closed quietly on every path, including when they were never opened
            // and are still null.
            PBUtils.closeQuietly(source);
            PBUtils.closeQuietly(sink);
        }
    }

    public Observable<VideoQuizListModel> getVideoQuizList(String videoId, String userNumber, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("user_number", userNumber);
        params.put("video_unique", videoId);
        return apiService.getVideoQuizList(params)
                .map(lpShortResultData -> (VideoQuizListModel) lpShortResultData.data)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<KeyFrameModel> getVideoKeyFrameInformation(String videoUnique) {
        Map<String, String> params = new HashMap<>();
        params.put("video_unique", videoUnique);
        return apiService.getKeyFrameModel(params)
                .map(keyFrameModelLPResponse -> (KeyFrameModel) keyFrameModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }


    public Observable<String> saveVideoQuizAnswer(VideoQuizAnswerModel answer) {
        // The answer model is turned into a map through the JSON layer, so its serialized field
        // names become the request keys.
        Map<String, Object> params = PBJsonUtils.convertRequestJsonToMap(answer);
        return apiService.saveVideoQuizAnswer(params)
                .map(lpShortResult -> (String) lpShortResult.data)
                .compose(RxUtils.observableIO2Main());
    }

    public void destroy() {
        // Only the static reference is cleared; the next getInstance call rebuilds the host list
        // and the service from the current settings.
        instance = null;
    }

    public Observable<PBMixedInfoModel> getPBMixedInfoObservable(String id, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("token", token);
        return apiService.getPBMixedInfoObservable(params)
                .map(lpResponse -> (PBMixedInfoModel) lpResponse.data)
                .compose(RxUtils.observableIO2Main());
    }


    public Observable<List<AlbumInfoModel>> getObservableOfAlbumInfoVideoList(String albumNo) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("album_no", albumNo);
        return apiService.getVideoAlbumInfo(params)
                .map(listLPResponse -> ((AlbumInfoListModel) listLPResponse.data).albumInfoModelList)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<List<AlbumInfoModel>> getObservableOfAlbumInfoPlaybackList(String albumNo) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("album_no", albumNo);
        return apiService.getPlaybackAlbumInfo(params)
                .map(listLPResponse -> ((AlbumInfoListModel) listLPResponse.data).albumInfoModelList)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<AlbumInfoModel> getObservableOfPlayInfoByAlbum(String albumNo, String vid) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("album_no", albumNo);
        params.put("vid", vid);
        return apiService.getPlayInfoByAlbum(params)
                .map(albumInfoModelLPResponse -> (AlbumInfoModel) albumInfoModelLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * fids is a comma-separated list of document ids; the result gains one outline entry for every
     * requested id the server did not return.
     */
    public Observable<List<RoomOutlineListBean.RoomOutlineData>> getRoomOutline(long roomId, String token, String fids) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        params.put("token", token);
        params.put("fids", fids);
        return apiService.getRoomOutline(params).map(lpResponse -> {
            // The server's list is extended in place and returned.
            List<RoomOutlineListBean.RoomOutlineData> outlineDataList = ((RoomOutlineListBean) lpResponse.data).getRoomOutline();
            // For example, with fids "a,b,c" and a server list of a and c, the loop appends a
            // placeholder for b, giving a, c, b; missing ids go to the end in request order.
            String[] fidArray = fids.split(",");
            // add an empty outline entry for every requested fid the server did not return
            for (String fid : fidArray) {
                boolean exist = false;
                for (RoomOutlineListBean.RoomOutlineData outlineData : outlineDataList) {
                    if (TextUtils.equals(outlineData.getDocId(), fid)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    // A repeated fid is added only once, because its second occurrence finds the
                    // placeholder added by the first.
                    outlineDataList.add(new RoomOutlineListBean.RoomOutlineData(fid));
                }
            }
            return outlineDataList;
        }).compose(RxUtils.observableIO2Main());
    }

    @Nullable
    public synchronized PBEv2FileData getXorSourceData(String url) {
        encXorSource = null;
        if (url.startsWith("http")) {
            // One-element arrays let the anonymous observer store results in variables the
            // enclosing method can still read after the wait.
            final byte[][] remoteKey = new byte[1][];
            final byte[][] remoteData = new byte[1][];
            final long[] remoteLength = new long[1];
            // 只请求文件末尾的 ENC_XOR_SOURCE_SIZE 个字节，最多等待 2 秒
            apiService.getXorSourceData(url, "bytes=-" + ENC_XOR_SOURCE_SIZE).subscribeOn(Schedulers.io())
                    .subscribe(new DisposableObserver<Response<ResponseBody>>() {
                        // Runs on an IO thread. It sends a range of "bytes=-112" to fetch only the
                        // last ENC_XOR_SOURCE_SIZE bytes, then takes the total size from
                        // Content-Range.
                        @Override
                        public void onNext(Response<ResponseBody> responseBodyLPResponse) {
                            try {
                                List<String> values = responseBodyLPResponse.headers().toMultimap().get("Content-Range");
                                String keyStr = "";
                                long length = 0;
                                if (values != null && !values.isEmpty()) {
                                    String v = values.get(0);
                                    // For a header "bytes 888-999/1000", the part after the last
                                    // slash gives length 1000 and keyStr "888"; without a usable
                                    // header, keyStr stays "" and length stays 0.
                                    String[] split = v.split("/");
                                    if (split.length > 1) {
                                        String fs = split[split.length - 1];
                                        length = Long.parseLong(fs);
                                        keyStr = String.valueOf(length - ENC_XOR_SOURCE_SIZE);
                                    }
                                }
                                // The same derivation as the local branch: MD5 bytes of the
                                // decimal string, then reversed in place.
                                byte[] key = VideoPlayerUtils.md5WithByte(keyStr);
                                VideoPlayerUtils.reverse(key);
                                byte[] body = responseBodyLPResponse.body().bytes();
                                // The results are published under the lock so the waiting thread
                                // reads all three holders together.
                                synchronized (lock) {
                                    remoteKey[0] = key;
                                    remoteLength[0] = length;
                                    remoteData[0] = body;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Notifying in finally wakes the caller even when parsing or
                                // reading the body threw; in that case the holders stay null.
                                synchronized (lock) {
                                    lock.notifyAll();
                                    dispose();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            try {
                synchronized (lock) {
                    // Waits at most 2000 ms for the callback; after that the method goes on with
                    // whatever the holders contain.
                    lock.wait(2000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (lock) {
                keyTemp = remoteKey[0];
                encXorSource = remoteData[0];
                fileLength = remoteLength[0];
            }

        } else {
            // For a local path, the same tail is read straight from the file, so a 1000-byte file
            // yields the key from "888" and bytes 888 to 999.
            File file = new File(url);
            fileLength = file.length();
            keyTemp = VideoPlayerUtils.md5WithByte(String.valueOf(fileLength - ENC_XOR_SOURCE_SIZE));
            VideoPlayerUtils.reverse(keyTemp);
            // The buffer is allocated before reading, so if the read throws, the bytes that were
            // not read stay zero.
            encXorSource = new byte[ENC_XOR_SOURCE_SIZE];
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
                randomAccessFile.seek(file.length() - ENC_XOR_SOURCE_SIZE);
                randomAccessFile.read(encXorSource, 0, ENC_XOR_SOURCE_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }

        // The decrypted bytes become one char per byte through ISO_8859_1 and are paired with the
        // file length; a null result from aesDecrypt makes the method return null.
        byte[] data = VideoPlayerUtils.aesDecrypt(keyTemp, encXorSource);
        return data != null ? new PBEv2FileData(VideoPlayerUtils.getChars(data, StandardCharsets.ISO_8859_1), fileLength) : null;

    }

    /**
     * 获取云课堂中视频播放项的信息
     *
     * @param classId 课程ID
     * @param fid     视频的 fid
     * @return 该视频播放项的信息
     */
    public Observable<CloudVideoItem> getCloudVideoItem(String classId, String fid, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("fid", fid);
        // The classId parameter is sent as room_id.
        params.put("room_id", classId);
        params.put("token", token);
        return apiService.getCloudVideoItem(params)
                .map(cloudVideoItemLPResponse -> (CloudVideoItem) cloudVideoItemLPResponse.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The renaming and header insertion happen immediately when this method is called, not on
     * subscription; only the upload waits for a subscriber.
     */
    public Observable<String> uploadIjkLog(Context applicationContext, String pid, String uid, String vid) {
        Map<String, String> params = new HashMap<>();
        long l = System.currentTimeMillis();
        params.put("ts", String.valueOf(l));
        // The token is the MD5 of a fixed prefix joined by "-" to the same millisecond timestamp
        // sent as ts, so the two values must come from the same reading.
        params.put("token", VideoPlayerUtils.md5("YOUR_LOG_UPLOAD_SALT-" + l));
        params.put("client", "android");
        params.put("type", "ijk");
        params.put("partner_id", pid);
        params.put("user_id", uid);
        date.setTime(l);
        // With the HH:mm:ss pattern, a call at 14:05:09 yields the name ijk_-10000_14:05:09.txt;
        // two calls within the same second produce the same name.
        String time = simpleDateFormat.format(date);
        File filesDir = applicationContext.getFilesDir();
        File fileLog = new File(filesDir, "ijk_-10000");
        File targetFile = new File(filesDir, "ijk_-10000_" + time + ".txt");
        // Registers the renamed file for deletion when the JVM exits, in addition to the explicit
        // delete after a successful upload.
        targetFile.deleteOnExit();
        // If the rename fails, the method returns an Observable that fails with error code -2008
        // and makes no upload request.
        if (!fileLog.renameTo(targetFile)) {
            LPLogger.e(TAG, "upload ijk log fail");
            return Observable.create(emitter -> RxUtils.onError(emitter, new LPError(-2008, "upload ijk log fail")));
        } else {
            LPLogger.d(TAG, "文件名：ijk_-10000_" + time + ".txt");
        }
        String buildModel = VideoPlayerUtils.getDeviceName();
        String buildVersionRelease = Build.VERSION.RELEASE;
        String network = VideoPlayerUtils.getAPNType(applicationContext);

        // Prepended block of device details, for example "phone_model:X", "system_version:Android
        // 12", "network_type:wifi" and "video_id:V", then a blank line before the original log
        // text.
        String attach = "phone_model:" + buildModel + "\n"
                + "system_version:Android " + buildVersionRelease + "\n"
                + "network_type:" + network + "\n"
                + "video_id:" + vid
                + "\n\n";

        try {
            // The block is inserted at offset 0; if that fails, the upload still proceeds with the
            // unannotated file.
            FileUtils.insert(targetFile.getAbsolutePath(), 0, attach);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The renamed file is sent as a multipart part named "file" with a generic binary content
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), targetFile);
        Map<String, RequestBody> logFile = new HashMap<>();
        logFile.put("file", requestBody);
        return apiService.uploadIjkLog(APP_DEBUG_MEDIA_LOG_SERVER, params, logFile)
                .flatMap(responseBody -> Observable.<String>create(emitter -> {
                    // Runs after a response arrives; the original name no longer exists after the
                    // rename, so the first delete normally reports false, and the renamed file is
                    // the one removed.
                    LPLogger.d(TAG, "delete:" + fileLog.delete() + "---" + targetFile.delete());
                    // The emitted empty string only signals success; the response body is not
                    // read, and onComplete is never called.
                    emitter.onNext("");
                })).compose(RxUtils.observableIO2Main());


    }
}
