package com.baijiayun.livecore.viewmodels.impl;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.R;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAnswerSheetModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPDivideGroupModel;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.roomresponse.LPReRoomStudentAuthModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomCloudRecordStartProcessingModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomStudentPPTAuthModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.e;
import io.reactivex.z;
import java.util.HashMap;
import java.util.Map;

/**
 * Room-wide view model. It issues the requests sent once the room launches, and the teacher-side
 * broadcast commands. Each command is gated by role. A denied call is not sent; instead it reports
 * LPError -1014 to the room error listener.
 */
public class LPGlobalViewModel extends LPBaseViewModel {


    private boolean isSubscribe;

    private boolean hasReloadHistroyMessage;
    private boolean enableLiveRoomSendVirtualChat;
    private int maxCustomBroadcastLength;

    private final LPKVOSubject<LPConstants.RoomLayoutMode> roomLayoutSwitchSubscribe;

    private LPKVOSubject<Boolean> forbidOfStudentSwitchPPT;

    private OnPhoneRollCallListener rollCallListener;

    // 云端录制处理中状态 topic
    private e<LPResRoomCloudRecordStartProcessingModel> publishSubjectOfCloudRecordProcess;


    private LPDebugViewModel debugViewModel;
    private boolean isClassStarted;

    /**
     * Resets the subscription and history-reload flags and drops observers after the base destroy.
     * It also releases the debug view model and the roll-call listener, so none of them outlive
     * the room.
     */
    public void onDestroy() {
        super.destroy();
        isSubscribe = false;
        hasReloadHistroyMessage = false;
        unSubscribeObservers();

        if (debugViewModel != null) {
            debugViewModel.onDestroy();
        }
        rollCallListener = null;
    }

    public void onPostRoomLaunchSuccess() {
        // 非老师、助教请求问答
        if (!isAdmin()) {
            getLPSDKContext().getRoomServer().sendQuizReq(getLPSDKContext().getCurrentUser().getNumber());
        }
        // 请求广播缓存
        requestBroadcastCachePost();
        // 请求老师是否授权ppt操作
        getLPSDKContext().getRoomServer().requestStudentPPTAuth(false, new LPResRoomStudentPPTAuthModel());
        // 多人小班课请求学生画笔授权
        if (getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
            // Drawing authorization is requested only in NewSmallGroup rooms.
            getLPSDKContext().getRoomServer().requestStudentDrawingAuth(false, new LPReRoomStudentAuthModel());
        }
        // 请求镜像
        getLPSDKContext().getRoomServer().requestMirrorModeList();
        requestSDKReport();
        // Virtual chat is enabled only when the partner config allows it and the room is not
        // push-live. This class only ever sets the flag to true, and onDestroy does not reset it.
        if (getLPSDKContext().getPartnerConfig().enableLiveRoomSendVirtualChat
                && !getLPSDKContext().getRoomInfo().isPushLive) {
            enableLiveRoomSendVirtualChat = true;
            getVirtualChatArtJsonFileUrl();
        }
    }

