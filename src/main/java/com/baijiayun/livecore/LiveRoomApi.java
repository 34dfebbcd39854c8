/*
 * Declares the HTTP endpoints of a live room as a Retrofit interface, so the implementation is
 * generated at runtime from the annotations and not written by hand. Most methods send a
 * form-encoded POST built from a string map. Others send a caller-built RequestBody, a GET whose
 * map goes into the query string, or a request to a full URL supplied at call time. Most responses
 * are parsed into the LPShortResult envelope, holding either a typed model or raw Gson JSON. The
 * interface holds no state and enforces no call order, so any sequencing between requests is up to
 * the callers.
 */
package com.baijiayun.livecore;

import com.baijiayun.livecore.models.LPChatFileModel;
import com.baijiayun.livecore.models.LPCheckRecordStatusModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPQuizListModel;
import com.baijiayun.livecore.models.LPQuizModel;
import com.baijiayun.livecore.models.LPQuizUrlModel;
import com.baijiayun.livecore.models.LPStudyRoomQuestionModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.PublishRedPacketModel;
import com.baijiayun.livecore.models.RobRedPacketModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.livecore.models.file.cloudfile.LPResCloudFileAllModel;
import com.baijiayun.livecore.models.file.homework.LPResDownloadBackModel;
import com.baijiayun.livecore.models.file.homework.LPUploadHomeworkModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.livecore.models.httpresponse.LPLiveCardResModel;
import com.baijiayun.livecore.models.livereward.LPRechargeParamsModel;
import com.baijiayun.livecore.models.livereward.LPRewardCountResponse;
import com.baijiayun.livecore.models.roomresponse.LPExpReportProgressModel;
import com.baijiayun.livecore.models.roomresponse.LPExpReportTaskModel;
import com.baijiayun.livecore.models.roomresponse.LPRemarkInfoModel;
import com.baijiayun.livecore.models.roomresponse.LPResSellProductModel;
import com.baijiayun.network.model.LPShortResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 专门为LiveRoom设计的HTTP请求接口
 */
public interface LiveRoomApi {
    /**
     * FormUrlEncoded with FieldMap turns each map entry into one form field, so a map of
     * {room_id=123} is sent as the body room_id=123. Retrofit rejects a null map, key or value
     * with an IllegalArgumentException before any request is made. The path has no leading slash,
     * so it is resolved against the path of the configured base URL.
     */
    @FormUrlEncoded
    @POST("appapi/room/getRoomBranchHallInfo")
    Observable<LPShortResult<JsonObject>> getRoomBranchHallInfo(@FieldMap Map<String, String> params);

    /**
     * This method has no FormUrlEncoded or Multipart annotation, so the RequestBody goes out
     * exactly as built, including its own content type; the caller must assemble any multipart
     * parts itself.
     */
    @POST("appapi/coach/storeQuestion")
    Observable<LPShortResult<JsonObject>> storeQuestion(@Body RequestBody body);

    /**
     * Url replaces the relative path entirely, and an absolute URL bypasses the base host.
     * Streaming stops the body from being buffered into memory. Because the return type is a Call,
     * nothing is sent until the caller executes or enqueues it, and the caller must close the
     * ResponseBody.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadByUrl(@Url String url);

    /**
     * Retrofit leaves a Query parameter out of the URL when its value is null, so a null roomId
     * sends the request with no room_id at all.
     */
    @GET("appapi/reward/getRoomTodayReward")
    Observable<LPShortResult<LPRewardCountResponse>> getRoomTodayReward(@Query("room_id") String roomId);

