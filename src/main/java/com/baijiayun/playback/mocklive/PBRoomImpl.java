/*
 * Runs one playback room: it loads room data, emoji data and signal files, feeds the signal into
 * an SAEngine, and keeps that engine and an optional cloud-video player in step with a bound main
 * video player. There are three launch paths. The online path builds roomObservable in its
 * constructor. The mixed path fetches the mix info first and then chains up to three sub-rooms,
 * switching between them by playback time. The offline path unpacks a downloaded package from
 * local folders. enterRoom subscribes the chain for the chosen path, and progress goes to
 * launchListener.onLaunchSteps as four steps online and three offline. Media and presenter events
 * from the room server update the video-on flags, and quitRoom tears everything down and trims the
 * offline record list.
 */
package com.baijiayun.playback.mocklive;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.FileUtils;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.network.model.LPShortResult;
import com.baijiayun.network.request.PBSDKReportModel;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.bean.ExpressionData;
import com.baijiayun.playback.bean.PBRoomData;
import com.baijiayun.playback.bean.mixplayback.PBMixedInfoModel;
import com.baijiayun.playback.bean.mixplayback.PBSubInfoModel;
import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.baijiayun.playback.bean.models.LPMediaModel;
import com.baijiayun.playback.bean.models.LPPlayCloudVideoModel;
import com.baijiayun.playback.bean.models.LPPresenterChangeModel;
import com.baijiayun.playback.bean.models.imodels.IAnnouncementModel;
import com.baijiayun.playback.bean.models.imodels.IMediaModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.context.OnLiveRoomListener;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.playback.viewmodel.ChatVM;
import com.baijiayun.playback.viewmodel.DocListVM;
import com.baijiayun.playback.viewmodel.OnlineUserVM;
import com.baijiayun.playback.viewmodel.ShapeVM;
import com.baijiayun.playback.viewmodel.ToolBoxVM;
import com.baijiayun.videoplayer.BJYVideoPlayerMixedImpl;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.DocListViewModelImpl;
import com.baijiayun.videoplayer.ReportClient;
import com.baijiayun.videoplayer.bean.CloudVideoItem;
import com.baijiayun.videoplayer.bean.PartnerConfig;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.OnlineUserViewModelImpl;
import com.baijiayun.videoplayer.ShapeViewModelImpl;
import com.baijiayun.videoplayer.ChatViewModelImpl;
import com.baijiayun.videoplayer.QuizQuestionViewModel;
import com.baijiayun.videoplayer.listeners.OnSwitchPlaybackListener;
import com.baijiayun.videoplayer.OfflinePlaybackLoader;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.VideoPlayerContext;
import com.baijiayun.videoplayer.SignalLoader;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.e;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the room listener of sdkContext in every constructor, and getPBRoomListener
 * returns this same instance.
 */
public class PBRoomImpl implements PBRoom, OnLiveRoomListener {
    /**
     * Set only by the offline constructor. It holds the offline record list as JSON under
     * "playback_record" and must exist before createOfflineEntry reads it.
     */
    public SharedPreferences prefs;
    public LPSDKContext sdkContext;
    /**
     * In mixed playback this is overwritten by setMixedRoomInfo and switchPlayback, so
     * getRoomToken and getRoomId follow the sub-room now playing.
     */
    public String roomToken;
    public long roomId;
    /** 是否是离线播放 */
    public boolean playbackOffline;
    /**
     * One engine is shared by sdkContext and every SignalLoader this class creates; player seeks
     * and playing time are forwarded to it.
     */
    public SAEngine signalEngine;
    public PlayerDataLoader dataLoader;
    /**
     * Keyed by user id and filled by putMediaModel for every media event, before the presenter
     * filter, so presenter lookups can find users who have not been presenter yet.
     */
    public Map<String, IMediaModel> mediaModels;
    /**
     * Fid of the cloud video last set up by playCloudVideo; onCloudVideoStatus compares it to
     * decide between syncing the current clip and loading a new one.
     */
    public String currentCloudFid;

    public LPLaunchListener launchListener;

    public PBRoomData roomData;
    public File roomDir;

    public ChatVM chatVM;
    public DocListVM docListVM;
    public ToolBoxVM toolBoxVM;
    public OnlineUserVM onlineUserVM;
    public IBJYVideoPlayer player;
    public IBJYVideoPlayer cloudPlayer;
    /**
     * Holds the presenter's user id. The initial empty string means no presenter is known yet, and
     * isPresenterMedia then falls back to teacher-type users.
     */
    public final LPKVOSubject<String> presenterSubject = new LPKVOSubject<>("");

    /**
     * Combined with mediaVideoOn by OR whenever video status is pushed, so either source being on
     * reports video as on.
     */
    public boolean teacherVideoOn;
    public boolean mediaVideoOn;
    /**
     * Created lazily by getObservableOfVideoStatus; until then the media callbacks still update
     * the flags but emit nothing.
     */
    public e<Boolean> videoStatusSubject;
    /**
     * Filled from the partner config's CDN fallbacks when room info arrives; stays null offline
     * and before launch.
     */
    public List<String> backupPicHosts;
    public String defaultPicHost;

    /**
     * Room info and emoji info both try to report step 1; this flag makes only whichever arrives
     * first report it.
     */
    public boolean launchStep1Done;

    /**
     * A non-empty mixedRoomId together with a non-empty mixedSessionId is what selects the mixed
     * path in enterRoom.
     */
    public String mixedRoomId;
    public String mixedSessionId;
    /**
     * Zero when the room was built without a session id; the offline record key then omits the
     * session part.
     */
    public long sessionId;

    /**
     * Guards against starting a second preload of the next sub-room's signal while one is in
     * flight; both the success and error callbacks clear it.
     */
    public boolean preloadingNext;
    /**
     * Default whiteboard page, replaced by applyWhiteboardUrl when the partner config supplies
     * one.
     */
    public String whiteboardWebviewUrl = "http://live-cdn.example/js-sdk/webview-v7/whiteboard/webview.html";

    // 合并回放需要的
    public OnSwitchPlaybackListener switchPlaybackListener;
    //记录当前播放时对应的空间
    public int currentIndex;
    //合并回放的配置信息
    public PBMixedInfoModel mixedInfo;
    // 切换回放时加载信令的订阅
    public Disposable switchDisposable;
    // 合并回放的多个房间的信息
    public final List<PBRoomData> mixedRoomDataList = new ArrayList<>();

    /**
     * Created only by the mixed constructor; switchPlayback and the mixed launch chains load
     * through it, while the other paths use their own local loaders.
     */
    public SignalLoader signalLoader;
    /**
     * One cache folder per sub-room, appended by buildMixedRooms in the same order as
     * mixedRoomDataList, so currentIndex addresses both; every folder is deleted in quitRoom.
     */
    public final List<File> signalFiles = new ArrayList<>();

    /** 离线回放时，对应create的文件夹 */
    public File offlineDir;
    /** 记录离线的文件大小 */
    public LinkedList<OfflineEntry> offlineEntries = new LinkedList<>();

    /** 离线回放的Observable */
    public Observable<PBRoomData> offlineObservable;
    /**
     * A cold chain: building it fetches nothing, and work starts only when enterRoom or
     * setMixedRoomInfo subscribes.
     */
    public Observable<PBRoomData> roomObservable;
    /**
     * Holds the long-lived subscriptions and is disposed in quitRoom; the switch subscription is
     * kept separately in switchDisposable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Session id defaults to 0, which the offline record key and the reporting both treat as no
     * session.
     */
    public PBRoomImpl(Context context, long roomId, String roomToken) {
        this(context, roomId, 0, roomToken);
    }

    /**
     * Version -1 is the same value parseVersion returns when a play URL carries no usable version.
     */
    public PBRoomImpl(Context context, long roomId, long sessionId, String roomToken) {
        this(context, roomId, sessionId, -1, roomToken);
    }

