/*
 * Declares the operations a live classroom session offers to the rest of the SDK. Getters hand out
 * per-feature view models, the player and recorder, and room, user and partner configuration. Many
 * room-wide features come as a request method, which returns void or an LPError, paired with an
 * RxJava Observable that emits the matching model type. Some state, such as admin auth,
 * cloud-record status and paint colours, also has a plain getter that returns the current value
 * without subscribing.
 */
package com.baijiayun.livecore.context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPBroadcastModel;
import com.baijiayun.livecore.models.LPDisableOtherStuVideoModel;
import com.baijiayun.livecore.models.LPDivideGroupModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPRandomSelectValueModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPStudyReportModel;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.livecore.models.PublishRedPacketModel;
import com.baijiayun.livecore.models.RedPacketTopList;
import com.baijiayun.livecore.models.RobRedPacketModel;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.imodels.ILoginConflictModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.launch.LPEnterRoomNative;
import com.baijiayun.livecore.models.launch.LPRoomInfo;
import com.baijiayun.livecore.models.roomresponse.LPExpReportProgressModel;
import com.baijiayun.livecore.models.roomresponse.LPExpReportTaskModel;
import com.baijiayun.livecore.models.roomresponse.LPResCloudRecordModel;
import com.baijiayun.livecore.models.roomresponse.LPResH5PlayModeChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomCloudRecordStartProcessingModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomReloadModel;
import com.baijiayun.livecore.models.studyreport.LPStudyReportInfo;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.livecore.viewmodels.CloudFileVM;
import com.baijiayun.livecore.viewmodels.DocListVM;
import com.baijiayun.livecore.viewmodels.DualTeacherVM;
import com.baijiayun.livecore.viewmodels.LPMediaVM;
import com.baijiayun.livecore.viewmodels.LiveEEVM;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.baijiayun.livecore.viewmodels.QuizVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.StudyRoomVM;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.livecore.viewmodels.ZXYBVM;
import com.baijiayun.livecore.viewmodels.impl.ShapeVM;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.b;

import java.util.List;
import java.util.Map;

public interface LiveRoom {

    boolean isSyncPPTVideo();

    void requestPPTVideoSwitch(boolean enable);

    /**
     * 是否是机构老师
     *
     * @return true 是   false不是
     */
    boolean isOrganizationUser();

    void sendJSCommonRoomRequest(final String bjlSignal);

    boolean isGroupTeacherOrAssistant();

    boolean isGenerateCourseReport();

    boolean enableScreenShare();

    boolean isGroupTeacherSwitchRoom();

    boolean enableSwitchClass();

    boolean isShowEvaluation();

    ToolBoxVM getToolBoxVM();

    ChatVM getChatVM();

    CloudFileVM getCloudFileVM();

    DocListVM getDocListVM();

    DualTeacherVM getDualTeacherVM();

    IUserModel getCurrentUser();

    int getMaxActiveUsers();

    int getMaxBackUpUsers();

    boolean isDefaultWhiteBoard();

    IUserModel getTeacherUser();

    IUserModel getPresenterUser();

    LPRoomInfo getRoomInfo();

    LPEnterRoomNative.LPPartnerConfig getPartnerConfig();

    void setLifecycle(Lifecycle lifecycle);

    /**
     * Paired with requestDivideGroup below; both use LPDivideGroupModel, one to receive and one to
     * send.
     */
    Observable<LPDivideGroupModel> getObservableOfDivideGroup();

    void requestDivideGroup(LPDivideGroupModel model);

    /**
     * Emits the RoomLayoutMode enum; requestRoomLayoutSwitch takes the same enum and
     * getCurrentRoomLayout returns it synchronously.
     */
    Observable<LPConstants.RoomLayoutMode> getObservableOfRoomLayoutSwitch();

    /**
     * Observable counterpart of getAdminAuth; both are typed LPAdminAuthModel.
     */
    Observable<LPAdminAuthModel> getObservableOfAdminAuth();

    LPAdminAuthModel getAdminAuth();

    /**
     * The related boolean reads are getForbidAllAudioStatus and
     * getObservableOfForbidAllAudioStatus.
     */
    void requestForbidAllAudio(boolean isForbid);

    //create mediaVM
    LPMediaVM getMediaVM();

    LiveShowVM getLiveShowVM();

    SpeakQueueVM getSpeakQueueVM();

    void requestRoomLayoutSwitch(LPConstants.RoomLayoutMode roomLayoutMode);

    void requestTurntable(LPTurntableModel model);

    Observable<LPTurntableModel> getObservableOfTurntable();

    void quitRoom();

    void requestAnnouncement();