    public void onRoomLaunchSuccess() {
        // The VIDEO and LIVE_WALL templates start in gallery layout.
        if (getLPSDKContext().getPartnerConfig().templateName == LPConstants.TemplateType.VIDEO ||
                getLPSDKContext().getPartnerConfig().templateName == LPConstants.TemplateType.LIVE_WALL) {
            // GALLERY is stored without notifying observers, so current subscribers are not told
            // of this default. They see it only when they read the value or on the next notified
            // change.
            roomLayoutSwitchSubscribe.setParameterWithoutNotify(LPConstants.RoomLayoutMode.GALLERY);
        }

        // This notifies observers. Only the value 1 forbids page switching by default; any other
        // value allows it.
        forbidOfStudentSwitchPPT.setParameter(getLPSDKContext().getPartnerConfig().liveStudentDisablePageChangeDefault == 1);

        // 请求用户状态
        getLPSDKContext().getRoomServer().requestUserState(getLPSDKContext().getCurrentUser().getNumber());
        // 请求全体禁言状态
        getLPSDKContext().getRoomServer().requestForbidChatAll(getLPSDKContext().getCurrentUser().groupId);

        makeCustomBroadcastList();
        requestBroadcastCache();

        isClassStarted = getLPSDKContext().getRoomLoginModel().started;

        // Only the teacher sends the class start and end time. Assistants do not.
        if (getLPSDKContext().getCurrentUser().type == LPConstants.LPUserType.Teacher) {
            getLPSDKContext().getRoomServer().sendClassTime(getLPSDKContext().getRoomInfo().startTime, getLPSDKContext().getRoomInfo().endTime);
        }

        // When there is no customerBroadcast config, maxCustomBroadcastLength keeps its previous
        // value, which is 0 on a fresh instance.
        if (getLPSDKContext().getPartnerConfig() != null && getLPSDKContext().getPartnerConfig().customerBroadcast != null) {
            maxCustomBroadcastLength = getLPSDKContext().getPartnerConfig().customerBroadcast.maxLength;
        }

        // A new debug view model is built on each launch success. onDestroy is where it gets
        // destroyed.
        debugViewModel = new LPDebugViewModel(getLPSDKContext());

        getLPSDKContext().getRoomServer().requestGroupInfoAward();
        getLPSDKContext().getRoomServer().requestCommandLotteryStatus();
        // With classSubType 1, the study-room state is requested, plus the tutor group when
        // selfStudyTeachQuickly is 1. Any other classSubType requests the
        // classroom_real_start_time broadcast cache instead.
        if (getLPSDKContext().getRoomInfo().classSubType == 1) {
            getLPSDKContext().getRoomServer().requestStudyActiveUserStatus();
            getLPSDKContext().getRoomServer().requestStudyTimeRank();
            getLPSDKContext().getRoomServer().requestStudyRoomStatus();
            if (getLPSDKContext().getPartnerConfig().selfStudyTeachQuickly == 1) {
                getLPSDKContext().getRoomServer().requestTutorGroup();
            }
        } else {
            getLPSDKContext().getRoomServer().requestBroadcastCache("classroom_real_start_time");
        }
        // Every role except Student requests the roll-call result for this room and group.
        if (getLPSDKContext().getCurrentUser().type != LPConstants.LPUserType.Student) {
            getLPSDKContext().getRoomServer().requestRollCallResult(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getGroupId());
        }

        // The warm-up video is loaded only in rooms that are not NewSmallGroup. The result is
        // handled on the main thread.
        if (getLPSDKContext().getRoomInfo().roomType != LPConstants.LPRoomType.NewSmallGroup) {
            getLPSDKContext().getWebServer().f(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getRoomToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.c.a(this))
                    .subscribe(lpWarmingUpVideoModel -> onWarmingUpVideoLoaded(lpWarmingUpVideoModel));
        }

        if (getLPSDKContext().getPartnerConfig().liveRoomBroadcast) {
            getLPSDKContext().getWebServer().d(String.valueOf(getLPSDKContext().getRoomInfo().roomId),
                    getLPSDKContext().getRoomToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.c.a(this))
                    .subscribe(s -> onLiveBroadcastLoaded(s));
        }


        // The mix-screen state is requested only when the partner config enables the public
        // button.
        if (getLPSDKContext().getPartnerConfig().enableLiveSellUserPublicButton) {
            getLPSDKContext().getRoomServer().requestMixScreenChange(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getCurrentUser());
        }
        // 请求 PK 状态
        getLPSDKContext().getRoomServer().requestPKStatus(getLPSDKContext().getCurrentUser().getNumber());
        // Seat-list errors are only printed, so on failure onSeatListLoaded is never called. The
        // result is delivered on the main thread.
        if (getLPSDKContext().getCurrentUser().getType() == LPConstants.LPUserType.Student
                && getLPSDKContext().getPartnerConfig().industryType == 1) {
            getLPSDKContext().getWebServer().a(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getCurrentUser().name, getLPSDKContext().getCurrentUser().number, getLPSDKContext().getCurrentUser().avatar, getLPSDKContext().getRoomToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.c.a(this))
                    .subscribe(seatList -> onSeatListLoaded(seatList), Throwable::printStackTrace);
        }
    }