    public PBRoomImpl(Context context, long roomId, long sessionId, int version, String roomToken) {
        this.roomToken = roomToken;
        this.roomId = roomId;
        this.sessionId = sessionId;
        playbackOffline = false;
        signalEngine = new SAEngine();
        sdkContext = new VideoPlayerContext(context, signalEngine);
        sdkContext.setRoomListener(this);
        dataLoader = PlayerDataLoader.getInstance(context);
        mediaModels = new ConcurrentHashMap<>();
        // The folder is named by the current time in milliseconds, so each room instance downloads
        // its signal into a fresh folder that quitRoom deletes.
        roomDir = new File(context.getFilesDir() + File.separator + "vendorcache/" + (System.currentTimeMillis()));
        roomDir.mkdirs();
        AliYunLogHelper.getInstance().setPlaybackRoomInfo(String.valueOf(this.roomId), String.valueOf(this.sessionId))
                .setLiveType(2);
        // A local loader captured by the chain below; the signalLoader field stays null on this
        // path.
        SignalLoader loader = new SignalLoader(signalEngine);
        launchStep1Done = false;
        subscribeRoomEvents();
        // zip waits for both room info and emoji info. onRoomInfoLoaded runs in doOnNext as soon
        // as room info arrives, even before the emoji response. applyExpressions then passes the
        // room data on to the signal download, and finally to the signal load on a background
        // scheduler.
        roomObservable = Observable.zip(
                dataLoader.getLoadRoomInfoObservable(String.valueOf(roomId), sessionId, version, roomToken)
                        .doOnNext(this::onRoomInfoLoaded),
                dataLoader.getEmojiInfoObservable(String.valueOf(roomId)).doOnNext(this::onEmojiRequested),
                this::applyExpressions
        ).observeOn(Schedulers.d())
                 .flatMap(this::downloadSignal).observeOn(Schedulers.d())
                 .flatMap(file -> loadRoomSignal(loader, file));
    }

    /**
     * Mixed playback: only the identity and shared objects are set here. The room chain is built
     * later in setMixedRoomInfo, once enterRoom has fetched the mix info.
     */
    public PBRoomImpl(Context context, String mixedRoomId, String mixedSessionId) {
        this.mixedRoomId = mixedRoomId;
        this.mixedSessionId = mixedSessionId;
        playbackOffline = false;
        signalEngine = new SAEngine();
        sdkContext = new VideoPlayerContext(context, signalEngine);
        sdkContext.setRoomListener(this);
        dataLoader = PlayerDataLoader.getInstance(context);
        mediaModels = new ConcurrentHashMap<>();
        signalLoader = new SignalLoader(signalEngine);
        launchStep1Done = false;
        subscribeRoomEvents();
    }

