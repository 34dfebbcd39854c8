/*
 * Builds a Retrofit client for LiveRoomApi and wraps its endpoints in methods that assemble
 * string-keyed request maps or multipart bodies, make the call, and unwrap the LPShortResult data
 * field into a model, a primitive or a JSON object. Most methods finish with
 * RxUtils.observableIO2Main. The log upload and the product-click report subscribe on
 * Schedulers.io themselves, and downloadFile hands the call to OkHttpHelper. Uploads with progress
 * merge a ProgressRequestBody progress stream with the response stream and debounce the result.
 * dualTeacher is the only non-final field, and setDualTeacher must run before enterRoom for its
 * value to be sent.
 */
package com.baijiayun.livecore.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.encrypt.MD5Utils;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.LiveRoomApi;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPChatFileModel;
import com.baijiayun.livecore.models.LPCheckRecordStatusModel;
import com.baijiayun.livecore.models.LPDocumentImageModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPProductLinkClickEventModel;
import com.baijiayun.livecore.models.LPQuizModel;
import com.baijiayun.livecore.models.LPResponseWithProgressMergedModel;
import com.baijiayun.livecore.models.LPStudyReEnterInfo;
import com.baijiayun.livecore.models.LPStudyReportModel;
import com.baijiayun.livecore.models.LPStudyRoomNote;
import com.baijiayun.livecore.models.LPStudyRoomQuestionModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPUploadHomeworkUserModel;
import com.baijiayun.livecore.models.LPUploadingDocumentModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.PublishRedPacketModel;
import com.baijiayun.livecore.models.RobRedPacketModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.file.cloudfile.LPResCloudFileAllModel;
import com.baijiayun.livecore.models.file.homework.LPResDownloadBackModel;
import com.baijiayun.livecore.models.file.homework.LPUploadHomeworkModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.livecore.models.httpresponse.LPLiveCardResModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel;
import com.baijiayun.livecore.models.livereward.LPRewardCountResponse;
import com.baijiayun.livecore.models.livereward.LPRewardModel;
import com.baijiayun.livecore.models.livereward.LPRewardResultModel;
import com.baijiayun.livecore.models.request.LPReqCloudDeleteModel;
import com.baijiayun.livecore.models.request.LPReqCloudFileAllModel;
import com.baijiayun.livecore.models.request.LPReqDeviceInfoModel;
import com.baijiayun.livecore.models.request.LPReqEnterRoomModel;
import com.baijiayun.livecore.models.request.LPReqLotteryResultModel;
import com.baijiayun.livecore.models.request.LPReqRedPacketModel;
import com.baijiayun.livecore.models.request.LPReqStartRechargeModel;
import com.baijiayun.livecore.models.request.LPSDKReportModel;
import com.baijiayun.livecore.models.roomresponse.LPExpReportProgressModel;
import com.baijiayun.livecore.models.roomresponse.LPExpReportTaskModel;
import com.baijiayun.livecore.models.roomresponse.LPRemarkInfoModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.livecore.models.studyreport.LPStudyReportInfo;
import com.baijiayun.livecore.network.retrofit.interceptor.HeaderInterceptor;
import com.baijiayun.livecore.network.retrofit.interceptor.MockInterceptor;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.network.EmptyResponseCallAdapterFactory;
import com.baijiayun.network.HttpException;
import com.baijiayun.network.LPGsonConverterFactory;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.OkHttpHelper;
import com.baijiayun.network.ProgressRequestBody;
import com.baijiayun.network.interceptor.GlobalExceptionInterceptor;
import com.baijiayun.network.model.LPShortResult;
import com.baijiayun.network.model.ProgressModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One instance owns one Retrofit service bound to the base URL given at construction, so every
 * method here targets that host, except those that take an explicit URL.
 */
public class LPWebServer {

    /**
     * Public, so callers may reach endpoints that have no wrapper here; such calls skip the
     * unwrapping and threading applied by the wrapper methods.
     */
    public final LiveRoomApi apiService;
    /**
     * Shared formatter for reportUser's send_time, giving text such as 2024-01-31 09:05:00 in the
     * device's default locale and time zone.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Holds 0 or 1 and is read only by enterRoom, which sends it as the dual_teacher field.
     */
    public int dualTeacher = 0;