    /**
     * The QueryMap entries are appended to whatever query string the given URL already carries.
     * The Void type declares that no response body is parsed.
     */
    @GET
    Observable<Void> getResourceByUrl(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/getVideoDocList")
    Observable<LPShortResult<JsonObject>> getVideoDocList(@FieldMap Map<String, String> params);

    @POST("web/quiz/importExcel")
    Observable<LPShortResult<JsonObject>> importQuizExcel(@Body RequestBody body);

    /**
     * The Headers annotation adds a fixed request header named Mock, with the value false, to
     * every call of this method.
     */
    @Headers({"Mock: false"})
    @GET("appapi/reward/getRewardConfig")
    Observable<LPShortResult<JsonArray>> getRewardConfig(@Query("room_id") String roomId);

    @FormUrlEncoded
    @POST("appapi/room/getRoomBroadcast")
    Observable<LPShortResult<JsonObject>> getRoomBroadcast(@FieldMap Map<String, String> params);

    @POST("appapi/doc/upload")
    Observable<LPShortResult<LPUploadDocModel>> uploadDoc(@Body RequestBody body);

    @FormUrlEncoded
    @POST("web/quiz/getQuizInfo")
    Observable<LPShortResult<LPQuizModel>> getQuizInfo(@FieldMap Map<String, String> params);

    @POST("appapi/doc/uploadTemporaryImage")
    Observable<LPShortResult<LPUploadDocModel>> uploadTemporaryImage(@Body RequestBody body);

    /**
     * On a GET, the QueryMap entries are encoded into the URL rather than a body, and null keys or
     * values are rejected just as they are for FieldMap.
     */
    @GET("appapi/study_report/createStudentReport")
    Observable<LPShortResult<JsonObject>> createStudentReport(@QueryMap Map<String, String> data);

    /**
     * The data field of the envelope is parsed as a plain string rather than a JSON object.
     */
    @POST("appapi/detection/upload")
    Observable<LPShortResult<String>> uploadDetectionData(@Body RequestBody body);

    @FormUrlEncoded
    @POST("appapi/doc/deleteHomework")
    Observable<LPShortResult<Object>> deleteHomework(@FieldMap Map<String, String> map);

    @POST("appapi/doc/uploadCloudFile")
    Observable<LPShortResult<LPCloudFileModel>> uploadCloudFile(@Body RequestBody body);

    @FormUrlEncoded
    @POST("appapi/doc/getProgress")
    Observable<LPShortResult<JsonObject>> getDocProgress(@FieldMap Map<String, String> params);

    @POST("appapi/doc/uploadChatFile")
    Observable<LPShortResult<LPUploadDocModel>> uploadChatFile(@Body RequestBody body);

    @FormUrlEncoded
    @POST("web/quiz/deleteQuiz")
    Observable<LPShortResult<JsonObject>> deleteQuiz(@FieldMap Map<String, String> params);

    @POST("appapi/doc/uploadHomework")
    Observable<LPShortResult<LPUploadHomeworkModel>> uploadHomework(@Body RequestBody body);

    @FormUrlEncoded
    @POST("appapi/doc/cloudFileListV2")
    Observable<LPShortResult<LPResCloudFileAllModel>> getCloudFileListV2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/getExportUrl")
    Observable<LPShortResult<LPQuizUrlModel>> getQuizExportUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/red_package/addPackageRecord")
    Observable<LPShortResult<RobRedPacketModel>> addRedPacketRecord(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("appapi/coach/recallQuestion")
    Observable<LPShortResult<JsonObject>> recallQuestion(@FieldMap Map<String, String> data);

    /**
     * Wrapping the envelope in Response exposes the HTTP status and headers. With the RxJava call
     * adapter, a non-2xx reply is emitted as an item and not as an error, so the caller has to
     * check isSuccessful itself. JsonElement lets the data field be an object, an array or a
     * primitive.
     */
    @FormUrlEncoded
    @POST("appapi/room/quickenter")
    Observable<Response<LPShortResult<JsonElement>>> quickEnterRoom(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("appapi/doc/getPPTRemark")
    Observable<LPShortResult<LPRemarkInfoModel>> getPPTRemark(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("web/quiz/getQuizDetail")
    Observable<LPShortResult<LPQuizModel>> getQuizDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/reward/send")
    Observable<LPShortResult<JsonObject>> sendReward(@FieldMap Map<String, String> params);

    /**
     * Retrofit ignores the order of method annotations, so placing POST before FormUrlEncoded here
     * behaves the same as in the other methods.
     */
    @POST("appapi/doc/refreshDocList")
    @FormUrlEncoded
    Observable<LPShortResult<Object>> refreshDocList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/doc/deleteVideo")
    Observable<LPShortResult<JsonObject>> deleteVideo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/room/sortRoomGoods")
    Observable<LPShortResult<Boolean>> sortRoomGoods(@FieldMap Map<String, String> map);

    @POST("appapi/room/getSelfStudyTip")
    @FormUrlEncoded
    Observable<LPShortResult<JsonObject>> getSelfStudyTip(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/room/getPlaybackStatus")
    Observable<LPShortResult<LPPlaybackProcessStatusModel>> getPlaybackStatus(@FieldMap Map<String, String> params);

    /**
     * The form is posted and no result body is parsed, matching the other Void-typed calls.
     */
    @FormUrlEncoded
    @POST("appapi/detection/saveDeviceInfo")
    Observable<Void> uploadDeviceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/quiz/listQuiz")
    Observable<LPShortResult<LPQuizListModel>> listQuiz(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/room/checkRecordStatus")
    Observable<LPShortResult<LPCheckRecordStatusModel>> checkRecordStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/reward/getPayStatus")
    Observable<LPShortResult<JsonObject>> getRewardPayStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/reward/createOrder")
    Observable<LPShortResult<JsonObject>> createRewardOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/room/roomChatReport")
    Observable<LPShortResult<JsonObject>> roomChatReport(@FieldMap Map<String, String> map);

    /**
     * The data field must be a JSON array, which Gson turns into a list of question models.
     */
    @FormUrlEncoded
    @POST("appapi/coach/getQuestionAndAnswerList")
    Observable<LPShortResult<List<LPStudyRoomQuestionModel>>> getQuestionAndAnswerList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/reward/getUserAccount")
    Observable<LPShortResult<JsonObject>> getRewardUserAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/reward/charge")
    Observable<LPShortResult<LPRechargeParamsModel>> chargeReward(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/video/getWarmingUpVideoList")
    Observable<LPShortResult<LPWarmingUpVideoModel>> getWarmingUpVideoList(@FieldMap Map<String, String> params);

    /**
     * The long roomId is written in decimal, so 42 becomes room_id=42. Being a primitive, it can
     * never be null, so it is always present in the query.
     */
    @GET("appapi/room/getVirtualChatArtJsonFileUrl")
    Observable<LPShortResult<LPChatFileModel>> getVirtualChatArtJsonFileUrl(@Query("room_id") long roomId, @Query("token") String token);

    /**
     * Each Field annotation names one form field, and Retrofit skips a field whose value is null.
     * With roomId 7 and a null callbackId, the body is room_id=7 with no id field.
     */
    @FormUrlEncoded
    @POST("appapi/room/listLiveCard")
    Observable<LPShortResult<LPLiveCardResModel>> listLiveCard(@Field("room_id") String roomId, @Field("id") String callbackId);

    /**
     * This method sends the same kind of request as getResourceByUrl: a GET to a caller-supplied
     * URL with extra query parameters and no parsed body.
     */
    @GET
    Observable<Void> getFileByUrl(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The Url argument overrides the base URL, so the body is posted to that address as built,
     * with its own content type.
     */
    @POST
    Observable<LPShortResult<Object>> uploadFileToUrl(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST("appapi/reward/checkPhoneCodeAndroid")
    Observable<LPShortResult<JsonObject>> checkPhoneCode(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("web/award/saveAwardContact")
    Observable<LPShortResult<LPExpReportProgressModel>> saveAwardContact(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/doc/downloadHomework")
    Observable<LPShortResult<LPResDownloadBackModel>> downloadHomework(@FieldMap Map<String, String> map);

    /**
     * The study-report parameters travel in the query string of a GET.
     */
    @GET("appapi/study_report/studyReportInfo")
    Observable<LPShortResult<JsonObject>> getStudyReportInfo(@QueryMap Map<String, String> map);

    /**
     * The task-state parameters are also sent as query parameters, and the result stays raw JSON
     * for the caller to read.
     */
    @GET("appapi/task_state_segment/info")
    Observable<LPShortResult<JsonObject>> getTaskStateSegmentInfo(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/room/getRoomGoodInfo")
    Observable<LPShortResult<LPLiveProductModel>> getRoomGoodInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/questionnaire/isNeedFill")
    Observable<LPShortResult<JsonObject>> isQuestionnaireNeeded(@FieldMap Map<String, String> data);

    @GET("appapi/study_report/studyReportList")
    Observable<LPShortResult<JsonObject>> getStudyReportList(@QueryMap Map<String, String> data);

    @FormUrlEncoded
    @POST("web/course/getExpReportTask")
    Observable<LPShortResult<LPExpReportTaskModel>> getExpReportTask(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("web/red_package/create")
    Observable<LPShortResult<PublishRedPacketModel>> createRedPacket(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("web/course/getExpReportProgress")
    Observable<LPShortResult<LPExpReportProgressModel>> getExpReportProgress(@FieldMap Map<String, String> data);

    /**
     * The graphic-live list is fetched with a GET, so the paging or filter values in the map end
     * up in the URL.
     */
    @GET("appapi/room/getGraphicLiveList")
    Observable<LPShortResult<LPGraphicLiveDataModel>> getGraphicLiveList(@QueryMap Map<String, String> data);

    @FormUrlEncoded
    @POST("appapi/room/getRoomGoodsList")
    Observable<LPShortResult<LPResSellProductModel>> getRoomGoodsList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/doc/deleteCloudFile")
    Observable<LPShortResult<Object>> deleteCloudFile(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("web/room/getRoomEnterUrl")
    Observable<LPShortResult<JsonObject>> getRoomEnterUrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/doc/getImage")
    Observable<LPShortResult<JsonObject>> getDocImage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("appapi/room/getEntranceInfo")
    Observable<LPShortResult<JsonObject>> getEntranceInfo(@FieldMap Map<String, String> map);

    /**
     * 进入课堂
     *
     * @param params 请求参数
     * @return Observable
     */
    @FormUrlEncoded
    @POST("appapi/room/enter")
    Observable<Response<LPShortResult<JsonElement>>> enterRoom(@FieldMap Map<String, String> params);

    /**
     * Unlike getQuestionAndAnswerList, the data field here is parsed as a single question model
     * rather than a list.
     */
    @FormUrlEncoded
    @POST("appapi/coach/getQuestionNotAnswer")
    Observable<LPShortResult<LPStudyRoomQuestionModel>> getQuestionNotAnswer(@FieldMap Map<String, String> data);

    /**
     * The quiz content is sent as flat form fields, so any nested structure must already be
     * flattened into strings in the map.
     */
    @FormUrlEncoded
    @POST("web/quiz/saveQuiz")
    Observable<LPShortResult<JsonObject>> saveQuiz(@FieldMap Map<String, String> data);

    /**
     * The quick-reply list comes back as an untyped JsonObject, so the caller pulls fields from it
     * by name.
     */
    @FormUrlEncoded
    @POST("appapi/room/getChatQuickReplyList")
    Observable<LPShortResult<JsonObject>> getChatQuickReplyList(@FieldMap Map<String, String> data);

    /**
     * The rank list is also returned as a raw JsonObject, and a null entry in the map fails the
     * call before it is sent.
     */
    @FormUrlEncoded
    @POST("web/red_package/getPackageRankList")
    Observable<LPShortResult<JsonObject>> getRedPacketRankList(@FieldMap Map<String, String> data);
}