    /**
     * Offline playback: videoModel supplies the room identity and metadata, and mediaModel points
     * at the downloaded package file.
     */
    public PBRoomImpl(Context context, DownloadModel videoModel, DownloadModel mediaModel) {
        playbackOffline = true;

        signalEngine = new SAEngine();
        sdkContext = new VideoPlayerContext(context, signalEngine);
        sdkContext.setRoomListener(this);
        mediaModels = new ConcurrentHashMap<>();
        subscribeRoomEvents();
        // 先准备一个离线回放的目录
        offlineDir = new File(context.getFilesDir() + File.separator + "vendordata/playback/offline");
        // mkdirs returns false when the folder already exists, so the log also records whether it
        // exists.
        boolean isCreated = offlineDir.mkdirs();
        LPLogger.v("offlinePlaybackDir isCreated=" + isCreated + ", isExist=" + offlineDir.exists());

        roomId = videoModel.roomId;
        sessionId = videoModel.sessionId;
        // Joins folder and file name, adding a separator only when the folder lacks one. For
        // example, "/a/b" with "x.zip" and "/a/b/" with "x.zip" both give "/a/b/x.zip".
        String path = (mediaModel.targetFolder.endsWith(File.separator) ? mediaModel.targetFolder : mediaModel.targetFolder + File.separator)
                + mediaModel.targetName;
        AliYunLogHelper.getInstance().setPlaybackRoomInfo(String.valueOf(roomId), String.valueOf(sessionId))
                .setLiveType(2);

        // prefs must be assigned before createOfflineEntry, which reads the stored record list
        // from it.
        prefs = context.getSharedPreferences("playback_offline_record", Context.MODE_PRIVATE);
        OfflineEntry newEntry = createOfflineEntry(roomId, sessionId);
        // The loader runs on a background scheduler and emits the PBRoomData through the emitter.
        // Step 1 of 3 is reported on the main thread, then applyDownloadModel loads the signal in
        // the background, and step 2 of 3 is reported on the main thread.
        offlineObservable = Observable.create((ObservableEmitter<PBRoomData> emitter) -> createOfflinePlayback(path, videoModel, newEntry, emitter))
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSignalUnzipping)
                .observeOn(Schedulers.d())
                .flatMap(data -> applyDownloadModel(videoModel, data))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSignalProcessing);
    }

    @Override
    public void enterRoom(LPLaunchListener listener) {
        // Must be set before any launch callback runs, because most step callbacks call
        // launchListener without a null check.
        launchListener = listener;
        // When the mix info has an empty subInfo list, filter drops it, so neither the success
        // handler nor the error handler is called.
        if (!TextUtils.isEmpty(mixedRoomId) && !TextUtils.isEmpty(mixedSessionId)) {
            //合并回放
            disposables.c(dataLoader.getPBMixedInfoObservable(mixedRoomId, mixedSessionId)
                    .filter(mixedInfoModel -> !mixedInfoModel.subInfo.isEmpty())
                    .subscribe(this::setMixedRoomInfo, this::onOfflineLaunchError));
        } else if (playbackOffline) {
            // Offline results reach onOfflineRoomLoaded on the main thread, as the chain built in
            // the constructor already arranges.
            disposables.c(offlineObservable.subscribe(this::onOfflineRoomLoaded, this::onOfflineError));
        } else {
            // onTerminateDetach drops references between the chain and this room once it ends;
            // results are handled on the main thread.
            disposables.c(roomObservable
                    .onTerminateDetach()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onOnlineRoomLoaded, this::onEnterRoomError));
        }
    }

    /**
     * Runs inside doOnNext on the room-info request, before the zip with emoji data completes.
     */
    private void onRoomInfoLoaded(PBRoomData data) throws Exception {
        // Merges the partner config and creates the doc-list view model early, so
        // subscribeDocListChanges finds docListVM already set.
        prepareRoomData(data);
        AliYunLogHelper.getInstance().addDebugLog("请求回放房间信息，进度25%");
        if (!launchStep1Done) {
            launchListener.onLaunchSteps(1, 4);
            launchStep1Done = true;
        }
        PartnerConfig config = data.partnerConfig;
        if (config != null) {
            backupPicHosts = config.cdnHostFallbacks;
            defaultPicHost = config.cdnHostDefault;
        }
    }

    /**
     * Assumes a non-null partnerConfig, since mergeConfig is called on it directly.
     */
    public final void prepareRoomData(PBRoomData data) {
        PartnerConfig config = data.partnerConfig;
        config.mergeConfig();
        getDocListVM();
    }

    /**
     * Emoji progress only reports step 1 when room info has not reported it already.
     */
    private void onEmojiRequested(ExpressionData data) throws Exception {
        AliYunLogHelper.getInstance().addDebugLog("请求emoji信息，进度25%");
        if (!launchStep1Done) {
            launchListener.onLaunchSteps(1, 4);
            launchStep1Done = true;
        }
    }

    /**
     * Zip combiner: reports step 2 of 4 and gives the chat view model the emoji list, or an empty
     * list when no expression data came back; the room data passes through unchanged.
     */
    private PBRoomData applyExpressions(PBRoomData data, ExpressionData expressionData) throws Exception {
        launchListener.onLaunchSteps(2, 4);
        if (expressionData != null) {
            getChatVM().setExpressions(expressionData.expression);
        } else {
            getChatVM().setExpressions(new ArrayList<>());
        }
        AliYunLogHelper.getInstance().addDebugLog("进房间进度50%");
        return data;
    }

    /**
     * Downloads the signal into roomDir, then moves to the main thread so onSignalDownloaded can
     * store roomData before loadRoomSignal reads it.
     */
    private ObservableSource<File> downloadSignal(PBRoomData data) throws Exception {
        return dataLoader.getDownloadSignalFileObservable(data.signal, roomDir)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(signal -> onSignalDownloaded(data, signal));
    }

    /**
     * loadRoomSignal reads roomData rather than the downloaded file, so this assignment has to
     * happen first.
     */
    private void onSignalDownloaded(PBRoomData data, File signal) throws Exception {
        AliYunLogHelper.getInstance().addDebugLog("下载信令，进度75%");
        launchListener.onLaunchSteps(3, 4);
        roomData = data;
    }

    /**
     * Builds the emoji list from the local expression JSON; it returns an empty list when there is
     * no expression file or the file reads as empty.
     */
    public final List<LPExpressionModel> parseExpressions(PBRoomData data) {
        List<LPExpressionModel> list = new ArrayList<>();
        PBRoomData.FileUrl model = data.signal.expression;
        if (model == null) {
            return list;
        }
        String jsonString = PBJsonUtils.getJsonFileAsString(model.localFile);
        if (!TextUtils.isEmpty(jsonString)) {
            LPShortResult<ExpressionData> expressionResult = PBJsonUtils.gson.fromJson(jsonString, new TypeToken<LPShortResult<ExpressionData>>() {
            }.getType());
            list = expressionResult.data.expression;
            // 可能需要重新处理内容
            if (playbackOffline) {
                // 修改内容
                String expressionPath = data.signal.expressionDir.localFile + File.separator;
                String originUrl = "file:" + File.separator + File.separator + expressionPath;
                for (LPExpressionModel item : list) {
                    String url = item.url;
                    // URLs of three characters or fewer keep their original value, because
                    // substring(length - 4) needs at least four characters.
                    if (url.length() > 3) {
                        String extension = url.substring(url.length() - 4);
                        item.url = originUrl + item.key + extension;
                    }
                }
            }
        }
        return list;
    }

    /**
     * The downloaded file is ignored; the loader works from roomData, which onSignalDownloaded
     * set.
     */
    private ObservableSource<PBRoomData> loadRoomSignal(SignalLoader loader, File ignored) throws Exception {
        return loader.load(roomData);
    }

    private void createOfflinePlayback(
            String playbackPath,
            DownloadModel videoDownloadModel,
            OfflineEntry newEntry,
            ObservableEmitter<PBRoomData> emitter
    ) throws Exception {
        // Builds a loader over the package path and offline folder; newEntry is handed over so the
        // loader can work with the record for this room.
        new OfflinePlaybackLoader(playbackPath, offlineDir, roomId, sessionId, videoDownloadModel.version, newEntry)
                .load(emitter);
    }

    /**
     * Attaches the download model and its partner config before the signal load, so the offline
     * getters and getPartnerConfig read them later from roomData.videoDownloadModel.
     */
    private ObservableSource<PBRoomData> applyDownloadModel(DownloadModel downloadModel, PBRoomData data) throws Exception {
        data.videoDownloadModel = downloadModel;
        data.partnerConfig = downloadModel.partnerConfig;
        // 将各种资源文件对应起来
        SignalLoader signalLoader = new SignalLoader(signalEngine);
        return signalLoader.load(data);
    }

    private void onSignalUnzipping(PBRoomData data) throws Exception {
        launchListener.onLaunchSteps(1, 3);
        AliYunLogHelper.getInstance().addDebugLog("离线回放，解压信令33%");
    }

    private void onSignalProcessing(PBRoomData data) throws Exception {
        launchListener.onLaunchSteps(2, 3);
        AliYunLogHelper.getInstance().addDebugLog("离线回放，处理信令66%");

    }

    /**
     * roomData is stored before the expiry check, so the getters work even when launch is refused.
     */
    private void onOfflineRoomLoaded(PBRoomData data) {
        roomData = data;
        long invalidTs = data.videoDownloadModel.invalidTs;
        long currentTs = System.currentTimeMillis() / 1000;
        // invalidTs is in seconds, and 0 means no expiry. For example, invalidTs 1000 against a
        // current time of 2000 is expired, so error -2010 is reported and the player is never set
        // up.
        if (invalidTs != 0 && invalidTs < currentTs) {
            if (launchListener != null) {
                launchListener.onLaunchError(LPError.getNewError(-2010));
            } else {
                AliYunLogHelper.getInstance().addErrorLog("下载的回放已过有效期");
            }
            return;
        }
        if (data.videoDownloadModel != null) {
            // Requires bindPlayer to have run before this result arrives.
            player.setupLocalVideoWithDownloadModel(data.videoDownloadModel);
        }
        ChatVM chatVM = getChatVM();
        // Emojis come from the unpacked package here, since the offline path makes no emoji
        // request.
        chatVM.setExpressions(parseExpressions(data));
        launchListener.onLaunchSteps(3, 3);
        launchListener.onLaunchSuccess(this);
        AliYunLogHelper.getInstance().addDebugLog("离线回放，进房间成功100%");

    }

    private void onOfflineError(Throwable throwable) {
        // Any throwable is turned into an LPError first; without a listener the failure is only
        // logged.
        LPError error = PBUtils.convertException(throwable);
        if (launchListener != null) {
            launchListener.onLaunchError(error);
        } else {
            AliYunLogHelper.getInstance().addErrorLog("lpLaunchListener == null");
        }
        AliYunLogHelper.getInstance().addErrorLog("离线回放进房间失败,code:" + error.getCode() + " msg:" + error.getMessage());
    }

    /**
     * Error handler for the online single-room chain.
     */
    private void onEnterRoomError(Throwable throwable) throws Exception {
        LPError error = PBUtils.convertException(throwable);
        if (launchListener != null) {
            launchListener.onLaunchError(error);
        } else {
            AliYunLogHelper.getInstance().addErrorLog("lpLaunchListener == null");
        }
        AliYunLogHelper.getInstance().addErrorLog("进入房间失败,code:" + error.getCode() + " msg:" + error.getMessage());
    }

    /**
     * Error handler for the mix-info request in enterRoom; it logs the raw throwable as well.
     */
    private void onOfflineLaunchError(Throwable throwable) throws Exception {
        LPError error = PBUtils.convertException(throwable);
        if (launchListener != null) {
            launchListener.onLaunchError(error);
        } else {
            AliYunLogHelper.getInstance().addErrorLog("lpLaunchListener == null");
        }
        AliYunLogHelper.getInstance().addErrorLog("获取回放合并出错:" + throwable.getMessage() + throwable);
    }


    /**
     * Online success: the player is set up before success is reported. Doc-list outline refresh
     * and cloud-video info loading start only after success.
     */
    private void onOnlineRoomLoaded(PBRoomData data) {
        player.setupOnlineVideoWithVideoItem(data);
        launchListener.onLaunchSteps(4, 4);
        launchListener.onLaunchSuccess(this);
        applyWhiteboardUrl(data);
        reportSdkInfo();
        // Log upload URL and level come from the partner config, so they apply only once the
        // online room has loaded.
        AliYunLogHelper.getInstance()
                .setConfig(data.partnerConfig.getStringConfig("dashboard_log_upload_url"),
                        data.partnerConfig.getIntConfig("ali_log_level"));
        AliYunLogHelper.getInstance().addDebugLog("在线进入房间成功");
        subscribeDocListChanges();
        preloadSignals();
    }

    /**
     * On each doc-list change it asks the server for the room outline using the engine's current
     * outline params and hands the result back to the doc-list view model.
     */
    public final void subscribeDocListChanges() {
        disposables.c(docListVM.getObservableOfDocListChanged()
                .C7()
                .flatMap(data -> dataLoader.getRoomOutline(roomId, roomToken, signalEngine.getOutlineParams()))
                .subscribe(data -> docListVM.handleRoomOutlineList(data)));
    }

    /**
     * Fetches cloud-video info for every fid the signal engine knows. flatMap with delayErrors set
     * lets one failed fid not cut off the others; a failure is logged only after the rest finish.
     */
    public final void preloadSignals() {
        disposables.c(Observable.fromIterable(signalEngine.getCloudVideoFids())
                .flatMap(this::getCloudVideo, true)
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addCloudVideo,
                        throwable -> AliYunLogHelper.getInstance().addErrorLog("获取云视频信息出错:" + throwable.getMessage())));
    }

    /**
     * Keeps the default whiteboard URL when the config value is empty or missing.
     */
    public final void applyWhiteboardUrl(PBRoomData data) {
        String whiteboardUrl = data.partnerConfig.getStringConfig("whiteboard_webview_url");
        if (!TextUtils.isEmpty(whiteboardUrl)) {
            whiteboardWebviewUrl = whiteboardUrl;
        }
    }

    /**
     * Called from every constructor, so these subscriptions exist before any launch path runs.
     */
    public final void subscribeRoomEvents() {
        // Media and republish events are merged. Each model is recorded by putMediaModel before
        // the presenter filter, and throttleLast keeps only the latest presenter update in each
        // 200 ms window.
        disposables.c(sdkContext.getRoomServer()
                .getObservableOfMedia()
                .mergeWith(sdkContext.getRoomServer().getObservableOfMediaRepublish())
                .map(this::putMediaModel)
                .filter(lpMediaModel -> isPresenterMedia(lpMediaModel))
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMediaChanged));

        // Media-ext events drive only mediaVideoOn.
        disposables.c(sdkContext.getRoomServer()
                .getObservableOfMediaExt()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMediaVideoChanged));

        disposables.c(sdkContext.getGlobalVM().getObservableOfPlayCloudVideo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCloudVideoStatus)
        );

        // setPresenter runs before the filter, so the presenter id is recorded even when that user
        // has no media model yet; only presenters with known media reach onPresenterChanged.
        disposables.c(sdkContext.getRoomServer()
                .getObservableOfPresenterChange()
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::setPresenter)
                .filter(lpPresenterChangeModel -> containsPresenter(lpPresenterChangeModel))
                .subscribe(this::onPresenterChanged));
        // A clear-cache event turns mediaVideoOn off without pushing a new video status.
        disposables.c(sdkContext.getGlobalVM().getObservableOfMockClearCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMockClearCache)
        );
    }

    /**
     * A presenter counts only when a media model is recorded for that user id.
     */
    private boolean containsPresenter(LPPresenterChangeModel item) throws Exception {
        return mediaModels.containsKey(item.presenterId);
    }

    /**
     * Error handler for the mixed launch chain subscribed in setMixedRoomInfo.
     */
    private void onOnlineError(Throwable throwable) throws Exception {
        LPError error = PBUtils.convertException(throwable);
        if (launchListener != null) {
            launchListener.onLaunchError(error);
        } else {
            AliYunLogHelper.getInstance().addErrorLog("lpLaunchListener == null");
        }
        AliYunLogHelper.getInstance().addErrorLog("进入房间失败,code:" + error.getCode() + " msg:" + error.getMessage());
    }

    private void onMockClearCache(LPMockClearCacheModel model) {
        mediaVideoOn = false;
    }

    /**
     * Requests the cloud-video item for one fid with the current room id and token.
     */
    private ObservableSource<CloudVideoItem> getCloudVideo(String fid) {
        return dataLoader.getCloudVideoItem(String.valueOf(roomId), fid, roomToken);
    }

    /**
     * Registers the item so playCloudVideo can later look it up by fid.
     */
    private void addCloudVideo(CloudVideoItem cloudVideoItem) {
        sdkContext.addCloudVideoInfo(cloudVideoItem);
    }

    /**
     * For example, teacher video off with media video on still pushes true.
     */
    private void onMediaChanged(LPMediaModel mediaModel) {
        teacherVideoOn = mediaModel.videoOn;
        if (videoStatusSubject != null) {
            videoStatusSubject.onNext(teacherVideoOn || mediaVideoOn);
        }
    }

    /**
     * Requires roomData to be set, which the signal-download callbacks do before launch success.
     * The report is sent to the partner's report URL with "/sdkreport" appended.
     */
    public final void reportSdkInfo() {
        PBSDKReportModel reportModel = new PBSDKReportModel(sdkContext.getContext());
        reportModel.sdkName = "BJVideoPlayerCore";
        reportModel.sdkVersion = "4.20.0";
        reportModel.appBuildVersion = "release-" + reportModel.appVersion;
        reportModel.partnerId = String.valueOf(roomData.videoInfo.partnerId);
        reportModel.videoId = String.valueOf(roomData.videoInfo.videoId);
        reportModel.roomId = String.valueOf(roomId);
        reportModel.sessionId = String.valueOf(sessionId);
        reportModel.clipVersion = roomData.version;
        reportModel.roomType = roomData.partnerConfig.roomType;
        ReportClient.getInstance().reportSdkVersion(roomData.partnerConfig.reportSDKUrl + "/sdkreport", reportModel);
    }

    private void onMediaVideoChanged(LPMediaModel item) {
        mediaVideoOn = item.videoOn;
        if (videoStatusSubject != null) {
            videoStatusSubject.onNext(teacherVideoOn || mediaVideoOn);
        }
    }

    /**
     * Status 0 stops, 1 plays or syncs, 2 pauses, and any other value is ignored.
     */
    private void onCloudVideoStatus(LPPlayCloudVideoModel cloudVideoModel) {
        switch (cloudVideoModel.status) {
            case 0:
                if (cloudPlayer.isPlaying()) {
                    cloudPlayer.stop();
                }
                break;
            case 1:
                if (cloudVideoModel.fid.equals(currentCloudFid)) {
                    if (cloudPlayer.isPlaying()) {
                        // Re-seeks only when drift exceeds 5 in the player's position units. For
                        // example, a position of 100 against a remote 107 seeks, while 103 does
                        // not.
                        if (Math.abs(cloudPlayer.getCurrentPosition() - cloudVideoModel.currentTime) > 5) {
                            cloudPlayer.seek(cloudVideoModel.currentTime);
                        }
                        if (cloudPlayer.getPlayRate() != cloudVideoModel.playbackRate) {
                            cloudPlayer.setPlayRate(cloudVideoModel.playbackRate);
                        }
                    } else if (cloudPlayer.getPlayerStatus() == PlayerStatus.STATE_INITIALIZED) {
                        return;
                    } else if (cloudPlayer.getPlayerStatus() == PlayerStatus.STATE_PAUSED) {
                        cloudPlayer.play(cloudVideoModel.currentTime);
                        cloudPlayer.setPlayRate(cloudVideoModel.playbackRate);
                    } else {
                        playCloudVideo(cloudVideoModel);
                    }
                } else {
                    // A different fid means another clip: the current one is stopped before the
                    // new one is set up.
                    cloudPlayer.stop();
                    playCloudVideo(cloudVideoModel);
                }
                break;
            case 2:
                if (cloudPlayer != null) {
                    cloudPlayer.pause();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Does nothing when no info is registered for the fid yet; currentCloudFid changes only when
     * setup happens.
     */
    public final void playCloudVideo(LPPlayCloudVideoModel cloudVideoModel) {
        VideoItem videoItem = sdkContext.getCloudVideoInfo(cloudVideoModel.fid);
        if (videoItem != null) {
            cloudPlayer.setupOnlineVideoWithVideoItem(videoItem);
            cloudPlayer.setPlayRate(cloudVideoModel.playbackRate);
            cloudPlayer.seek(cloudVideoModel.currentTime);
            currentCloudFid = cloudVideoModel.fid;
        }
    }

    /**
     * Keeps the cloud video from running while the main player is not playing.
     */
    private void onCloudPlayerStatus(PlayerStatus status) {
        if (status == PlayerStatus.STATE_STARTED && !player.isPlaying()) {
            cloudPlayer.pause();
        }
    }

    /**
     * With no presenter set, any teacher-type user's media counts; otherwise only the presenter's.
     * For example, an empty presenter id with a teacher's media gives true.
     */
    private boolean isPresenterMedia(LPMediaModel lpMediaModel) throws Exception {
        return (TextUtils.isEmpty(presenterSubject.getParameter()) && lpMediaModel.getUser().getType() == LPConstants.LPUserType.Teacher)
                || presenterSubject.getParameter().equals(lpMediaModel.getUser().getUserId());
    }

    private LPMediaModel putMediaModel(LPMediaModel item) {
        mediaModels.put(item.getUser().getUserId(), item);
        return item;
    }

    /**
     * Created lazily and then reused; several launch callbacks set expressions through this
     * getter.
     */
    @Override
    public ChatVM getChatVM() {
        if (chatVM == null) {
            chatVM = new ChatViewModelImpl(sdkContext);
        }
        return chatVM;
    }

    @Override
    public DocListVM getDocListVM() {
        if (null == docListVM) {
            docListVM = new DocListViewModelImpl(sdkContext);
        }
        return docListVM;
    }

    /**
     * Must be called before launch completes, since the success handlers set up this player. Its
     * time, status, seek and seek-switch events drive the engine and the mixed switching.
     */
    @Override
    public void bindPlayer(IBJYVideoPlayer bjyVideoPlayer) {
        player = bjyVideoPlayer;
        player.addOnPlayingTimeChangeListener(this::onPlayingTimeChange);
        player.addOnPlayerStatusChangeListener(status -> onPlayerStatusChanged(bjyVideoPlayer, status));
        player.addOnSeekCompleteListener(this::onSeekComplete);
        player.addOnSeekSwitchVideoListener((oldPosition, newPosition) -> onSeekSwitchVideo(bjyVideoPlayer, oldPosition, newPosition));

    }

    /**
     * Fires when a seek may cross into another sub-room. When the target stays in the current
     * sub-room, nothing happens here.
     */
    private void onSeekSwitchVideo(IBJYVideoPlayer videoPlayer, int oldPosition, int newPosition) {
        int oldIndex = currentIndex;
        int newIndex = findVideoIndex(newPosition);
        if (newIndex == oldIndex) {
            return;
        }
        // currentIndex is updated before switchPlayback, which reads it to pick the sub-room.
        currentIndex = newIndex;
        // The playing state is captured before the switch because the player is reset and set up
        // again during it; it is paused afterwards if it was paused before.
        boolean isBjyPlaying = videoPlayer.isPlaying();
        switchPlayback(() -> {
            videoPlayer.seek(newPosition);
            if (!isBjyPlaying) {
                videoPlayer.pause();
            }
            //处理完切换 然后让他再seek
            signalEngine.seek(toLocalPosition(oldPosition), toLocalPosition(newPosition));
        });
    }

    /**
     * Turns a position in the combined mix into one inside the current sub-room. For example, with
     * sub-rooms starting at 0 and 600, position 750 at index 1 gives 150.
     */
    public final int toLocalPosition(int position) {
        if (!hasMixedRooms()) {
            return position;
        }
        return (int) (position - mixedRoomDataList.get(currentIndex).mixedStartTime);
    }

    /**
     * Plain seek within the playing room; with mixed rooms, positions are made local first.
     */
    private void onSeekComplete(int oldPosition, int newPosition) {
        signalEngine.seek(toLocalPosition(oldPosition), toLocalPosition(newPosition));
    }

    public final boolean hasMixedRooms() {
        return !mixedRoomDataList.isEmpty();
    }

    /**
     * 根据播放进度来播放合并回放
     *
     * @param progress 进度
     */
    private void onPlayingTimeChange(int progress, int totalTime) {
        // With mixed rooms, the engine is updated only when progress falls inside the current
        // sub-room; otherwise a switch is pending and the tick is skipped.
        if (hasMixedRooms()) {
            int playingIndex = findVideoIndex(progress);
            if (playingIndex == currentIndex) {
                int size = mixedRoomDataList.size();
                // The next index wraps around, so with three sub-rooms index 2 preloads index 0.
                int nextIndex = (currentIndex + 1) % size;
                PBRoomData currentRoomData = mixedRoomDataList.get(currentIndex);
                PBRoomData nextRoomData = mixedRoomDataList.get(nextIndex);

                // Preloads once the current sub-room has at most 60 left. For example,
                // mixedEndTime 1200 and progress 1150 leave 50, so the download starts if the next
                // signal is not loaded and no preload is running.
                if (!preloadingNext && !nextRoomData.isSignalLoadSuccess && currentRoomData.mixedEndTime - progress <= 60) {
                    //拿当前播放数据的结束 - 进度 小于60s的时候 说明还剩下60s
                    preloadingNext = true;
                    disposables.c(dataLoader.getDownloadSignalFileObservable(nextRoomData.signal, signalFiles.get(nextIndex))
                            .subscribeOn(Schedulers.d())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(signalFile -> {
                                Log.d("PBRoom", "预加载下一个回放完成:" + signalFiles.get(nextIndex).getName());
                                nextRoomData.isSignalLoadSuccess = true;
                                preloadingNext = false;

                            }, throwable -> {
                                preloadingNext = false;
                                AliYunLogHelper.getInstance().addErrorLog("预加载下一个回放出错:" + throwable.getMessage());
                            }));
                }
                signalEngine.updatePlayingTime(toLocalPosition(progress));
            }
        } else {
            signalEngine.updatePlayingTime(progress);
        }
    }

    /**
     * Mirrors the main player's error, pause and start onto the cloud player, and on completion
     * moves mixed playback to the next sub-room.
     */
    private void onPlayerStatusChanged(IBJYVideoPlayer videoPlayer, PlayerStatus status) {
        switch (status) {
            case STATE_ERROR:
                if (cloudPlayer != null) {
                    cloudPlayer.stop();
                }
                break;
            case STATE_PAUSED:
                if (cloudPlayer != null && cloudPlayer.isPlaying()) {
                    cloudPlayer.pause();
                }
                break;
            case STATE_STARTED:
                if (cloudPlayer != null && cloudPlayer.getPlayerStatus() == PlayerStatus.STATE_PAUSED) {
                    cloudPlayer.play();
                }
                break;
            case STATE_PLAYBACK_COMPLETED:
                if (cloudPlayer != null) {
                    cloudPlayer.stop();
                }
                if (hasMixedRooms()) {
                    int size = mixedRoomDataList.size();
                    boolean isLastRoom = currentIndex == (size - 1);
                    boolean isBjyPlaying = videoPlayer.isPlaying();
                    // The index wraps, so finishing the last sub-room returns to index 0.
                    currentIndex = (currentIndex + 1) % size;
                    switchPlayback(() -> {
                        // After the last sub-room, playback loops from the first sub-room's start
                        // only if the player supports looping; otherwise it pauses.
                        if (isLastRoom) {
                            if (videoPlayer.getSupportLooping()) {
                                videoPlayer.play((int) mixedRoomDataList.get(currentIndex).mixedStartTime);
                            } else {
                                videoPlayer.pause();
                            }
                        } else {
                            videoPlayer.seek((int) mixedRoomDataList.get(currentIndex).mixedStartTime);
                        }
                        if (!isBjyPlaying) {
                            videoPlayer.pause();
                        }
                        // Starting the engine from -1 to 0 places it at the beginning of the new
                        // sub-room's signal.
                        signalEngine.seek(-1, 0);
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the engine and announces the switch, then swaps roomData and the room identity to
     * currentIndex. Long.parseLong throws when the sub-info ids are not numeric.
     */
    public final void switchPlayback(SwitchPlaybackCallback callback) {
        signalEngine.reset();
        if (switchPlaybackListener != null) {
            switchPlaybackListener.onSwitchPlaybackReady();
        }
        roomData = mixedRoomDataList.get(currentIndex);
        PBSubInfoModel model = mixedInfo.subInfo.get(currentIndex);
        roomToken = model.token;
        roomId = Long.parseLong(model.roomId);
        sessionId = Long.parseLong(model.sessionId);
        // A signal that is already downloaded is loaded again from its folder; otherwise it is
        // downloaded into the sub-room's folder in signalFiles and then loaded.
        if (roomData.isSignalLoadSuccess) {
            // Kept in switchDisposable so quitRoom can dispose it separately from disposables.
            switchDisposable = signalLoader.load(roomData)
                    .subscribeOn(Schedulers.d())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> onSwitchPlaybackData(callback, data),
                            throwable -> AliYunLogHelper.getInstance().addErrorLog("切换回放加载信令出错:" + throwable.getMessage()));
        } else {
            disposables.c(dataLoader.getDownloadSignalFileObservable(roomData.signal, signalFiles.get(currentIndex))
                    .flatMap(this::loadDownloadedSignal)
                    .subscribeOn(Schedulers.d())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> onSwitchSignalLoaded(callback, data),
                            throwable -> AliYunLogHelper.getInstance().addErrorLog("切换回放加载信令出错:" + throwable.getMessage())));
        }
    }

    /**
     * The downloaded file is ignored; the loader works from roomData, which switchPlayback already
     * set.
     */
    private ObservableSource<PBRoomData> loadDownloadedSignal(File rawFiles) throws Exception {
        return signalLoader.load(roomData);
    }

    /**
     * Marks the sub-room as downloaded so later switches back to it skip the download.
     */
    private void onSwitchSignalLoaded(SwitchPlaybackCallback callback, PBRoomData data) {
        data.isSignalLoadSuccess = true;
        applySwitchedRoom(data, callback);
    }

    private void onSwitchPlaybackData(SwitchPlaybackCallback callback, PBRoomData rawData) {
        applySwitchedRoom(rawData, callback);
    }

    /**
     * The doc-list and chat view models are released rather than destroyed, so the getters keep
     * returning the same instances. The player is reset and set up with the new sub-room before
     * the callback and the listener are told of success.
     */
    public final void applySwitchedRoom(PBRoomData rawData, SwitchPlaybackCallback callback) {
        if (docListVM != null) {
            docListVM.release();
        }
        if (chatVM != null) {
            chatVM.release();
        }
        rawData.isSignalLoadSuccess = true;
        if (player instanceof BJYVideoPlayerMixedImpl) {
            ((BJYVideoPlayerMixedImpl) player).resetPlayer();
        }
        player.setupOnlineVideoWithVideoItem(rawData);
        if (callback != null) {
            callback.onSwitchPlaybackSuccess();
        }
        if (switchPlaybackListener != null) {
            switchPlaybackListener.onSwitchPlaybackSuccess();
        }
    }

    /**
     * 找出一个视频的下标
     *
     * @param time 时间
     */
    public final int findVideoIndex(int time) {
        // A linear scan with inclusive bounds, so a time on a boundary matches the earlier
        // sub-room. For example, with [0,600] and [600,1200], time 600 gives 0; a time in no range
        // is logged and also gives 0.
        for (int i = 0; i < mixedRoomDataList.size(); i++) {
            PBRoomData roomData = mixedRoomDataList.get(i);
            if (time >= roomData.mixedStartTime && time <= roomData.mixedEndTime) {
                return i;
            }
        }
        AliYunLogHelper.getInstance().addErrorLog("没找到对应的回放");
        return 0;
    }

    /**
     * Reads the presenter from presenterSubject, which setPresenter has already updated, and
     * pushes that user's video state OR mediaVideoOn.
     */
    private void onPresenterChanged(LPPresenterChangeModel item) throws Exception {
        if (videoStatusSubject != null) {
            IMediaModel mediaModel = mediaModels.get(presenterSubject.getParameter());
            if (null != mediaModel) {
                videoStatusSubject.onNext(mediaModel.isVideoOn() || mediaVideoOn);
            }
        }
    }

    /**
     * Records the new presenter id and passes the model on unchanged.
     */
    private LPPresenterChangeModel setPresenter(LPPresenterChangeModel item) {
        presenterSubject.setParameter(item.presenterId);
        return item;
    }

    /**
     * Before roomData exists this returns DOUBLE_CAMERA; offline values come from the download
     * model, online values from the room data.
     */
    @Override
    public LPConstants.TemplateType getTemplateType() {
        if (roomData == null) {
            return LPConstants.TemplateType.DOUBLE_CAMERA;
        }
        if (playbackOffline) {
            return roomData.videoDownloadModel.templateName;
        } else {
            return roomData.templateName;
        }
    }

    /**
     * Gives 0 until room data has loaded.
     */
    @Override
    public int getSmallCourseRecordType() {
        if (roomData == null) {
            return 0;
        }
        if (playbackOffline) {
            return roomData.videoDownloadModel.smallCourseRecordType;
        } else {
            return roomData.smallCourseRecordType;
        }
    }

    /**
     * True only when recordType is 2 and smallCourseRecordType is 1, read from the download model
     * offline.
     */
    @Override
    public boolean isSmallCourseSignalPlayback() {
        if (roomData == null) {
            return false;
        }
        if (playbackOffline) {
            return roomData.videoDownloadModel.recordType == 2 && roomData.videoDownloadModel.smallCourseRecordType == 1;
        } else {
            return roomData.recordType == 2 && roomData.smallCourseRecordType == 1;
        }
    }

    /**
     * Gives 0 until room data has loaded.
     */
    @Override
    public int getSmallCourseBlackboardPage() {
        if (roomData == null) {
            return 0;
        }
        if (playbackOffline) {
            return roomData.videoDownloadModel.live1v1BlackboardPages;
        } else {
            return roomData.live1v1BlackboardPages;
        }
    }

    /**
     * Gives -1 until room data has loaded.
     */
    @Override
    public int getRecordType() {
        if (roomData == null) {
            return -1;
        }
        int recordType;
        if (playbackOffline) {
            recordType = roomData.videoDownloadModel.recordType;
        } else {
            recordType = roomData.recordType;
        }
        return recordType;
    }

    /**
     * The source field is an int flag, and only 1 counts as video-main.
     */
    @Override
    public boolean isVideoMain() {
        if (roomData == null) {
            return false;
        }
        int isVideoMain = playbackOffline ? roomData.videoDownloadModel.isVideoMain : roomData.isVideoMain;
        return isVideoMain == 1;
    }

    public String getWhiteboardWebviewUrl() {
        return whiteboardWebviewUrl;
    }

    @Override
    public IBJYVideoPlayer getPlayer() {
        return player;
    }


    /**
     * Gives an empty list before load; after load the list comes straight from room data or the
     * download model.
     */
    @Override
    public List<LPKeyFrameModel> getKeyFrameModelList() {
        if (roomData == null) {
            return new ArrayList<>();
        }
        List<LPKeyFrameModel> frames;
        if (playbackOffline) {
            frames = roomData.videoDownloadModel.keyFrameModelList;
        } else {
            frames = roomData.keyFrameModelList;
        }
        return frames;
    }

    /**
     * Gives null until room data with a package signal exists.
     */
    @Override
    public String getPackageSignalFile() {
        if (roomData != null && roomData.packageSignal != null) {
            return roomData.packageSignal.packageUrl;
        }
        return null;
    }

    /**
     * Registers the status listener that keeps the cloud video paused while the main player is
     * idle.
     */
    @Override
    public void bindCloudVideoPlayer(IBJYVideoPlayer ijkVideoPlayer) {
        cloudPlayer = ijkVideoPlayer;
        cloudPlayer.addOnPlayerStatusChangeListener(this::onCloudPlayerStatus);
    }

    @Override
    public OnLiveRoomListener getPBRoomListener() {
        return this;
    }

    @Override
    public IUserModel getTeacherUser() {
        return sdkContext.getTeacherUser();
    }

    /**
     * Falls back to the teacher when no media is recorded, no presenter is set, or the presenter
     * has no media model.
     */
    @Override
    public IUserModel getCurrentPresenter() {
        if (!mediaModels.isEmpty() && !presenterSubject.getParameter().isEmpty()) {
            IMediaModel mediaModel = mediaModels.get(presenterSubject.getParameter());
            return mediaModel == null ? getTeacherUser() : mediaModel.getUser();
        }
        return getTeacherUser();
    }


    @Override
    public IUserModel getCurrentUser() {
        return sdkContext.getCurrentUser();
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public String getRoomToken() {
        return roomToken;
    }

    @Override
    public boolean isPlaybackOffline() {
        return playbackOffline;
    }

    @Override
    public String getAudioUrl() {
        return roomData == null ? null : roomData.audioUrl;
    }

    @Override
    public String getWhiteboardUrl() {
        if (roomData == null) {
            return null;
        }
        return playbackOffline
                ? roomData.videoDownloadModel.whiteboardUrl
                : roomData.whiteboardUrl;
    }

    @Override
    public ToolBoxVM getToolBoxVM() {
        // Created lazily and reused until quitRoom destroys it.
        if (toolBoxVM == null) {
            toolBoxVM = new QuizQuestionViewModel(sdkContext);
        }
        return toolBoxVM;
    }

    /**
     * Requires room data to be loaded, since roomData is dereferenced directly.
     */
    @Override
    public HashMap<String, String> tryLocalPPTFile() {
        return roomData.pptFiles;
    }

    /**
     * The first call creates the shared subject. Each call returns a new view throttled to the
     * latest value per 500 ms window.
     */
    @Override
    public Observable<Boolean> getObservableOfVideoStatus() {
        if (videoStatusSubject == null) {
            videoStatusSubject = e.k();
        }
        return videoStatusSubject.throttleLast(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Requires room data to be loaded, since roomData is dereferenced directly.
     */
    @Override
    public Map<String, PBRoomData.UserVideo> getUserVideoInfo() {
        return roomData.userVideoMap;
    }

    /**
     * Emits the presenter's user model on each presenter id change, but only for ids that have a
     * recorded media model.
     */
    @Override
    public Observable<IUserModel> getObservableOfPresenterChange() {
        return presenterSubject.newObservableOfParameterChanged()
                .C7()
                .filter(this::hasRoomFor)
                .map(this::getPresenterUser);
    }

    private boolean hasRoomFor(String userId) throws Exception {
        return mediaModels.get(userId) != null;
    }

    /**
     * The teacher is the fallback when the user has no media model.
     */
    private IUserModel getPresenterUser(String userId) throws Exception {
        IMediaModel mediaModel = mediaModels.get(userId);
        if (mediaModel == null) {
            return getTeacherUser();
        }
        return mediaModel.getUser();
    }

    @Override
    public Observable<LPJsonModel> getObservableOfCustomBroadcast() {
        return sdkContext.getGlobalVM().getObservableOfCustomBroadcast();
    }

    /**
     * Consecutive equal notices are dropped, so only real changes reach subscribers.
     */
    @Override
    public Observable<IAnnouncementModel> getObservableOfAnnouncementChange() {
        return sdkContext.getRoomServer()
                .getObservableOfNoticeChange()
                .distinctUntilChanged((item1, item2) -> item1.equals(item2))
                .map(this::translateNotice);
    }

    /**
     * The notice model is returned as it is, typed as the announcement interface.
     */
    private IAnnouncementModel translateNotice(LPResRoomNoticeModel item) {
        return item;
    }

    /**
     * A new shape view model is built on every call and is not cached.
     */
    @Override
    public ShapeVM newShapeVM(ShapeVM.LPShapeReceiverListener receiverListener) {
        return new ShapeViewModelImpl(sdkContext, receiverListener);
    }

    @Override
    public OnlineUserVM getOnlineUserVM() {
        // Built lazily with the shared context and global view model.
        if (onlineUserVM == null) {
            onlineUserVM = new OnlineUserViewModelImpl(sdkContext, sdkContext.getGlobalVM());
        }
        return onlineUserVM;
    }

    /**
     * Gives null before load; offline reads the download model's config, which applyDownloadModel
     * also copied into roomData.
     */
    @Override
    public PartnerConfig getPartnerConfig() {
        if (roomData == null) {
            return null;
        }
        PartnerConfig config;
        if (playbackOffline) {
            config = roomData.videoDownloadModel.partnerConfig;
        } else {
            config = roomData.partnerConfig;
        }
        return config;
    }

    @Override
    public List<String> getBackupPicHosts() {
        return backupPicHosts;
    }

    @Override
    public String getDefaultPicHost() {
        return defaultPicHost;
    }

    // -----以下是合并回放的方法-----
    @Override
    public void setOnSwitchPlaybackListener(OnSwitchPlaybackListener switchPlaybackListener) {
        // The listener is told when a switch begins and again after the new sub-room is set up.
        this.switchPlaybackListener = switchPlaybackListener;
    }

    /**
     * The first sub-room's token and ids become the room identity, and each room-info request
     * takes its version from the sub-room's play URL.
     */
    public final void setMixedRoomInfo(PBMixedInfoModel mixedInfo) {
        this.mixedInfo = mixedInfo;
        PBSubInfoModel subInfoModel = mixedInfo.subInfo.get(0);
        roomToken = subInfoModel.token;
        roomId = Long.parseLong(subInfoModel.roomId);
        sessionId = Long.parseLong(subInfoModel.sessionId);
        AliYunLogHelper.getInstance().setPlaybackRoomInfo(String.valueOf(roomId), String.valueOf(sessionId))
                .setLiveType(2);
        Observable<PBRoomData> roomDataObservable = dataLoader.getLoadRoomInfoObservable(String.valueOf(roomId), sessionId, parseVersion(subInfoModel.playUrl), roomToken)
                .doOnNext(this::onOnlineRoomInfo);
        Observable<ExpressionData> emojiObservable = dataLoader.getEmojiInfoObservable(String.valueOf(roomId))
                .doOnNext(this::onEmojiInfoLoaded);
        // A single sub-room only clears mixedRoomDataList, so hasMixedRooms stays false and it
        // plays like a normal room from a fresh roomDir.
        if (this.mixedInfo.subInfo.size() == 1) {
            roomObservable = Observable.zip(
                    roomDataObservable,
                    emojiObservable,
                    this::applyEmojiData
            ).observeOn(Schedulers.d())
                    .flatMap(this::downloadPrimarySignal).observeOn(Schedulers.d())
                    .flatMap(this::loadSingleRoomSignal);
        } else if (this.mixedInfo.subInfo.size() == 2) {
            // With two or three sub-rooms, every sub-room's info is zipped with the emoji data;
            // the combiner fills mixedRoomDataList and builds the mix timeline, and only the first
            // sub-room's signal is downloaded now.
            PBSubInfoModel subInfoModel2 = this.mixedInfo.subInfo.get(1);
            roomObservable = Observable.zip(
                            roomDataObservable,
                            dataLoader.getLoadRoomInfoObservable(String.valueOf(subInfoModel2.roomId), Long.parseLong(subInfoModel2.sessionId), parseVersion(subInfoModel2.playUrl), subInfoModel2.token),
                            emojiObservable,
                            this::applyTwoMixedRooms
                    ).observeOn(Schedulers.d())
                    .flatMap(this::downloadSecondSignal).observeOn(Schedulers.d())
                    .flatMap(this::loadCurrentRoomSignal);
        } else if (this.mixedInfo.subInfo.size() == 3) {
            PBSubInfoModel subInfoModel2 = this.mixedInfo.subInfo.get(1);
            PBSubInfoModel subInfoModel3 = this.mixedInfo.subInfo.get(2);
            roomObservable = Observable.zip(
                            roomDataObservable,
                            dataLoader.getLoadRoomInfoObservable(String.valueOf(subInfoModel2.roomId), Long.parseLong(subInfoModel2.sessionId), parseVersion(subInfoModel2.playUrl), subInfoModel2.token),
                            dataLoader.getLoadRoomInfoObservable(String.valueOf(subInfoModel3.roomId), Long.parseLong(subInfoModel3.sessionId), parseVersion(subInfoModel3.playUrl), subInfoModel3.token),
                            emojiObservable,
                            this::applyThreeMixedRooms
                    ).observeOn(Schedulers.d())
                    .flatMap(this::downloadThirdSignal).observeOn(Schedulers.d())
                    .flatMap(this::loadOnlineRoomSignal);
        } else {
            // Sub-room counts other than 1 to 3 are logged and raise a RuntimeException.
            AliYunLogHelper.getInstance().addErrorLog("合并回放数量出错");
            throw new RuntimeException("合并回放数量出错");
        }
        // Subscribed at once, since enterRoom reaches this method only through the mix-info
        // response.
        disposables.c(roomObservable
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOnlineLaunchReady, this::onOnlineError));
    }

    /**
     * Same preparation as onRoomInfoLoaded, for the first sub-room's info.
     */
    private void onOnlineRoomInfo(PBRoomData data) {
        prepareRoomData(data);
        AliYunLogHelper.getInstance().addDebugLog("getRoomInfo success,enterRoom 1/4");
        if (!launchStep1Done) {
            launchListener.onLaunchSteps(1, 4);
            launchStep1Done = true;
        }
        PartnerConfig config = data.partnerConfig;
        if (config != null) {
            backupPicHosts = config.cdnHostFallbacks;
            defaultPicHost = config.cdnHostDefault;
        }
    }

    /**
     * Downloads the single sub-room's signal into roomDir; onPrimarySignalDownloaded must store
     * roomData before loadSingleRoomSignal reads it.
     */
    private ObservableSource<File> downloadPrimarySignal(PBRoomData data) throws Exception {
        return dataLoader.getDownloadSignalFileObservable(data.signal, roomDir)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(signal -> onPrimarySignalDownloaded(data, signal));
    }

    /**
     * Marks the room as downloaded and stores it for the loader in the next step.
     */
    private void onPrimarySignalDownloaded(PBRoomData data, File signal) throws Exception {
        AliYunLogHelper.getInstance().addDebugLog("downloadSignal enterRoom 3/4");
        launchListener.onLaunchSteps(3, 4);
        data.isSignalLoadSuccess = true;
        roomData = data;
    }

    private ObservableSource<PBRoomData> loadSingleRoomSignal(File rawFiles) throws Exception {
        return signalLoader.load(roomData);
    }

    /**
     * Creates the roomDir folder that downloadPrimarySignal downloads into; the mixed constructor
     * does not set one.
     */
    private PBRoomData applyEmojiData(PBRoomData roomData, ExpressionData emojiDatas) throws Exception {
        launchListener.onLaunchSteps(2, 4);

        if (emojiDatas != null) {
            getChatVM().setExpressions(emojiDatas.expression);
        } else {
            getChatVM().setExpressions(new ArrayList<>());
        }
        mixedRoomDataList.clear();

        roomDir = new File(sdkContext.getContext().getFilesDir() + File.separator + "vendorcache/" + (System.currentTimeMillis()));
        roomDir.mkdirs();

        return roomData;
    }

    private void onEmojiInfoLoaded(ExpressionData data) {
        AliYunLogHelper.getInstance().addDebugLog("getEmojiInfo success,enterRoom 1/4");
        if (!launchStep1Done) {
            launchListener.onLaunchSteps(1, 4);
            launchStep1Done = true;
        }
    }

    /**
     * Sub-rooms are added in sub-info order, which buildMixedRooms and currentIndex rely on; the
     * first sub-room's data continues down the chain.
     */
    private PBRoomData applyTwoMixedRooms(PBRoomData subRoom0, PBRoomData subRoom1, ExpressionData emojiDatas) throws Exception {
        launchListener.onLaunchSteps(2, 4);

        if (emojiDatas != null) {
            getChatVM().setExpressions(emojiDatas.expression);
        } else {
            getChatVM().setExpressions(new ArrayList<>());
        }
        mixedRoomDataList.clear();
        mixedRoomDataList.add(subRoom0);
        mixedRoomDataList.add(subRoom1);
        buildMixedRooms(sdkContext.getContext());

        return subRoom0;
    }

    /**
     * Downloads the first sub-room's signal into the first folder that buildMixedRooms created.
     */
    private ObservableSource<File> downloadSecondSignal(PBRoomData data) throws Exception {
        return dataLoader.getDownloadSignalFileObservable(data.signal, signalFiles.get(0))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(signal -> onThirdSignalDownloaded(data, signal));
    }

    /**
     * Same as the two-room combiner, with three sub-rooms in sub-info order.
     */
    private PBRoomData applyThreeMixedRooms(PBRoomData subRoom0, PBRoomData subRoom1, PBRoomData subRoom2, ExpressionData emojiDatas) throws Exception {
        launchListener.onLaunchSteps(2, 4);

        if (emojiDatas != null) {
            getChatVM().setExpressions(emojiDatas.expression);
        } else {
            getChatVM().setExpressions(new ArrayList<>());
        }
        mixedRoomDataList.clear();
        mixedRoomDataList.add(subRoom0);
        mixedRoomDataList.add(subRoom1);
        mixedRoomDataList.add(subRoom2);
        buildMixedRooms(sdkContext.getContext());

        AliYunLogHelper.getInstance().addDebugLog("进房间进度50%");

        return subRoom0;
    }

    /**
     * Downloads the first sub-room's signal into its folder, as in the two-room case.
     */
    private ObservableSource<File> downloadThirdSignal(PBRoomData data) throws Exception {
        return dataLoader.getDownloadSignalFileObservable(data.signal, signalFiles.get(0))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(signal -> onOnlineSignalDownloaded(data, signal));
    }

    private ObservableSource<PBRoomData> loadCurrentRoomSignal(File rawFiles) throws Exception {
        return signalLoader.load(roomData);
    }

    /**
     * Marks the first sub-room as downloaded so switching back to it later skips the download.
     */
    private void onThirdSignalDownloaded(PBRoomData data, File signal) throws Exception {
        AliYunLogHelper.getInstance().addDebugLog("downloadSignal enterRoom 3/4");
        launchListener.onLaunchSteps(3, 4);
        data.isSignalLoadSuccess = true;
        roomData = data;
    }

    private ObservableSource<PBRoomData> loadOnlineRoomSignal(File rawFiles) throws Exception {
        return signalLoader.load(roomData);
    }

    private void onOnlineSignalDownloaded(PBRoomData data, File signal) throws Exception {
        AliYunLogHelper.getInstance().addDebugLog("下载信令，进度75%");
        launchListener.onLaunchSteps(3, 4);
        data.isSignalLoadSuccess = true;
        roomData = data;
    }

    public final void buildMixedRooms(Context context) {
        // A mix id that is not numeric is left as 0.
        long mixedId = 0;
        try {
            mixedId = Long.parseLong(mixedInfo.id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        long mixedDuration = 0;
        // Every sub-room gets the mix title and adds its duration to the total.
        for (PBRoomData roomData : mixedRoomDataList) {
            roomData.videoInfo.title = mixedInfo.title;
            mixedDuration += roomData.duration;
        }

        long lastDuration = 0;
        // Sub-rooms get back-to-back ranges. For example, durations 600, 900 and 300 give [0,600],
        // [600,1500] and [1500,1800], with mixedDuration 1800.
        for (PBRoomData roomData : mixedRoomDataList) {
            roomData.mixedId = mixedId;
            roomData.mixedDuration = mixedDuration;
            roomData.mixedStartTime = lastDuration;
            lastDuration += roomData.duration;
            roomData.mixedEndTime = lastDuration;

            // One signal cache folder per sub-room, named by its video id.
            File signalFile = new File(context.getFilesDir() + File.separator + "vendorcache/" + roomData.videoId);
            signalFile.mkdirs();
            signalFiles.add(signalFile);
        }
    }

    public String getSessionIdString() {
        return String.valueOf(sessionId);
    }

    @Override
    public void setMessageModeTAOnly(boolean helperMode) {
        // Forwarded only when an engine exists, which every constructor creates.
        if (signalEngine != null) {
            signalEngine.setMessageModeTAOnly(helperMode);
        }
    }

    @Override
    public void setMessageGroup(int filter) {
        // The group filter goes both to the engine and to the bound player.
        if (signalEngine != null) {
            signalEngine.setUserGroup(filter);
        }
        if (player != null) {
            player.setUserGroup(filter);
        }
    }

    /**
     * Mixed-path success. Unlike onOnlineRoomLoaded, it does not subscribe to doc-list changes,
     * load cloud-video info or apply log config.
     */
    private void onOnlineLaunchReady(PBRoomData data) {
        player.setupOnlineVideoWithVideoItem(data);
        launchListener.onLaunchSteps(4, 4);
        launchListener.onLaunchSuccess(this);
        AliYunLogHelper.getInstance().addDebugLog("在线进入房间成功");
        reportSdkInfo();
        applyWhiteboardUrl(data);
    }

    /**
     * Reads the version query parameter. For example, a play URL ending "?version=3" gives 3,
     * while a missing, empty or non-numeric value gives -1.
     */
    public final int parseVersion(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        Uri uri = Uri.parse(playUrl);
        String versionString = uri.getQueryParameter("version");
        if (TextUtils.isEmpty(versionString)) {
            return -1;
        }
        int version = -1;
        try {
            version = Integer.parseInt(versionString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public boolean enablePreventScreenCapture() {
        // Every feature flag below is false until a partner config is available.
        if (getPartnerConfig() == null) {
            return false;
        }
        return getPartnerConfig().enablePreventScreenCapture;
    }

    @Override
    public boolean enablePlaybackQuestionAnswer() {
        if (getPartnerConfig() == null) {
            return false;
        }
        // The question-answer flag is an int, and only 1 enables it.
        return getPartnerConfig().enablePlaybackQuestionAnswer == 1;
    }

    @Override
    public boolean enablePlaybackQuizAndAnswer() {
        if (getPartnerConfig() == null) {
            return false;
        }
        return getPartnerConfig().isEnablePlaybackQuizAndAnswer();

    }

    // -----以下是离线记录-----
    public final OfflineEntry createOfflineEntry(long roomId, long sessionId) {
        // Reloads the stored record list, so entries from earlier sessions are kept. The key is
        // the room id, plus "_" and the session id when that is positive. For example, room 123
        // with session 456 gives "123_456", and session 0 gives "123".
        offlineEntries.clear();

        String json = prefs.getString("playback_record", "");
        if (!TextUtils.isEmpty(json)) {
            offlineEntries = PBJsonUtils.gson.fromJson(json, new TypeToken<LinkedList<OfflineEntry>>() {
            }.getType());
        }

        String key = String.valueOf(roomId);
        if (sessionId > 0) {
            key += "_" + sessionId;
        }

        OfflineEntry newEntry = new OfflineEntry(key, 0);
        // equals compares keys only, so an older record for the same room is found whatever its
        // size. It is removed, and the new zero-size entry goes to the front as most recent.
        int i = offlineEntries.indexOf(newEntry);
        if (i != -1) {
            offlineEntries.remove(i);
        }
        offlineEntries.addFirst(newEntry);
        return newEntry;
    }

    @Override
    public void quitRoom() {
        // The loader singleton is destroyed before the view models and the context.
        PlayerDataLoader.getInstance(sdkContext.getContext()).destroy();
        if (chatVM != null) {
            chatVM.destroy();
        }
        if (docListVM != null) {
            docListVM.destroy();
        }
        if (toolBoxVM != null) {
            toolBoxVM.destroy();
        }
        if (onlineUserVM != null) {
            onlineUserVM.destroy();
        }
        if (sdkContext != null) {
            sdkContext.onDestroy();
        }
        if (signalEngine != null) {
            signalEngine.reset();
        }
        // The players are released and cleared, so later calls to getPlayer return null.
        if (player != null) {
            player.release();
            player = null;
        }
        if (cloudPlayer != null) {
            cloudPlayer.release();
            cloudPlayer = null;
        }
        if (launchListener != null) {
            launchListener = null;
        }
        if (dataLoader != null) {
            dataLoader = null;
        }
        // Disposing here cuts off every launch, preload and switch-download subscription still
        // running.
        disposables.dispose();
        if (switchDisposable != null) {
            switchDisposable.dispose();
        }


        try {
            // Deletes this room's signal cache and every sub-room folder; any failure here is only
            // printed.
            FileUtils.safeDeleteFile(roomDir);
            for (File file : signalFiles) {
                FileUtils.safeDeleteFile(file);
            }
            if (offlineDir != null) {
                // Sums the recorded sizes. Above 500 MB (524288000 bytes), only the least recent
                // entry, the last in the list, is removed and its folder deleted.
                long size = 0;
                for (OfflineEntry item : offlineEntries) {
                    size += item.signalSize;
                }
                long mb500 = 500L * 1024 * 1024;
                if (size > mb500) {
                    OfflineEntry entry = offlineEntries.removeLast();
                    FileUtils.safeDeleteFile(new File(offlineDir, entry.key));
                }
                // The updated list, with this room at the front, is written back for the next
                // createOfflineEntry.
                String json = PBJsonUtils.gson.toJson(offlineEntries);
                prefs.edit().putString("playback_record", json).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AliYunLogHelper.getInstance().addDebugLog("退出房间");
    }

    /**
     * Run after a switched-in sub-room is set up, so the caller can seek and restore its paused
     * state.
     */
    public interface SwitchPlaybackCallback {
        void onSwitchPlaybackSuccess();
    }

    /**
     * 离线下载的条目
     */
    public static class OfflineEntry {
        //        RoomId 或 RoomId_SessionId
        public String key;
        //        信令/压缩包文件大小
        public long signalSize;

        /**
         * signalSize starts at 0 when createOfflineEntry makes a record.
         */
        public OfflineEntry(String key, long signalSize) {
            this.key = key;
            this.signalSize = signalSize;
        }


        /**
         * Only the key decides equality, so records with different sizes for the same room match;
         * hashCode is based on the key to agree with this.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof OfflineEntry && ((OfflineEntry) obj).key.equals(key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }
    }
}
