package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;
import android.widget.Toast;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.LPSDKContextImpl;
import com.baijiayun.livecore.R;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPDataUserModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPStudyRoomStatusModel;
import com.baijiayun.livecore.models.LPStudyRoomTutorModel;
import com.baijiayun.livecore.models.LPStudyUserStatus;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.request.LPSDKReportModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserOutModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.baijiayun.livecore.utils.LPBroadcastWhiteListUtil;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LPGlobalViewModel extends LPBaseViewModel {

    private Disposable disposableOfReportSDK;

    private BehaviorSubject<LPJsonModel> publishSubjectQuizRes;
    private BehaviorSubject<Long> publishSubjectOfRealStartTime;
    private PublishSubject<LPDataUserModel> publishSubjectTimerRevoke;
    private PublishSubject<LPRoomForbidChatModel> publishSubjectForbidChatUser;
    private PublishSubject<LPResRoomUserOutModel> publishSubjectUserOut;
    private PublishSubject<LPComponentDestroyModel> publishSubjectComponentDestroy;

    private BehaviorSubject<List<LPStudyUserStatus>> subjectOfStudyTimeRankList;
    private BehaviorSubject<List<LPStudyUserStatus>> subjectOfStudyActiveUserStatus;
    private BehaviorSubject<LPConstants.StudyRoomMode> subjectOfStudyRoomMode;
    private BehaviorSubject<List<LPStudyRoomTutorModel>> subjectOfStudyRoomGroup;
    private BehaviorSubject<LPPKStatusModel> subjectOfPKStatus;

    private BehaviorSubject<Boolean> subjectOfMixScreenChange;
    private BehaviorSubject<String> subjectOfMixTemplateChange;
    private PublishSubject<IAnnouncementModel> publishSubjectAnnouncement;
    private Disposable disposableOfVirtualChatTimer;
    private Set<LPKVModel> whiteList;
    private LPKVOSubject<LPRoomRollCallResultModel> subjectOfRollCallResult;
    /**
     * Set while the next roll-call result should be treated as cached history instead of a live
     * update.
     */
    private boolean isCacheRollCallResult;
    private LPAdminAuthModel lpAdminAuthModelCache;

    private LPKVOSubject<List<LPMediaCoursewareModel>> kvoOfMediaCourseware;

    /**
     * When the teacher leaves, the timer is revoked and the answer, answer racer and timer
     * components are torn down before the user-out event itself is forwarded.
     */
    private void onUserOut(LPResRoomUserOutModel lpResRoomUserOutModel) throws Exception {
        //老师离开教室
        if (getLPSDKContext().getTeacherUser() != null && getLPSDKContext().getTeacherUser().getUserId().equals(lpResRoomUserOutModel.userId)) {
            publishSubjectTimerRevoke.onNext(new LPDataUserModel());
            // One model object is emitted three times with only its component changed in between,
            // so a subscriber that keeps the reference and reads it later sees "tool_timer" for
            // all three.
            LPComponentDestroyModel lpComponentDestroyModel = new LPComponentDestroyModel();
            LPComponentDestroyModel.ValueBean valueBean = new LPComponentDestroyModel.ValueBean();
            lpComponentDestroyModel.value = valueBean;
            valueBean.component = "tool_answer";
            publishSubjectComponentDestroy.onNext(lpComponentDestroyModel);
            valueBean.component = "tool_answer_racer";
            publishSubjectComponentDestroy.onNext(lpComponentDestroyModel);
            valueBean.component = "tool_timer";
            publishSubjectComponentDestroy.onNext(lpComponentDestroyModel);
        }
        if (lpResRoomUserOutModel != null)
            publishSubjectUserOut.onNext(lpResRoomUserOutModel);
    }

    private void onStudyTimeRankList(LPJsonModel lpJsonModel) throws Exception {
        List<LPStudyUserStatus> userRankList = LPJsonUtils.gson.
                fromJson(lpJsonModel.data.get("user_list"), new TypeToken<List<LPStudyUserStatus>>() {
                }.getType());
        // The subject may never have been created, and in that case the rank list is parsed and
        // discarded.
        if (null != subjectOfStudyTimeRankList) {
            subjectOfStudyTimeRankList.onNext(userRankList);
        }
    }

    private List parseActiveUserStatusList(LPJsonModel lpJsonModel) throws Exception {
        List<LPStudyUserStatus> userRankList = LPJsonUtils.gson.
                fromJson(lpJsonModel.data.get("user_list"), new TypeToken<List<LPStudyUserStatus>>() {
                }.getType());
        return userRankList;
    }

    private void onStudyActiveUserStatus(List userRankList) throws Exception {
        if (null != subjectOfStudyActiveUserStatus) {
            subjectOfStudyActiveUserStatus.onNext(userRankList);
        }
    }

    private static LPStudyRoomStatusModel parseStudyRoomStatus(LPJsonModel lpJsonModel) throws Exception {
        return LPJsonUtils.parseJsonObject(lpJsonModel.data, LPStudyRoomStatusModel.class);
    }

    /**
     * Payloads without a status are filtered out so no null mode reaches the mode subject.
     */
    private static boolean hasStudyRoomStatus(LPStudyRoomStatusModel lpStudyRoomStatusModel) throws Exception {
        return lpStudyRoomStatusModel.status != null;
    }

    private static LPConstants.StudyRoomMode getStudyRoomMode(LPStudyRoomStatusModel lpStudyRoomStatusModel) throws Exception {
        return lpStudyRoomStatusModel.status;
    }

    private void onStudyRoomModeChange(LPConstants.StudyRoomMode lpStudyRoomMode) throws Exception {
        if (null != subjectOfStudyRoomMode) {
            subjectOfStudyRoomMode.onNext(lpStudyRoomMode);
        }
    }

    private static LPStudyRoomStatusModel parseRoomStatus(LPJsonModel lpJsonModel) throws Exception {
        return LPJsonUtils.parseJsonObject(lpJsonModel.data, LPStudyRoomStatusModel.class);
    }

    private void onRoomStatus(LPStudyRoomStatusModel lpStudyRoomStatusModel) throws Exception {
        // A status payload without a mode still publishes its start time; only the mode emission
        // is skipped.
        if (null != subjectOfStudyRoomMode && null != lpStudyRoomStatusModel.status) {
            subjectOfStudyRoomMode.onNext(lpStudyRoomStatusModel.status);
        }
        if (null != publishSubjectOfRealStartTime) {
            // Seconds to milliseconds; startTime 1600 becomes 1600000. The 1000L keeps the product
            // in long arithmetic so a large startTime cannot wrap.
            publishSubjectOfRealStartTime.onNext(lpStudyRoomStatusModel.startTime * 1000L);
        }
    }

    private static boolean hasTutorGroup(LPJsonModel jsonModel) throws Exception {
        //小组分组的课堂状态
        return jsonModel.data.has("tutor_group");
    }

    /**
     * Only notices that are not sticky pass this filter.
     */
    private static boolean isNotSticky(LPResRoomNoticeModel lpResRoomNoticeModel) throws Exception {
        return !lpResRoomNoticeModel.isSticky;
    }

    private List parseTutorGroup(LPJsonModel jsonModel) throws Exception {
        return LPJsonUtils.gson.fromJson(
                jsonModel.data.get("tutor_group"),
                new TypeToken<List<LPStudyRoomTutorModel>>() {
                }.getType());
    }

    /**
     * An empty tutor group list is never published.
     */
    private static boolean isNotEmpty(List lpStudyRoomTutorModelList) throws Exception {
        //分组数据不能是空的
        return !lpStudyRoomTutorModelList.isEmpty();
    }

    private void onStudyRoomGroup(List lpStudyRoomTutorModelList) throws Exception {
        if (null != subjectOfStudyRoomGroup) {
            subjectOfStudyRoomGroup.onNext(lpStudyRoomTutorModelList);
        }
    }

    /**
     * The first result after isCacheRollCallResult is set counts as cached history. It is stored
     * without notifying, and only if hasHistory is true. The flag is cleared either way, so a
     * cached result with no history is dropped and every later result notifies normally.
     */
    private void onRollCallResult(LPRoomRollCallResultModel lpRoomRollCallResultModel) throws Exception {
        if (subjectOfRollCallResult != null) {
            if (isCacheRollCallResult) {
                isCacheRollCallResult = false;
                if (lpRoomRollCallResultModel.hasHistory) {
                    subjectOfRollCallResult.setParameterWithoutNotify(lpRoomRollCallResultModel);
                }
            } else {
                subjectOfRollCallResult.setParameter(lpRoomRollCallResultModel);
            }
        }
    }

    private void onMixStreamSettings(LPJsonModel lpJsonModel) throws Exception {
        if (lpJsonModel.data.has("hide_none_main_screen_user")) {
            String value = lpJsonModel.data.get("hide_none_main_screen_user").getAsString();
            // Only the exact string "show" maps to true; any other value publishes false.
            subjectOfMixScreenChange.onNext("show".equals(value));
        }
        if (lpJsonModel.data.has("mix_template")) {
            subjectOfMixTemplateChange.onNext(lpJsonModel.data.get("mix_template").getAsString());
            // The empty template is still emitted above. A teacher or assistant then asks the
            // server to apply the partner's default mix template.
            if (getLPSDKContext().isTeacherOrAssistant() && TextUtils.isEmpty(lpJsonModel.data.get("mix_template").getAsString())) {
                LPLogger.d("default_template: " + getLPSDKContext().getPartnerConfig().liveDefaultMixTemplate);
                getLPSDKContext().getRoomServer().requestMixTemplate(getLPSDKContext().getRoomInfo().roomId,
                        getLPSDKContext().getPresenterUser() == null ? null : getLPSDKContext().getPresenterUser().getUserId(),
                        getLPSDKContext().getPresenterUser() != null ? getLPSDKContext().getPresenterUser().getUserId() : null,
                        getLPSDKContext().getCurrentUser(),
                        getLPSDKContext().getPartnerConfig().liveDefaultMixTemplate
                );
            }
        }

    }

    private void onMediaCoursewareList(List list) throws Exception {
        kvoOfMediaCourseware.setParameter(list);
    }

    private static boolean isPKNotEnded(LPPKStatusModel lpPKStatusModel) throws Exception {
        // Any status other than PK_END passes, including a null status.
        return !(lpPKStatusModel.status == LPConstants.LPPKStatus.PK_END);
    }

    private void onPKStatus(LPPKStatusModel lpPKStatusModel) throws Exception {
        if (subjectOfPKStatus != null) {
            subjectOfPKStatus.onNext(lpPKStatusModel);
        }
    }

    private void onAnnouncement(LPResRoomNoticeModel lpResRoomNoticeModel) throws Exception {
        publishSubjectAnnouncement.onNext(lpResRoomNoticeModel);
    }

    private void onAdminAuth(LPAdminAuthModel model) throws Exception {
        // The toast appears only for assistants, only for a non-cached update, and only when it
        // differs from the last model seen. The cache is replaced on every call, so a repeated
        // identical update shows no toast.
        if (!model.equals(lpAdminAuthModelCache) && getLPSDKContext().getCurrentUser().getType() == LPConstants.LPUserType.Assistant && model.isCache == false) {
            ToastCompat.showToast(getLPSDKContext().getContext(), getLPSDKContext().getContext().getString(R.string.lp_class_assistant_permission_update), Toast.LENGTH_SHORT);
        }
        lpAdminAuthModelCache = model;
    }

    private void onQuizRes(LPJsonModel lpJsonModel) throws Exception {
        publishSubjectQuizRes.onNext(lpJsonModel);
    }

    private void onForbidChat(LPRoomForbidChatModel lpRoomForbidModel) throws Exception {
        // The user is matched by number, and the own forbid duration is applied before observers
        // hear of the event.
        if (lpRoomForbidModel.to.number.equals(getLPSDKContext().getCurrentUser().getNumber()))
            handleSelfForbidChatWithTime(lpRoomForbidModel.duration);
        publishSubjectForbidChatUser.onNext(lpRoomForbidModel);
    }

    /**
     * "h5_doc" always returns true. Any other type returns true only when no custom broadcast keys
     * are configured, and a null customerBroadcast counts as none.
     */
    private boolean shouldUseCustomCast(String msg_type) {
        String custom = getLPSDKContext().getPartnerConfig().customerBroadcast == null ? "" : getLPSDKContext().getPartnerConfig().customerBroadcast.keys;
        if (msg_type.equals("h5_doc")) {
            return true;
        }
        return TextUtils.isEmpty(custom);
    }

    /**
     * The set is rebuilt from scratch: built-in entries first, then each comma-separated partner
     * key paired with "*". Keys "a,b" add (a,*) and (b,*). Empty or absent keys leave only the
     * built-in entries.
     */
    private void makeCustomBroadcastList() {
        whiteList.clear();
        whiteList.addAll(LPBroadcastWhiteListUtil.getList());
        if (getLPSDKContext().getPartnerConfig() != null && getLPSDKContext().getPartnerConfig().customerBroadcast != null) {
            if (TextUtils.isEmpty(getLPSDKContext().getPartnerConfig().customerBroadcast.keys))
                return;
            String[] keys = getLPSDKContext().getPartnerConfig().customerBroadcast.keys.split(",");
            for (final String key : keys) {
                whiteList.add(new LPKVModel(key, "*"));
            }
        }
    }

    private void requestBroadcastCache() {
        // The speech layout and chair caches are requested only in dual-teacher rooms.
        if (getLPSDKContext().isDualTeacher()) {
            getLPSDKContext().getRoomServer().requestBroadcastCache("switch_speech_layout");
            getLPSDKContext().getRoomServer().requestBroadcastCache("set_speech_chair");
        }
        getLPSDKContext().getRoomServer().requestBroadcastCache("forbid_all_change");
        getLPSDKContext().getRoomServer().requestBroadcastCache("cloud_record");
        getLPSDKContext().getRoomServer().requestBroadcastCache("forbid_raise_hand_change");
        getLPSDKContext().getRoomServer().requestBroadcastCache("play_media");
        getLPSDKContext().getRoomServer().requestBroadcastCache("forbid_mic_change");
        getLPSDKContext().getRoomServer().requestBroadcastCache("answer_start");
        getLPSDKContext().getRoomServer().requestBroadcastCache("divide_group");
        getLPSDKContext().getRoomServer().requestBroadcastCache("room_layout");
        getLPSDKContext().getRoomServer().requestBroadcastCache("interaction");
        getLPSDKContext().getRoomServer().requestBroadcastCache("user_star_change");
        getLPSDKContext().getRoomServer().requestBroadcastCache("paint_color");
        getLPSDKContext().getRoomServer().requestBroadcastCache("web_page_info");
        getLPSDKContext().getRoomServer().requestBroadcastCache("allow_upload_homework");
        getLPSDKContext().getRoomServer().requestBroadcastCache("quiz_cache_list");
        getLPSDKContext().getRoomServer().requestBroadcastCache("is_student_can_change_ppt");
        getLPSDKContext().getRoomServer().requestBroadcastCache("admin_auth");
        getLPSDKContext().getRoomServer().requestBroadcastCache("bjy_timer_countdown");
        getLPSDKContext().getRoomServer().requestBroadcastCache("study_room_layout");
        getLPSDKContext().getRoomServer().requestBroadcastCache("switch_gallery_layout");
        getLPSDKContext().getRoomServer().requestBroadcastCache("main_screen_notice");
        // Whatever whiteList holds at call time is requested, so custom keys are covered only if
        // makeCustomBroadcastList ran first.
        for (LPKVModel entry : whiteList) {
            getLPSDKContext().getRoomServer().requestBroadcastCache(entry.key);
        }
    }

    private void requestBroadcastCachePost() {
        getLPSDKContext().getRoomServer().requestBroadcastCache("play_cloud_video");
        getLPSDKContext().getRoomServer().requestBroadcastCache("player_view_update");
        getLPSDKContext().getRoomServer().requestBroadcastCache("doc_view_update");
        getLPSDKContext().getRoomServer().requestBroadcastCache("ppt_video_switch");
        getLPSDKContext().getRoomServer().requestBroadcastCache("disable_other_student_video");
        getLPSDKContext().getRoomServer().requestBroadcastCache("h5_ppt_auth_update");
        getLPSDKContext().getRoomServer().requestBroadcastCache("snippet_view_update");
        getLPSDKContext().getRoomServer().requestBroadcastCache("webpage_view_update");
        // The mix_stream_pad cache is requested only when enableMixStreamPad is 1. The flag comes
        // from the parent room's config when there is a parent room, otherwise from the partner
        // config.
        if (((LPSDKContextImpl) getLPSDKContext()).hasParentRoom() ? ((LPSDKContextImpl) getLPSDKContext()).getRoomData().parentRoomInfo.roomConfig.enableMixStreamPad == 1 : getLPSDKContext().getPartnerConfig().roomConfig.enableMixStreamPad == 1) {
            getLPSDKContext().getRoomServer().requestBroadcastCache("mix_stream_pad");
        }
    }

    private void sendVirtualChat(long studyDuration) {
        // Any running timer is disposed first so only one ticks at a time.
        RxUtils.dispose(disposableOfVirtualChatTimer);
        // The first tick fires at once with count 0, then one per second; each tick gets the count
        // with the fixed studyDuration.
        disposableOfVirtualChatTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(aLong -> onVirtualChatTick(studyDuration, aLong));
    }

    private void requestSDKReport() {
        LPSDKReportModel sdkReportModel = new LPSDKReportModel(getLPSDKContext().getContext());
        sdkReportModel.sdkName = "BJLiveCore";
        sdkReportModel.sdkVersion = "4.20.0";
        sdkReportModel.partnerId = getLPSDKContext().getPartnerId();
        sdkReportModel.roomId = String.valueOf(getLPSDKContext().getRoomInfo().roomId);
        sdkReportModel.roomType = getLPSDKContext().getRoomInfo().roomType.getType();
        sdkReportModel.webrtcType = getLPSDKContext().getRoomInfo().webRTCType;
        LPUserModel userModel = getLPSDKContext().getCurrentUser();
        // With no current user, the report is sent without user id, number, role or group.
        if (userModel != null) {
            sdkReportModel.userId = userModel.userId;
            sdkReportModel.userNumber = userModel.number;
            sdkReportModel.userRole = userModel.type.getType();
            sdkReportModel.userGroup = userModel.groupId;
        }
        String reportUrl = getLPSDKContext().getPartnerConfig().reportSDKUrl;
        // The report is posted only when the configured base URL is non-empty and starts with
        // "http". "/sdkreport" is appended to that base.
        if (!TextUtils.isEmpty(reportUrl) && (reportUrl.startsWith("http") || reportUrl.startsWith("https"))) {
            String url = reportUrl + "/sdkreport";
            disposableOfReportSDK = getLPSDKContext().getWebServer().postSDKReport(url, sdkReportModel)
                    .subscribe(v -> onSDKReportSuccess(v), e1 -> onSDKReportError(e1));
        }
    }

}