    public void requestAnswerSheetEnd() {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(new Object());
            // Sent with the third flag false, like answer_start, component_destroy, mute_all_mic
            // and tool_timer_revoke. Most other broadcasts here pass true.
            getLPSDKContext().getRoomServer().requestBroadcastSend("answer_end", jsonObject, false, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    public void requestAnswerSheetStart(LPAnswerSheetModel msg) {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(msg);
            getLPSDKContext().getRoomServer().requestBroadcastSend("answer_start", jsonObject, false, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 设置画笔教具颜色
    public void requestAuthPaintColor(Map<String, String> map) {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(map);
            getLPSDKContext().getRoomServer().requestBroadcastSend("paint_color", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 课堂倒计时
    public void requestBJTimer(LPBJTimerModel bjTimerModel) {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(bjTimerModel);
            getLPSDKContext().getRoomServer().requestBroadcastSend("bjy_timer_countdown", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 请求开始或停止云录制
    public void requestCloudRecord(boolean isRecord) {
        if (isAdmin()) {
            // The room's WebRTC type and record signal go along with the record request.
            Map<String, Object> keyValueMap = new HashMap<>();
            keyValueMap.put("webrtc_type", getLPSDKContext().getRoomInfo().webRTCType);
            keyValueMap.put("record_signal", getLPSDKContext().getRoomInfo().recordSignal);
            getLPSDKContext().getRoomServer().requestRecordCourse(isRecord, getLPSDKContext().getCurrentUser().type, keyValueMap);
        } else {
            LPRoomStatusListener statusListener = getLPSDKContext().getRoomErrorListener();
            // The hint is formatted from the role-permission text and the cloud-record label.
            String hint = getResources().getString(R.string.lp_recorder_hint, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission), getResources().getString(R.string.lp_override_cloud_record));
            statusListener.onLivingError(new LPError(-1014, hint));
        }
    }

    public z<LPResRoomCloudRecordStartProcessingModel> requestCloudRecordStartProcessing() {
        if (canCloudRecord()) {
            // 先清除一下课件上的内容
            if (getLPSDKContext().getRoomInfo().roomType != LPConstants.LPRoomType.NewSmallGroup) {
                getLPSDKContext().getRoomServer().requestCloudRecordShapeClean(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getCurrentUser().userId);
            }
            getLPSDKContext().getRoomServer().requestCloudRecordStartProcessing();
        }
        // The subject is returned even when canCloudRecord() is false. In that case no request is
        // sent, and the caller only gets whatever the subject emits later.
        return publishSubjectOfCloudRecordProcess;
    }

    public void requestComponentDestroy(LPConstants.ComponentType component) {
        if (isAdmin()) {
            LPComponentDestroyModel.ValueBean valueBean = new LPComponentDestroyModel.ValueBean();
            valueBean.component = component.getComponentType();
            JsonObject jsonObject = LPJsonUtils.toJsonObject(valueBean);
            getLPSDKContext().getRoomServer().requestBroadcastSend("component_destroy", jsonObject, false, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 分组信息
    public void requestDivideGroup(LPDivideGroupModel divideGroupModel) {
        if (isAdmin()) {
            // Going through a JSON string lets any shape the model serializes to be sent as a
            // JsonElement, not just an object.
            String jsonString = LPJsonUtils.gson.toJson(divideGroupModel);
            JsonElement jsonElement = LPJsonUtils.gson.fromJson(jsonString, JsonElement.class);
            getLPSDKContext().getRoomServer().requestBroadcastSend("divide_group", jsonElement, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    /**
     * 禁麦开关
     *
     * @param forbid 禁麦或解除禁麦
     */
    public void requestForbidAllAudio(boolean forbid) {
        if (isAdmin()) {
            // The payload is built by string concatenation with an unquoted key and a boolean
            // literal, e.g. "{forbid:true}". The raise-hand and PPT switches below send 1 or 0
            // instead.
            JsonElement jsonElement = LPJsonUtils.jsonParser.parse("{forbid:" + forbid + "}");
            getLPSDKContext().getRoomServer().requestBroadcastSend("forbid_mic_change", jsonElement, true, true);
        } else {
            // This denial carries only the code, with no message. The same holds for the
            // raise-hand and PPT switch denials.
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014));
        }
    }

    public void requestForbidAllChat(boolean forbidAll) {
        // Main-room teachers and assistants are checked first. Group teachers and assistants only
        // reach the next branch.
        if (getLPSDKContext().isTeacherOrAssistant()) {
            JsonElement jsonElement = LPJsonUtils.jsonParser.parse("{forbidAll:" + (forbidAll ? 1 : 0) + "}");
            getLPSDKContext().getRoomServer().requestBroadcastSend("forbid_all_change", jsonElement, true, true);
            // 禁言时长（秒），-1 为解除
            int during = forbidAll ? 24 * 3600 : -1;
            getLPSDKContext().getRoomServer().requestForbidAll(getLPSDKContext().getCurrentUser(), getLPSDKContext().getGroupId(), during);
            getLPSDKContext().getChatServer().requestForbidAll(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getCurrentUser(), getLPSDKContext().getGroupId(), during);
        } else if (getLPSDKContext().isGroupTeacherOrAssistant()) {
            int during = forbidAll ? 24 * 3600 : -1;
            getLPSDKContext().getRoomServer().requestForbidAll(getLPSDKContext().getCurrentUser(), getLPSDKContext().getGroupId(), during);
            getLPSDKContext().getChatServer().requestForbidAll(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getCurrentUser(), getLPSDKContext().getGroupId(), during);
        } else {
            LPRoomStatusListener statusListener = getLPSDKContext().getRoomErrorListener();
            String hint = getResources().getString(R.string.lp_forbid_chat_hint, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission));
            statusListener.onLivingError(new LPError(-1014, hint));
        }
    }

    // 请求禁言列表
    public void requestForbidList() {
        // 老师、助教、小班老师、小班助教可以点
        if (!getLPSDKContext().isTeacherOrAssistant() && !getLPSDKContext().isGroupTeacherOrAssistant()) {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        } else {
            getLPSDKContext().getRoomServer().requestForbidList();
        }
    }

    //举手禁用开关
    public void requestForbidRaiseHand(boolean forbid) {
        if (isAdmin()) {
            JsonElement jsonElement = LPJsonUtils.jsonParser.parse("{forbid:" + (forbid ? 1 : 0) + "}");
            getLPSDKContext().getRoomServer().requestBroadcastSend("forbid_raise_hand_change", jsonElement, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014));
        }
    }

    /**
     * 请求发送：学生是否可controlPPT
     */
    public void requestForbidStudentSwitchPPT(boolean forbid) {
        // Group teachers and assistants may also send this, unlike the isAdmin()-gated commands.
        if (getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant()) {
            JsonElement jsonElement = LPJsonUtils.jsonParser.parse("{forbid:" + (forbid ? 1 : 0) + "}");
            getLPSDKContext().getRoomServer().requestBroadcastSend("is_student_can_change_ppt", jsonElement, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014));
        }
    }

    public void requestH5PPTAuth(boolean canOperate) {
        if (getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("can_operate", canOperate);
            getLPSDKContext().getRoomServer().requestBroadcastSend("h5_ppt_auth_update", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }


    public void requestKickOutUser(String number, boolean forbidChat, boolean forbidDraw) {
        if (isAdmin()) {
            getLPSDKContext().getRoomServer().requestKickOutUser(number, forbidChat, forbidDraw);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 打开网页或者关闭网页
    public void requestOpenWebPage(LPWebPageInfoModel webPageInfoModel) {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(webPageInfoModel);
            getLPSDKContext().getRoomServer().requestBroadcastSend("web_page_info", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    public void requestPPTVideoSwitch(boolean isVideoInMain) {
        if (getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("isVideoInMain", isVideoInMain);
            getLPSDKContext().getRoomServer().requestBroadcastSend("ppt_video_switch", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    /**
     * No role check: any user can broadcast a player view update.
     */
    public void requestPlayerViewUpdate(LPPlayerViewUpdateModel playerViewUpdateModel) {
        JsonObject jsonObject = LPJsonUtils.toJsonObject(playerViewUpdateModel);
        getLPSDKContext().getRoomServer().requestBroadcastSend("player_view_update", jsonObject, true, true);
    }

    public void requestQuickMuteAllStudentMic(boolean muteAll) {
        if (isAdmin()) {
            JsonObject result = new JsonObject();
            result.addProperty("mute", muteAll);
            getLPSDKContext().getRoomServer().requestBroadcastSend("mute_all_mic", result, false, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 以广播发送红包数据
    public void requestRedPacket(LPRedPacketModel redPacketModel) {
        // No role check: any user can broadcast red packet data.
        JsonObject jsonObject = LPJsonUtils.toJsonObject(redPacketModel);
        getLPSDKContext().getRoomServer().requestBroadcastSend("interaction_red_packet", jsonObject, true, true);
    }

    public void requestRoomLayoutSwitch(LPConstants.RoomLayoutMode mode) {
        if (getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant()) {
            // The layout goes as a bare primitive, not inside an object.
            JsonPrimitive value = new JsonPrimitive(mode.getLayoutMode());
            getLPSDKContext().getRoomServer().requestBroadcastSend("room_layout", value, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    public void requestTimerRevoke() {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(new Object());
            getLPSDKContext().getRoomServer().requestBroadcastSend("tool_timer_revoke", jsonObject, false, true);
            // The same empty body is sent twice: first as tool_timer_revoke with the third flag
            // false, then as tool_timer_cache with it true.
            getLPSDKContext().getRoomServer().requestBroadcastSend("tool_timer_cache", jsonObject, true, true);

        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }
}