    /**
     * Wires the HTTP stack once per instance; the resulting apiService is final and cannot be
     * swapped later.
     */
    public LPWebServer(Context context, String baseUrl) {
        // Starts from the process-wide OkHttp client so its shared settings carry over, then adds
        // this instance's interceptors on the copy only.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder(OkHttpClientSingleton.getInstance());
        // Interceptors run in the order they are added: header injection first, then the global
        // exception handling, then logging and mocking.
        okHttpClientBuilder.addInterceptor(new HeaderInterceptor(context));
        okHttpClientBuilder.addInterceptor(new GlobalExceptionInterceptor());
        // Body-level logging and the mock interceptor are attached only when LPLogger is enabled;
        // with logging off, requests go straight to the network after the first two interceptors.
        if (LPLogger.enable) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(loggingInterceptor);
            okHttpClientBuilder.addInterceptor(new MockInterceptor(context));
        }
        // Uses the same Gson instance as LPJsonUtils, so response parsing here and the manual
        // fromJson calls below follow the same rules.
        Gson gson = LPJsonUtils.gson;
        // Retrofit asks call adapter factories in the order they are added, so
        // EmptyResponseCallAdapterFactory gets first chance at each return type before the RxJava2
        // adapter.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(new EmptyResponseCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(LPGsonConverterFactory.create(gson))
                .client(okHttpClientBuilder.build())
                .build()
                .create(LiveRoomApi.class);
    }

    /**
     * Quick entry by room code, which always advertises a fixed set of client capabilities; the
     * response is reduced to its data object by toJsonObject.
     */
    public Observable<JsonObject> enterRoom(String code, String userName, String userAvatar, String customStr) {
        Map<String, String> req = new HashMap<>();
        req.put("code", code);
        req.put("user_name", userName);
        // Avatar and custom string are sent only when non-empty, so a null or "" value leaves the
        // key out entirely rather than sending an empty field.
        if (!TextUtils.isEmpty(userAvatar)) {
            req.put("user_avatar", userAvatar);
        }
        req.put("supports_audition", "1");
        req.put("small_course_supports_audition", "1");
        req.put("support_tencent_webrtc", "1");
        // Reads the current dualTeacher field at call time; calling setDualTeacher(true)
        // afterwards does not change a request already built.
        req.put("dual_teacher", String.valueOf(dualTeacher));
        req.put("support_live_sell", "1");
        req.put("support_brtc", "1");
        req.put("always_return_lamp", "1");
        if (!TextUtils.isEmpty(customStr)) {
            req.put("customstr", customStr);
        }
        return apiService.quickEnterRoom(req)
                .map(this::toJsonObject)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * When saveFile is a directory, the target is a file inside it named by the MD5 hex of the
     * URL, so the same URL always maps to the same file name; otherwise saveFile itself is
     * written.
     */
    public Observable<ProgressModel> downloadFile(String url, File saveFile) {
        return OkHttpHelper.getObservableOfDownloadProgress(apiService.downloadByUrl(url), saveFile.isDirectory() ? new File(saveFile, OkHttpHelper.md5Hex(url)) : saveFile);
    }

    /**
     * fids is used both as a request field and as the key into the response data, and only the
     * first element of that key's array is parsed.
     */
    public Observable<LPDocumentImageModel> fetchDocumentImage(String roomId, String token, String fids) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("token", token);
        req.put("fids", fids);

        // If the data object lacks the fids key or its array is empty, the lambda throws, and the
        // error reaches the subscriber instead of a model.
        return apiService.getDocImage(req)
                .map(res -> LPJsonUtils.parseJsonObject(res.data
                        .getAsJsonObject()
                        .get(fids)
                        .getAsJsonArray()
                        .get(0)
                        .getAsJsonObject(), LPDocumentImageModel.class))

                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The fids argument is sent under the key fid.
     */
    public Observable<LPRemarkInfoModel> fetchRemarkInfo(String fids, String roomId, String token) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("fid", fids);
        req.put("room_id", roomId);
        req.put("token", token);
        return apiService.getPPTRemark(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Returns the raw LPShortResult without unwrapping, so the caller must check errNo and read
     * data itself.
     */
    public Observable<LPShortResult<JsonObject>> fetchFileInfo(String roomId, String token, String fIds) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("token", token);
        req.put("fids", fIds);
        req.put("room_id", roomId);
        return apiService.getDocProgress(req)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Posts the file as the Filedata part with the image media type, together with room_id and
     * token, and emits the parsed upload model once, without progress.
     */
    public Observable<LPUploadDocModel> uploadDocument(String roomId, String token, String filePath) {
        File doc = new File(filePath);
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("token", token);
        RequestBody requestBody = OkHttpHelper.createMultiRequestBody(req, "Filedata", doc, OkHttpHelper.MEDIA_TYPE_IMAGE);
        return apiService.uploadChatFile(requestBody)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits a merged model per event: progress events carry only the ProgressModel, and the final
     * event carries only the upload result, with the other side null.
     */
    public Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadDocumentWithProgress(String token, String filePath) {
        File doc = new File(filePath);
        Map<String, String> req = new HashMap<String, String>();
        req.put("token", token);
        ProgressRequestBody requestBody = OkHttpHelper.createProgressRequestBody(req, "Filedata", doc, OkHttpHelper.MEDIA_TYPE_IMAGE);
        // Progress items come from the request body as it is written, so they appear only once the
        // upload subscription actually starts sending.
        Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadProgress = requestBody.getProgressObservable().map(progress -> new LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>(progress, null));
        Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadResult = apiService.uploadDoc(requestBody).map(response -> new LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>(null, response.data));
        // debounce drops any item followed by another within 100 ms, which thins bursts of
        // progress; an item followed by 100 ms of quiet, or the last item before completion, is
        // still delivered.
        return Observable.merge(uploadProgress, uploadResult)
                .debounce(100, TimeUnit.MILLISECONDS)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Sends the file with no other form fields under the part name upload_net_test as a generic
     * stream, and emits the data string from the response.
     */
    public Observable<String> testUploadNetSpeed(File file) {
        RequestBody requestBody = OkHttpHelper.createWithMultiForm(new HashMap<>(), "upload_net_test", file, OkHttpHelper.MEDIA_TYPE_STREAM);
        return apiService.uploadDetectionData(requestBody)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The request model is flattened into a string map, then small_course_supports_audition is
     * forced to 1 on top of whatever the model produced.
     */
    public Observable<JsonObject> enterLiveRoom(LPReqEnterRoomModel req) {
        Map<String, String> req2 = LPJsonUtils.convertRequestJsonToMap(req);
        req2.put("small_course_supports_audition", "1");
        return apiService.enterRoom(req2)
                .map(this::toJsonObject)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPExpReportTaskModel> fetchExpReportTask(long roomId, String token) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", String.valueOf(roomId));
        req.put("token", token);
        return apiService.getExpReportTask(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * partner_label is always sent as the fixed value business.
     */
    public Observable<Boolean> submitGoodsList(String roomId, String appGoodsList) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("goods_list", appGoodsList);
        req.put("partner_label", "business");
        return apiService.sortRoomGoods(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The uploader's role is sent as the numeric type from getUserType(), so userModel and its
     * user type must be non-null.
     */
    public Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadHomeworkModel>> uploadHomework(String token, String roomId, String path, LPUploadHomeworkUserModel userModel) {
        File file = new File(path);

        Map<String, String> req = new HashMap<>();
        req.put("token", token);
        req.put("room_id", roomId);
        req.put("user_number", userModel.getUserNumber());
        req.put("user_name", userModel.getUserName());
        req.put("user_role", String.valueOf(userModel.getUserType().getType()));
        ProgressRequestBody progressRequestBody = OkHttpHelper.createProgressRequestBody(req, "Filedata", file, OkHttpHelper.MEDIA_TYPE_STREAM);
        Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadHomeworkModel>> uploadProgress = progressRequestBody.getProgressObservable()
                .map(progress -> new LPResponseWithProgressMergedModel<>(progress, null));
        Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadHomeworkModel>> uploadResult =
                apiService.uploadHomework(progressRequestBody)
                        .map(response -> new LPResponseWithProgressMergedModel<>(null, response.data));
        // Same merge-and-debounce scheme as uploadDocumentWithProgress: the subscriber tells
        // progress events from the result by checking which side of the merged model is non-null.
        return Observable.merge(uploadProgress, uploadResult)
                .debounce(100, TimeUnit.MILLISECONDS)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Turns an entry response into its data object and throws on an empty body or on data that is
     * not a JSON object, including JSON null and arrays, with the server's errNo and message.
     */
    public final JsonObject toJsonObject(Response<LPShortResult<JsonElement>> response) {
        // The header is read before the body checks, and it is copied into the returned object as
        // special_environment only when present and non-empty.
        String specialEnv = response.raw().headers().get("special-env");
        LPShortResult<JsonElement> m = response.body();
        if (m == null) {
            throw new IllegalStateException("response is null");
        }
        JsonElement ele = m.data;
        if (!(ele instanceof JsonObject)) {
            throw new HttpException(m.errNo, m.message);
        }
        JsonObject obj = (JsonObject) ele;
        if (!TextUtils.isEmpty(specialEnv)) {
            obj.addProperty("special_environment", specialEnv);
        }
        return obj;
    }

    /**
     * roomId is already a String, so String.valueOf leaves it unchanged.
     */
    public Observable<LPCheckRecordStatusModel> checkRecordStatus(String roomId) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", String.valueOf(roomId));
        return apiService.checkRecordStatus(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPPlaybackProcessStatusModel> fetchPlaybackProcessStatus(String roomId) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", String.valueOf(roomId));
        return apiService.getPlaybackStatus(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits the task_status field as an int; a missing field makes the map throw and the
     * subscriber gets an error.
     */
    public Observable<Integer> fetchTaskStatus(String taskId) {

        Map<String, String> map = new HashMap<>();

        map.put("task_no", taskId);

        return apiService.getTaskStateSegmentInfo(map)
                .map(response -> response.data.get("task_status").getAsInt())
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Each element of data.list is parsed on its own with the shared Gson, so the list keeps
     * server order and its size equals the array size.
     */
    public Observable<List<LPMediaCoursewareModel>> fetchMediaCoursewareList(String roomId) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        return apiService.getVideoDocList(map)
                .map(response -> {
                            List<LPMediaCoursewareModel> mediaCoursewareModels = new ArrayList<>();
                            JsonArray array = response.data.getAsJsonArray("list");
                            for (int i = 0; i < array.size(); i++) {
                                mediaCoursewareModels.add(LPJsonUtils.gson.fromJson(array.get(i), LPMediaCoursewareModel.class));
                            }
                            return mediaCoursewareModels;
                        }
                )
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The room id is passed straight to getRewardConfig, and the unwrapped result is left to the
     * caller, errNo included.
     */
    public Observable<LPShortResult<JsonArray>> fetchArrayResult(String roomId) {
        return apiService.getRewardConfig(roomId)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Same multipart layout as uploadDocument (Filedata part, image media type, room_id and
     * token), sent to the temporary image endpoint instead.
     */
    public Observable<LPUploadDocModel> uploadFileToRoom(String roomId, String token, String path) {
        File doc = new File(path);
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("token", token);
        RequestBody requestBody = OkHttpHelper.createMultiRequestBody(req, "Filedata", doc, OkHttpHelper.MEDIA_TYPE_IMAGE);
        return apiService.uploadTemporaryImage(requestBody)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits only the task_no string from the response, for use with fetchTaskStatus.
     */
    public Observable<String> fetchTaskNo(String token, String roomId) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("token", token);
        return apiService.createStudentReport(req)
                .map(res -> res.data.get("task_no").getAsString())
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Resolves to "" in every case but one: errNo is 0 and is_need_fill is true, which yields
     * question_url.
     */
    public Observable<String> fetchQuestionUrl(String roomId, String userId, String token) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("uuid", userId);
        req.put("token", token);
        return apiService.isQuestionnaireNeeded(req)
                .map(res -> {
                    if (res.errNo != 0) {
                        return "";
                    }
                    JsonObject data = res.data;
                    if (data.get("is_need_fill").getAsBoolean()) {
                        return data.get("question_url").getAsString();
                    }
                    return "";
                })
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPWarmingUpVideoModel> fetchWarmingUpVideo(String roomId, String token) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("token", token);
        return apiService.getWarmingUpVideoList(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Both ids are passed as separate arguments to listLiveCard rather than through a map.
     */
    public Observable<LPLiveCardResModel> fetchLiveCard(String cardPageId, String roomId) {
        return apiService.listLiveCard(cardPageId, roomId)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The ppt_animation key is added only when animation is true, so a false value leaves it out
     * instead of sending 0.
     */
    public Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadPptWithAnimation(String token, String path, boolean animation) {
        File doc = new File(path);
        Map<String, String> req = new HashMap<String, String>();
        req.put("token", token);
        if (animation) {
            req.put("ppt_animation", "1");
        }
        ProgressRequestBody requestBody = OkHttpHelper.createProgressRequestBody(req, "Filedata", doc, OkHttpHelper.MEDIA_TYPE_STREAM);
        Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadProgress = requestBody.getProgressObservable().map(progress -> new LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>(progress, null));
        Observable<LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>> uploadResult = apiService.uploadDoc(requestBody).map(response -> new LPResponseWithProgressMergedModel<ProgressModel, LPUploadDocModel>(null, response.data));
        return Observable.merge(uploadProgress, uploadResult)
                .debounce(100, TimeUnit.MILLISECONDS)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Always asks for the first page of 40 reports for today's date, built as yyyy-MM-dd from the
     * device clock and default locale, so later pages and other dates cannot be reached through
     * this method.
     */
    public Observable<List<LPStudyReportModel>> fetchStudyReports(String roomId, String token) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("token", token);
        req.put("page", "1");
        req.put("page_size", "40");
        String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        req.put("date", dateString);
        return apiService.getStudyReportList(req)
                .map(res -> {
                    List<LPStudyReportModel> report = new ArrayList<>();
                    JsonArray array = res.data.getAsJsonArray("list");
                    for (int i = 0; i < array.size(); i++) {
                        report.add(LPJsonUtils.gson.fromJson(array.get(i), LPStudyReportModel.class));
                    }
                    return report;
                })
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * type is sent as its numeric getType() value, so a null type throws before any request is
     * made.
     */
    public Observable<LPQuizModel> fetchQuizByType(String userNumber, long quizId, LPConstants.LPExamQuizType type, long roomId, String token) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("user_number", userNumber);
        req.put("quiz_id", String.valueOf(quizId));
        req.put("type", String.valueOf(type.getType()));
        req.put("room_id", String.valueOf(roomId));
        req.put("token", token);
        return apiService.getQuizDetail(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Maps any successful response to true, so this observable never emits false.
     */
    public Observable<Boolean> requestRoomStatus(String roomId) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        return apiService.refreshDocList(req)
                .map(res -> true)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPRewardCountResponse> fetchRewardCount(String roomId) {
        return apiService.getRoomTodayReward(roomId)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits only the broadcast_room_id string from the response data.
     */
    public Observable<String> fetchBroadcastRoomId(String roomId, String token) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", roomId);
        req.put("token", token);
        return apiService.getRoomBroadcast(req)
                .map(res -> res.data.get("broadcast_room_id").getAsString())
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPExpReportProgressModel> fetchExpReportProgress(long roomId, String token) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("room_id", String.valueOf(roomId));
        req.put("token", token);
        return apiService.getExpReportProgress(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * A null document or a document without getSelf() completes at once with no events and no
     * request.
     */
    public Observable<LPResponseWithProgressMergedModel<ProgressModel, LPCloudFileModel>> uploadCloudFile(String token, String roomId, LPUploadingDocumentModel doc) {
        if (doc == null || doc.getSelf() == null) {
            return Observable.empty();
        }
        File file = new File(doc.getFilePath());
        Map<String, String> req = new HashMap<>();
        req.put("token", token);
        req.put("room_id", roomId);
        req.put("user_number", doc.getSelf().getNumber());
        // Unlike uploadPptWithAnimation, this always sends ppt_animation, as 1 or 0, and the file
        // goes under the part name attachment.
        req.put("ppt_animation", doc.isAnimPPT() ? "1" : "0");
        ProgressRequestBody progressRequestBody = OkHttpHelper.createProgressRequestBody(req, "attachment", file, OkHttpHelper.MEDIA_TYPE_STREAM);
        Observable<LPResponseWithProgressMergedModel<ProgressModel, LPCloudFileModel>> uploadProgress = progressRequestBody.getProgressObservable()
                .map(progress -> new LPResponseWithProgressMergedModel<ProgressModel, LPCloudFileModel>(progress, null));
        Observable<LPResponseWithProgressMergedModel<ProgressModel, LPCloudFileModel>> uploadResult =
                apiService.uploadCloudFile(progressRequestBody)
                        .map(response -> new LPResponseWithProgressMergedModel<ProgressModel, LPCloudFileModel>(null, response.data));
        return Observable.merge(uploadProgress, uploadResult)
                .debounce(100, TimeUnit.MILLISECONDS)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPQuizModel> fetchQuizByUser(String userNumber, long quizId, long roomId, String token) {
        Map<String, String> req = new HashMap<>();
        req.put("user_number", userNumber);
        req.put("quiz_id", String.valueOf(quizId));
        req.put("room_id", String.valueOf(roomId));
        req.put("token", token);
        return apiService.getQuizInfo(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Exchanges a phone number and code for the user_token string in the response data.
     */
    public Observable<String> fetchUserToken(String phone, String code) {
        HashMap<String, String> req = new HashMap<>();
        req.put("phone_number", phone);
        req.put("code", code);
        return apiService.checkPhoneCode(req)
                .map(res -> res.data.get("user_token").getAsString())
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits true only when the response field succ equals 1, and false for any other integer.
     */
    public Observable<Boolean> verifyPhoneNumber(String roomId, String phoneNumber) {
        HashMap<String, String> req = new HashMap<>();
        req.put("room_id", roomId);
        req.put("phone_number", phoneNumber);
        return apiService.sendReward(req)
                .map(res -> res.data.get("succ").getAsInt() == 1)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Sends room_id, token and student_number to recallQuestion and emits true on any successful
     * response.
     */
    public Observable<Boolean> unbindStudent(String roomId, String token, String studentNumber) {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", roomId);
        req.put("token", token);
        req.put("student_number", studentNumber);
        return apiService.recallQuestion(req)
                .map(res -> true)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Request fields come entirely from the model's JSON form, via convertRequestJsonToMap.
     */
    public Observable<LPResCloudFileAllModel> fetchCloudFileAll(LPReqCloudFileAllModel rReqCloudFileModel) {
        Map<String, String> map = LPJsonUtils.convertRequestJsonToMap(rReqCloudFileModel);
        return apiService.getCloudFileListV2(map)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * A null data payload is replaced by a model whose id is "-1", so subscribers get an item
     * instead of a null, which RxJava would reject.
     */
    public Observable<LPStudyRoomQuestionModel> fetchStudyRoomQuestion(String roomId, String token, String studentNumber) {

        Map<String, String> map = new HashMap<>();

        map.put("room_id", roomId);
        map.put("token", token);
        map.put("student_number", studentNumber);
        return apiService.getStudyRoomQuestion(map)
                .map(response -> {
                    if (response.data == null) {
                        LPStudyRoomQuestionModel lpStudyRoomQuestionModel = new LPStudyRoomQuestionModel();
                        lpStudyRoomQuestionModel.setId("-1");
                        return lpStudyRoomQuestionModel;
                    }
                    return response.data;
                })
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<Object> deleteCloudFile(LPReqCloudDeleteModel rReqCloudFileModel) {
        Map<String, String> map = LPJsonUtils.convertRequestJsonToMap(rReqCloudFileModel);
        return apiService.deleteCloudFile(map)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<Object> deleteHomeworkUpload(String roomId, String token, String homeworkId, LPUploadHomeworkUserModel userModel) {
        Map<String, String> req = new HashMap<>();
        req.put("token", token);
        req.put("room_id", roomId);
        req.put("homework_id", homeworkId);
        req.put("user_number", userModel.getUserNumber());
        req.put("user_name", userModel.getUserName());
        req.put("user_role", String.valueOf(userModel.getUserType().getType()));
        return apiService.deleteHomework(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits true only when the video_id echoed by deleteVideo matches the videoId passed in; fid
     * carries the video and uid the user.
     */
    public Observable<Boolean> verifyVideoId(String roomId, String token, String userId, String videoId) {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", roomId);
        req.put("token", token);
        req.put("fid", videoId);
        req.put("uid", userId);
        return apiService.deleteVideo(req)
                .map(response -> videoId.equals(response.data.get("video_id").getAsString()))
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The parameter map is passed through unchanged, so the caller must supply every field the
     * endpoint needs.
     */
    public Observable<LPResDownloadBackModel> fetchDownloadBack(Map<String, String> param) {
        return apiService.downloadHomework(param)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Navigates report, then report_data.room_img, for the main model; a missing level makes the
     * map throw.
     */
    public Observable<LPStudyReportInfo> fetchStudyReportInfo(String reportNumber) {
        Map<String, String> req = new HashMap<String, String>();
        req.put("report_no", reportNumber);
        return apiService.getStudyReportInfo(req)
                .map(res -> {
                    JsonElement je = res.data.get("report");
                    JsonElement reportData = je.getAsJsonObject().get("report_data").getAsJsonObject().get("room_img");
                    LPStudyReportInfo info = LPJsonUtils.gson.fromJson(reportData, LPStudyReportInfo.class);
                    // whiteboard_url is optional: when absent, info.whiteboardUrl keeps whatever
                    // value the parsed model already had.
                    JsonElement whiteboardUrl = je.getAsJsonObject().get("whiteboard_url");
                    if (whiteboardUrl != null) {
                        info.whiteboardUrl = whiteboardUrl.getAsString();
                    }
                    return info;
                })
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The user object is sent as its JSON text under user, and the reward id as red_package_id.
     */
    public Observable<RobRedPacketModel> grabRedPacket(long roomId, String token, int rewardId, JsonObject userJsonObj) {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", String.valueOf(roomId));
        req.put("token", token);
        req.put("red_package_id", String.valueOf(rewardId));
        req.put("user", userJsonObj.toString());
        return apiService.addRedPacketRecord(req)
                .map(res -> res.data)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPChatFileModel> fetchChatFile(long roomId, String token) {
        return apiService.getVirtualChatArtJsonFileUrl(roomId, token)
                .map(response -> response.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Request fields come from the model's JSON form, and the emitted value is the response data.
     */
    public Observable<PublishRedPacketModel> publishRedPacket(LPReqRedPacketModel lpReqRedPacketModel) {
        Map<String, String> map = LPJsonUtils.convertRequestJsonToMap(lpReqRedPacketModel);
        return apiService.createRedPacket(map)
                .map(c -> c.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Sends the partner's token and ids to getRedPackageRankList and emits the raw data object.
     */
    public Observable<JsonObject> sendRedPacketToPartner(long roomId, String partnerToken, int redPacketId,
                                                         String partnerId) {
        Map<String, String> account = new HashMap<>();
        account.put("room_id", String.valueOf(roomId));
        account.put("token", partnerToken);
        account.put("red_package_id", String.valueOf(redPacketId));
        account.put("partner_id", String.valueOf(partnerId));
        return apiService.getRedPackageRankList(account)
                .map(c -> c.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits the quizModelList field of the data, not the data object itself.
     */
    public Observable<List<LPQuizModel>> fetchQuizList(String userNumber, long roomId, String token) {
        Map<String, String> body = new HashMap<>();
        body.put("user_number", userNumber);
        body.put("room_id", String.valueOf(roomId));
        body.put("token", token);
        return apiService.listQuiz(body)
                .map(r -> r.data.quizModelList)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The whole quiz model is serialized to JSON text under quiz, and the emitted value is the
     * quiz_id assigned in the response.
     */
    public Observable<String> submitQuiz(String userNumber, long roomId, String token, LPQuizModel quizModel) {
        Map<String, String> body = new HashMap<>();
        body.put("user_number", userNumber);
        body.put("room_id", String.valueOf(roomId));
        body.put("token", token);
        body.put("quiz", LPJsonUtils.toString(quizModel));
        return apiService.saveQuiz(body)
                .map(r -> r.data.get("quiz_id").getAsString())
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Sends the quiz identity to deleteQuiz and emits true for any successful response.
     */
    public Observable<Boolean> confirmQuiz(String userNumber, long quizId, long roomId, String token) {
        Map<String, String> body = new HashMap<>();
        body.put("user_number", userNumber);
        body.put("quiz_id", String.valueOf(quizId));
        body.put("room_id", String.valueOf(roomId));
        body.put("token", token);
        return apiService.deleteQuiz(body)
                .map(r -> true)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * The file is sent under the part name attachment with media type multipart/form-data, next to
     * user_number, room_id and token.
     */
    public Observable<Boolean> uploadQuizAttachment(String filePath, String userNumber, long roomId, String token) {
        File file = new File(filePath);
        Map<String, String> body = new HashMap<>();
        body.put("user_number", userNumber);
        body.put("room_id", String.valueOf(roomId));
        body.put("token", token);
        RequestBody requestBody = OkHttpHelper.createMultiRequestBody(body, "attachment", file, MediaType.parse("multipart/form-data"));
        return apiService.importQuizExcel(requestBody)
                .map(c -> true)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Same identifying fields as fetchQuizByType; the emitted value is the downloadUrl field of
     * the data.
     */
    public Observable<String> fetchQuizDownloadUrl(String userNumber, long quizId, LPConstants.LPExamQuizType type, long roomId, String token) {
        Map<String, String> body = new HashMap<>();
        body.put("user_number", userNumber);
        body.put("quiz_id", String.valueOf(quizId));
        body.put("type", String.valueOf(type.getType()));
        body.put("room_id", String.valueOf(roomId));
        body.put("token", token);
        return apiService.getQuizExportUrl(body)
                .map(c -> c.data.downloadUrl)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Takes effect only for enterRoom calls made afterwards, as 1 for true and 0 for false.
     */
    public void setDualTeacher(boolean isDualTeacher) {
        this.dualTeacher = isDualTeacher ? 1 : 0;
    }

    public Observable<Boolean> drawLottery(LPReqLotteryResultModel LPReqLotteryResultModel) {
        Map<String, String> body = LPJsonUtils.convertRequestJsonToMap(LPReqLotteryResultModel);
        return apiService.saveAwardContact(body)
                .map(c -> true)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Optional paging through varargs: the first int is page and the second page_size, and any
     * further values are ignored; for example fetchSellProducts(id, null, 2, 20) sends page=2 and
     * page_size=20 and no query.
     */
    public Observable<LPResSellProductModel> fetchSellProducts(String roomId, @Nullable String queryWord, int... pageParams) {
        Map<String, String> body = new HashMap<>();
        body.put("room_id", String.valueOf(roomId));
        if (queryWord != null) {
            body.put("query", queryWord);
        }
        if (pageParams.length > 0) {
            body.put("page", String.valueOf(pageParams[0]));
        }
        if (pageParams.length > 1) {
            body.put("page_size", String.valueOf(pageParams[1]));
        }
        return apiService.getRoomGoodsList(body)
                .map(c -> c.data)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPLiveProductModel> fetchLiveProduct(String token, String partnerId, String roomId, String goodId) {
        Map<String, String> body = new HashMap<>();
        body.put("token", token);
        body.put("partner_id", partnerId);
        body.put("room_id", roomId);
        body.put("good_id", goodId);
        return apiService.getRoomGoodInfo(body)
                .map(c -> c.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits the account's money field as an int.
     */
    public Observable<Integer> fetchUserMoney(String userToken) {
        HashMap<String, String> req = new HashMap<>();
        req.put("user_token", userToken);
        return apiService.getRewardUserAccount(req)
                .map(c -> c.data.get("money").getAsInt())
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<LPRechargeParamsModel> startRecharge(LPReqStartRechargeModel reqModel) {
        Map<String, String> map = LPJsonUtils.convertRequestJsonToMap(reqModel);
        return apiService.chargeReward(map)
                .map(c -> c.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * gift_url is added only when non-empty; the other reward fields are always sent, with isFloat
     * turned into 1 or 0.
     */
    public Observable<LPRewardResultModel> sendReward(String roomId, String userNumber, String userName, LPRewardModel rewardModel) {
        HashMap<String, String> req = new HashMap<>();
        req.put("room_id", roomId);
        req.put("user_number", userNumber);
        req.put("user_name", userName);
        req.put("reward_name", rewardModel.rewardName);
        req.put("money", String.valueOf(rewardModel.money));
        req.put("type", String.valueOf(rewardModel.type));
        req.put("custom_img", rewardModel.customImg);
        req.put("special_effects", String.valueOf(rewardModel.specialEffects));
        req.put("is_float", String.valueOf(rewardModel.isFloat ? 1 : 0));
        req.put("user_token", rewardModel.token);
        if (!TextUtils.isEmpty(rewardModel.giftUrl)) {
            req.put("gift_url", rewardModel.giftUrl);
        }
        return apiService.createRewardOrder(req)
                .map(c -> {
                    JsonObject data = c.data;
                    // Both response fields are optional: a missing code becomes "" and a missing
                    // is_config_change means false, while 1 means true and any other integer
                    // false.
                    String code = data.get("code") == null ? "" : data.get("code").getAsString();
                    boolean isConfigChanged = false;
                    if (data.get("is_config_change") != null) {
                        isConfigChanged = data.get("is_config_change").getAsInt() == 1 ? true : false;
                    }
                    return new LPRewardResultModel(code, isConfigChanged);
                })
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Emits true only when pay_success equals 1.
     */
    public Observable<Boolean> checkPaySuccess(String code, String userToken) {
        HashMap<String, String> req = new HashMap<>();
        req.put("code", code);
        req.put("user_token", userToken);
        return apiService.getRewardPayStatus(req)
                .map(c -> c.data.get("pay_success").getAsInt() == 1)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Builds an entry for replacing another user: avatar is always empty, enter_type is always 1,
     * and the three domain fields are read from LiveSDK's static settings at call time.
     */
    public Observable<String> getReplaceEnterUrl(long roomId, String token, String replacedUserNumber,
                                                 int replaceUserType, int replaceUserRole) {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", String.valueOf(roomId));
        req.put("token", token);
        req.put("replace_user_number", replacedUserNumber);
        req.put("replace_media_type", String.valueOf(replaceUserType));
        req.put("replace_user_role", String.valueOf(replaceUserRole));
        req.put("user_avatar", "");
        req.put("enter_type", "1");
        req.put("private_domain_prefix", LiveSDK.customEnvironmentPrefix);
        req.put("private_domain_suffix", LiveSDK.customEnvironmentSuffix);
        req.put("api_domain_prefix", LiveSDK.customAPIPrefix);

        return apiService.getRoomEnterUrl(req)
                .map(response -> {
                    JsonObject data = response.data;
                    // A response without enter_url yields "", so callers must treat an empty
                    // string as no URL.
                    return data.has("enter_url") ? data.get("enter_url").getAsString() : "";
                })
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Two maps: the first unwraps data, the second parses its tip object; a missing tip reaches
     * parseJsonObject as null.
     */
    public Observable<LPStudyRoomNote> fetchStudyRoomNote(long roomId, String token) {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", String.valueOf(roomId));
        req.put("token", token);
        return apiService.getSelfStudyTip(req)
                .map(response -> response.data)
                .map(jsonObject -> LPJsonUtils.parseJsonObject(jsonObject.getAsJsonObject("tip"), LPStudyRoomNote.class))
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * isTeacher picks the admin entry from the response, and otherwise the teacher entry.
     */
    public Observable<LPStudyReEnterInfo> fetchStudyReEnterInfo(long roomId, boolean isTeacher) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", String.valueOf(roomId));
        return apiService.getEntranceInfo(map)
                .map(response -> {
                    JsonObject jsonObject;
                    if (isTeacher) {
                        jsonObject = response.data.get("admin").getAsJsonObject();
                    } else {
                        jsonObject = response.data.get("teacher").getAsJsonObject();
                    }
                    return LPJsonUtils.parseJsonObject(jsonObject, LPStudyReEnterInfo.class);
                })
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Sends the model's fields to an arbitrary URL through getFileByUrl; the Void result means
     * subscribers only see completion or error.
     */
    public Observable<Void> reportSdkData(String url, LPSDKReportModel model) {
        Map<String, String> data = LPJsonUtils.convertRequestJsonToMap(model);
        return apiService.getFileByUrl(url, data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * studentTitle is sent as student_name; images are text fields pic[0], pic[1] and so on, in
     * list order.
     */
    public Observable<Boolean> submitStudyRoomQuestion(String roomId, String token, String studentTitle, String studentNumber,
                                                       List<String> images, String questionContent, List<String> attachments) {
        Map<String, String> data = new HashMap<>();
        data.put("room_id", roomId);
        data.put("token", token);
        data.put("student_number", studentNumber);
        data.put("question_content", questionContent);
        data.put("student_name", studentTitle);
        if (images != null && !images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                data.put("pic[" + i + "]", images.get(i));
            }
        }
        RequestBody requestBody;
        // With attachments the body is multipart and each file is keyed attachment[i], for example
        // two paths give attachment[0] and attachment[1], both as streams; without attachments it
        // is a plain form-encoded body.
        if (attachments != null && !attachments.isEmpty()) {
            ConcurrentHashMap<String, File> fileMap = new ConcurrentHashMap<>();
            HashMap<String, MediaType> mediaTypeMap = new HashMap<>();
            for (int i = 0; i < attachments.size(); i++) {
                String paramKey = "attachment[" + i + "]";
                fileMap.put(paramKey, new File(attachments.get(i)));
                mediaTypeMap.put(paramKey, OkHttpHelper.MEDIA_TYPE_STREAM);
            }
            requestBody = OkHttpHelper.createWithMultiForm(data, fileMap, mediaTypeMap);
        } else {
            requestBody = OkHttpHelper.createWithFormEncode(data);
        }

        return apiService.storeQuestion(requestBody)
                .map(response -> true)
                .compose(RxUtils.observableIO2Main());
    }

    public Observable<List<LPStudyRoomQuestionModel>> fetchStudyRoomQuestions(String roomId, String token, String studentId) {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", roomId);
        req.put("token", token);
        req.put("student_number", studentId);
        return apiService.getQuestionAndAnswerList(req)
                .map(response -> response.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Each element of data.list is turned into text by removing every double-quote character from
     * its JSON form, so a string element "Hello" becomes Hello.
     */
    public Observable<List<String>> fetchRoomRoleList(String roomId, int role) {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", roomId);
        req.put("role", String.valueOf(role));
        return apiService.getChatQuickReplyList(req)
                .map(response -> {
                            List<String> list = new ArrayList<>();
                            JsonArray listJson = response.data.getAsJsonArray("list");
                            for (JsonElement item : listJson) {
                                String strItem = item.toString().replace("\"", "");
                                list.add(strItem);
                            }
                            return list;
                        }
                )
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Reasons are joined with a full-width comma and no trailing separator, so ["a", "b"] becomes
     * a，b and an empty list becomes "".
     */
    public Observable<Boolean> reportUser(List<String> reason, String partnerId, String roomId,
                                          IUserModel reporter, @Nullable IMessageModel reportMsg) {
        Map<String, String> map = new HashMap<>(16);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < reason.size(); i++) {
            stringBuilder.append(reason.get(i));
            if (i < reason.size() - 1) {
                stringBuilder.append("，");
            }
        }
        map.put("partner_id", partnerId);
        map.put("room_id", roomId);
        map.put("reporter", reporter.getNumber());
        map.put("reason", stringBuilder.toString());
        // With a message, the sender's details and the send time are added, and type is 2 for
        // image messages and 1 for others; without a message, type is 3.
        if (reportMsg != null) {
            map.put("message", reportMsg.getContent());
            map.put("sender", reportMsg.getFrom().getNumber());
            map.put("sender_nickname", reportMsg.getFrom().getName());
            map.put("sender_avatar", reportMsg.getFrom().getAvatar());
            map.put("send_time", dateFormat.format(reportMsg.getTimestamp()));
            map.put("type", reportMsg.getMessageType() == LPConstants.MessageType.Image ? "2" : "1");
        } else {
            map.put("type", "3");
        }
        return apiService.roomChatReport(map)
                .map(r -> {
                    return true;
                })
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * A null or empty list completes at once with no request and no item.
     */
    public Observable<LPShortResult<Object>> uploadLogs(List<String> files) {
        if (files == null || files.size() <= 0) {
            return Observable.empty();
        }
        Map<String, String> stringMap = new HashMap<>();
        // The same millisecond timestamp is sent as ts and hashed into token, so the two fields
        // always belong together in one request.
        long timestamp = System.currentTimeMillis();
        stringMap.put("ts", String.valueOf(timestamp));
        String rawToken = "LOG_UPLOAD_SALT_PLACEHOLDER-" + timestamp;
        stringMap.put("token", MD5Utils.getMD5(rawToken));
        stringMap.put("client", "android");

        // The upload host follows the deploy type: Product uses the production endpoint and any
        // other type uses the test endpoint.
        String url = LiveSDK.getDeployType() == LPConstants.LPDeployType.Product ? "http://log-upload.example/upload.php" : "http://test-log-upload.example/upload.php";
        List<File> fileList = new ArrayList<>();
        List<MediaType> types = new ArrayList<>();
        for (String filepath : files) {
            fileList.add(new File(filepath));
            types.add(OkHttpHelper.MEDIA_TYPE_STREAM);
        }

        // All files share the single part name file, each sent as a generic stream in list order.
        RequestBody requestBody = OkHttpHelper.batchUploadFileForm(stringMap, "file", fileList, types);
        // Only subscribes on the IO scheduler, without RxUtils.observableIO2Main, so results
        // arrive on the IO thread where the call ran.
        return apiService.uploadFileToUrl(url, requestBody).subscribeOn(Schedulers.io());
    }

    /**
     * Fire-and-forget: the subscription is not returned or kept, and errors are dropped by the
     * empty error handler.
     */
    public void uploadDeviceInfo(LPReqDeviceInfoModel model) {
        Map<String, String> map = LPJsonUtils.convertRequestJsonToMap(model);

        apiService.uploadDeviceInfo(map)
                .compose(RxUtils.observableIO2Main()).subscribe(ignored -> { }, throwable -> { });
    }

    /**
     * Takes a raw result whose data is an object with a nested data array; the TypeToken keeps the
     * element type, which generics erasure would otherwise lose. Data of another shape throws, and
     * the error goes to the subscriber.
     */
    private List<LPBranchHallListInfo> parseList(LPShortResult result) throws Exception {
        //data为JsonObject，取出其中的data数组解析为列表
        JsonArray data = ((JsonObject) result.data).get("data").getAsJsonArray();
        return LPJsonUtils.gson.fromJson(data, new TypeToken<List<LPBranchHallListInfo>>() {
        }.getType());
    }

    /**
     * The avatar is always sent, even when null or empty, unlike enterRoom, which leaves an empty
     * avatar out.
     */
    public Observable<List<LPBranchHallListInfo>> fetchBranchHallList(String roomId, String userName, String userNumber, String userAvatar, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_name", userName);
        map.put("user_number", userNumber);
        map.put("user_avatar", userAvatar);
        map.put("token", token);
        return apiService.getRoomBranchHallInfo(map)
                .map(result -> parseList(result))
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * page is sent only when positive, so 0 or a negative value leaves the field out.
     */
    public Observable<LPGraphicLiveDataModel> fetchGraphicLiveData(String roomId, String token, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("token", token);
        if (page > 0) {
            map.put("page", String.valueOf(page));
        }
        return apiService.getGraphicLiveList(map)
                .map(response -> response.data)
                .compose(RxUtils.observableIO2Main());
    }

    /**
     * Fire-and-forget click report to a fixed tracking URL, subscribed on IO with errors ignored,
     * so a failure never reaches the caller.
     */
    public void reportProductLinkClick(LPProductLinkClickEventModel clickEventModel) {
        Map<String, String> data = LPJsonUtils.convertRequestJsonToMap(clickEventModel);
        apiService.getResourceByUrl("https://saas-click.example/live_room/im/product_link/gs.gif", data)
                .subscribeOn(Schedulers.io())
                .subscribe(ignored -> { }, throwable -> { });
    }
}