    /**
     * requestAnnouncement is overloaded with no argument, an int page and a boolean; Java picks
     * the overload from the static argument type, so a literal true and a literal 1 reach
     * different methods.
     */
    void requestAnnouncement(int page);

    void requestAnnouncement(boolean isPrivate);

    /**
     * Mind the parameter order: title comes first here but last in the three-argument overload
     * below, where the text parameter is named content.
     */
    LPError changeRoomAnnouncement(String title, String text);

    LPError changeRoomAnnouncement(int page, String content, String title);

    Observable<IAnnouncementModel> getObservableOfAnnouncementChange();

    LPPlayer getPlayer();

    boolean getAutoOpenCameraStatus();

    LPRecorder getRecorder();

    List<LPExpressionModel> getExpressions();

    @Nullable
    LPError sendBroadcast(String key, Object value, boolean cache);

    /**
     * Also may return null; the cached entry is typed LPKVModel, the same type that
     * getObservableOfBroadcastCache emits.
     */
    @Nullable
    LPError requestBroadcastCache(String key);

    Observable<LPKVModel> getObservableOfBroadcastCache();

    Observable<LPKVModel> getObservableOfBroadcast();

    void requestClassStart();

    void requestClassEnd();

    /**
     * Class start, end, switch state and switch events are all typed Integer, and this interface
     * does not fix what the integer means.
     */
    Observable<Integer> getObservableOfClassStart();

    Observable<Integer> getObservableOfClassEnd();

    Observable<Integer> getObservableOfClassSwitchState();

    Observable<Integer> getObservableOfClassSwitch();

    void requestSwitchClass();

    void requestBroadcastStatus();

    void requestBroadcastEnd();

    /**
     * Broadcast status, begin and end all emit LPBroadcastModel, while
     * getObservableOfBroadcastEnable emits a plain Boolean.
     */
    Observable<LPBroadcastModel> getObservableOfBroadcastStatus();

    void requestBroadcastStart();

    Observable<LPBroadcastModel> getObservableOfBroadcastBegin();

    Observable<LPBroadcastModel> getObservableOfBroadcastEnd();

    Observable<Boolean> getObservableOfBroadcastEnable();

    void requestForbidRaiseHand(boolean isForbidRaiseHand);

    void requestForbidStudentSwitchPPT(boolean isForbidStudentSwitchPPT);

    boolean getForbidRaiseHandStatus();

    boolean hasStudentRaise();

    boolean getForbidAllAudioStatus();

    Observable<Boolean> getObservableOfForbidRaiseHand();

    Observable<Boolean> getObservableOfForbidAllAudioStatus();

    Observable<Boolean> getObservableOfForbidStudentSwitchPPT();

    boolean getStudentSwitchPPTState();

    boolean isParentRoom();

    boolean isTeacherOrAssistant();

    boolean isTeacher();

    Observable<List<LPStudyReportModel>> getStudyReportList();

    /**
     * Returns its result stream directly from the call, unlike the getObservableOf methods that
     * are subscribed to separately.
     */
    Observable<String> requestStudyReport();

    //后台随机点名结果
    Observable<LPRandomSelectValueModel> getObservableOfRandomSelect();

    //请求课前反馈
    Observable<String> requestQuestionBeforeClass(String bjlSignal);

    //是否开启H5课件
    Observable<Boolean> getObservableOfH5PPTAuth();

    //请求H5课件权限
    void requestH5PPTAuth(boolean needH5);

    //是否拥有H5课件权限
    boolean hasH5PPTAuth();

    /**
     * Typed b from io.reactivex.subjects rather than Observable, unlike its neighbours.
     */
    b<LPResH5PlayModeChangeModel> getObservableOfH5PlayModeChange();

    /**
     * Colours go in and come out as a Map of string keys to string values, through this setter,
     * getAuthPaintColor and the observable below.
     */
    void requestAuthPaintColor(Map<String, String> colorMap);

    Map<String, String> getAuthPaintColor();

    Observable<Map<String, String>> getObservableOfAuthPaintColor();

    QuizVM getQuizVM();

    /**
     * @param taskKey key
     * @return Observable<Integer>
     */
    Observable<Integer> getTaskStateSegment(String taskKey);

    OnlineUserVM getOnlineUserVM();

    void uploadDeviceInfo(Map<String, String> deviceInfo);

    /**
     * Takes a LPRoomStatusListener as the callback for this call instead of returning an
     * Observable.
     */
    void reconnect(LPRoomStatusListener roomStatusListener);

    Observable<ILoginConflictModel> getObservableOfLoginConflict();

    // 获取经验报告任务
    Observable<LPExpReportTaskModel> requestExpReportTask();

    // 获取经验报告进度
    Observable<LPExpReportProgressModel> requestExpReportProgress();

    /**
     * Two overloads: this one names a user and a stream, while the one below takes only the two
     * mirror flags.
     */
    void requestMirrorMode(String userId, String streamId, boolean isAudioMirror, boolean isVideoMirror);

    void requestMirrorMode(boolean isAudioMirror, boolean isVideoMirror);

    ZXYBVM getZXYBVM();

    void quickMuteAllStudentMic(boolean studentForbidStatus);

    Observable<Boolean> getObservableOfQuickMuteAllStudentMic();

    Observable<Long> getObservableOfRealStartTime();

    boolean isClassStarted();

    void setRemoteDefaultVideoStreamType(BJYRtcCommon.DualStreamType dualStreamType);

    // PPT视频同步开启/关闭
    Observable<Boolean> getObservableOfPPTVideoSwitch();

    //显示/关闭老师/助教大窗口
    boolean isVideoInMain();

    String getCustomizeTeacherLabel();

    String getCustomizeAssistantLabel();

    LiveEEVM getLiveEEVM();

    /**
     * Unlike the get*VM accessors, this one needs a ShapeVM.LPShapeReceiverListener argument to
     * build the view model it returns.
     */
    ShapeVM newShapeVM(ShapeVM.LPShapeReceiverListener l);

    boolean canCloudRecord();

    /**
     * Synchronous read of the cloud-record model; getObservableOfCloudRecordStatus emits the same
     * type, and requestCloudRecord takes a CloudRecordStatus enum and returns an LPError.
     */
    LPResCloudRecordModel getCloudRecordStatus();

    Observable<LPResCloudRecordModel> getObservableOfCloudRecordStatus();

    /**
     * Room reload and WebRTC change share the LPResRoomReloadModel type, so subscribers can't tell
     * them apart by type alone.
     */
    Observable<LPResRoomReloadModel> getObservableOfRoomReload();

    Observable<LPResRoomReloadModel> getObservableOfWebrtcChange();

    LPConstants.RoomLayoutMode getCurrentRoomLayout();

    LPError requestCloudRecord(LPConstants.CloudRecordStatus cloudRecordStatus);

    Observable<LPResRoomCloudRecordStartProcessingModel> requestCloudRecordStartProcessing();

    Observable<LPPlaybackProcessStatusModel> requestPlaybackProcessStatus();

    //黑板图片列表
    Observable<LPStudyReportInfo> getBlackboardImgList(String id);

    boolean isAudition();

    boolean isAllInParentRoom();

    void sendRedPacketRankListBroadcast(JsonElement jsonElement);

    Observable<RedPacketTopList> getObservableOfRedPacketRankList();

    Observable<String> getObservableOfRedPacketFinish();

    Observable<LPRedPacketModel> getObservableOfRedPacket();

    /**
     * Takes three ints in the order amount, count, duration; swapping them still compiles, so
     * check the order at each call site.
     */
    Observable<PublishRedPacketModel> requestPublishRedPacket(int amount, int count, int duration);

    /**
     * The red-packet id is an int here and in requestCloudRedPacketRankList; that rank list comes
     * back as a raw JsonObject, while getObservableOfRedPacketRankList emits a typed
     * RedPacketTopList.
     */
    Observable<RobRedPacketModel> requestCloudRobRedPacket(int id);

    Observable<JsonObject> requestCloudRedPacketRankList(int id);

    boolean enableFixChatPanel1v1();

    boolean autoOnStage();

    LPConstants.TemplateType getTemplateType();

    LPConstants.LPMediaType getRoomMediaType();

    String getRoomBackgroundUrl();

    String getWhiteboardBackgroundUrl();

    boolean isBroadcasting();

    /**
     * Returns an array of strings rather than a single tip.
     */
    String[] getAuditionTip();

    void requestRedPacket(LPRedPacketModel model);

    List<LPEnterRoomNative.LPSubRoomModel> getSubRoomList();

    /**
     * Overloaded: the second form also passes an IMessageModel along with the list of report
     * strings; both return Observable<Boolean>.
     */
    Observable<Boolean> report(List<String> report);

    Observable<Boolean> report(List<String> report, IMessageModel messageModel);

    /**
     * Synchronous current value; getObservableOfDisableOtherStudentVideo emits the same type.
     */
    LPDisableOtherStuVideoModel getDisableOtherStudentVideoData();

    Observable<LPDisableOtherStuVideoModel> getObservableOfDisableOtherStudentVideo();

    Observable<List<LPMainScreenNoticeModel>> getObservableOfMainScreenNotice();

    StudyRoomVM getStudyRoomVM();

    LPConstants.SmallClassTemplateType getSmallClassTemplateType();
}
