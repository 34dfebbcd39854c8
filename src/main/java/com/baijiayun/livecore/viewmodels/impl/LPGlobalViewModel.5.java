package com.baijiayun.livecore.viewmodels.impl;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livecore.ChatServerImpl;
import com.baijiayun.livecore.LPSDKContextImpl;
import com.baijiayun.livecore.QuizManager;
import com.baijiayun.livecore.R;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.LPAnswerRecordModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPGroupAwardModel;
import com.baijiayun.livecore.models.LPGroupInfoAwardModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPQuestionForbidResModel;
import com.baijiayun.livecore.models.LPQuestionPullResModel;
import com.baijiayun.livecore.models.LPRoomForbidAllModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.LPStudyRoomTutorAnswerModel;
import com.baijiayun.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomBlockedUserModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomClassStartModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomClassSwitchModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomCloudRecordStartProcessingModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserStateModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatAllModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomRollCallModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.e;
import io.reactivex.subjects.f;
import io.reactivex.z;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 全局
 */
public class LPGlobalViewModel extends LPBaseViewModel {

    private e<LPResRoomForbidListModel> publishSubjectGetForbidList;
    private e<LPResRoomBlockedUserModel> publishSubjectBlockedUser;

    //broadcast from server
    private e<LPKVModel> publishSubjectForBroadcastRev;

    //broadcast cache from server
    private e<LPKVModel> publishSubjectForBroadcastCacheRev;

    private f<Boolean> publishSubjectForbidChatSelf;
    private e<Boolean> publishSubjectOfScreenStop;
    private e<LPResRoomLoginConflictModel> publishSubjectOfLoginConflict;

    private e<Integer> publishSubjectClassStart;//老师上课推送
    private e<Integer> publishSubjectClassSwitch;//小教室切换推送
    private e<Integer> publishSubjectClassSwitchState;//听课切换时老师进出教室
    private e<LPError> publishSubjectOfKickOut;
    private e<LPResRoomDebugModel> publishSubjectDebug;

    private e<LPResRoomCloudRecordStartProcessingModel> publishSubjectOfCloudRecordProcess;

    private e<Map<Object, LPAnswerRecordModel>> publishSubjectAnswerPullRes;
    private io.reactivex.subjects.b<LPAnswerModel> publishSubjectAnswerStart;
    private e<LPAnswerEndModel> publishSubjectAnswerEnd;
    private e<LPAnswerModel> publishSubjectAnswerUpdate;

    private e<LPStudyRoomTutorAnswerModel> subjectOfTutorAnswer;
    private io.reactivex.subjects.b<LPCommandLotteryModel> subjectOfLotteryModelStart;

    private e<LPAnswerRankModel> publishSubjectAnswerRankRes;

    private e<LPGroupAwardModel> subjectOfGroupAward;
    private io.reactivex.subjects.b<LPGroupInfoAwardModel> subjectOfGroupInfoAward;

    private e<LPRoomForbidChatResult> publishSubjectOfForbidAllChat;

    private e<LPResRoomUserInModel> publishSubjectUserIn;

    private OnPhoneRollCallListener rollCallListener;
    private e<LPSpeakInviteModel> publishSubjectOfSpeakInvite;
    private boolean isClassStarted;

    private f<Boolean> publishSubjectOfQuestionForbidStatus;

    private boolean isQuestionForbidStatus;

    /**
     * These flags are volatile because the forbid timers can update them off the thread that reads
     * them.
     */
    private volatile boolean isGroupForbidChat, isSuperGroupForbidChat;

    private Disposable subscriptionOfGroupForbidChatTimer;

    /**
     * Maps group id to award count. It is rebuilt from each group-info snapshot and incremented by
     * one for each single award.
     */
    private Map<Integer, Integer> awardGroupMap;

    // region LPGlobalViewModel-网络状态

    private void onNetworkChanged(Connectivity event) throws Exception {
        // Only the CONNECTED and DISCONNECTED states raise errors. Every other state change is
        // ignored. While connected, only the values 0 and 4 report -1002.
        if (event.r() == NetworkInfo.State.CONNECTED) {
            switch (event.y()) {
                case 0:
                case 4:
                    getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1002));
                    break;
            }
        } else if (event.r() == NetworkInfo.State.DISCONNECTED) {
            getLPSDKContext().getRoomErrorListener().onLivingError(
                    new LPError(-1001, getLPSDKContext().getContext().getString(R.string.network_not_available))
            );
        }
    }
    // endregion

    // region LPGlobalViewModel-房间广播

    /**
     * 服务端广播
     */
    private void onBroadcastMessage(LPJsonModel jsonModel) throws Exception {
        // A payload without "key" throws here, before any subscriber is reached.
        String key = jsonModel.data.get("key").getAsString();
        // This key goes only to the virtual chat handler and is never emitted to broadcast
        // subscribers.
        if ("live_room_virtual_chat_art_config".equals(key)) {
            handleVirtualChatSignal(jsonModel);
        } else {
            LPKVModel kvModel = new LPKVModel(key, jsonModel.data.get("value"));
            publishSubjectForBroadcastRev.onNext(kvModel);
        }
    }

    /**
     * 服务端缓存广播
     */
    private void onCachedBroadcastMessage(LPJsonModel jsonModel) throws Exception {
        // The key is read outside the try, so a payload without "key" still propagates. Anything
        // thrown inside the try is printed and dropped.
        String key = jsonModel.data.get("key").getAsString();
        try {
            LPKVModel kvModel = new LPKVModel(key, jsonModel.data.get("value"));
            // Marks the value as replayed from the server cache, so subscribers can tell it from a
            // live broadcast.
            kvModel.isFromCache = true;
            publishSubjectForBroadcastCacheRev.onNext(kvModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region LPGlobalViewModel-房间连接
    private void onUserIn(LPResRoomUserInModel roomUserInModel) throws Exception {
        publishSubjectUserIn.onNext(roomUserInModel);
    }
    // endregion

    // region LPGlobalViewModel-用户状态变化改变

    private void onUserStateChanged(LPResRoomUserStateModel userStateModel) throws Exception {
        // Any state without a forbidSendMessage entry, including a null userState, emits false and
        // lifts the self-forbid.
        if (userStateModel.userState != null) {
            if (userStateModel.userState.forbidSendMessage != null) {
                handleSelfForbidChatWithTime(userStateModel.userState.forbidSendMessage.duration);
                return;
            }
        }
        publishSubjectForbidChatSelf.onNext(false);
    }

    // endregion

    // region LPGlobalViewModel-点名
    private boolean canHandleRollCall(LPRoomRollCallModel rollCallModel) throws Exception {
        // onRollCallStarted calls rollCallListener without a null check, so it relies on this
        // returning true first.
        return !getLPSDKContext().isAudition() && rollCallListener != null;
    }

    private void onRollCallTimeout(@SuppressWarnings("unused") Long aLong) throws Exception {
        boolean admin = isAdmin();
        boolean isSendEndRollCall;
        // In new group rooms with assistant roll call enabled, group teachers and assistants end
        // the roll call. Otherwise only admins do. The listener is told of the timeout whichever
        // role this user has.
        if (getLPSDKContext().getRoomInfo().newGroupLive == 1) {
            if (getLPSDKContext().getPartnerConfig().enableAssistantRollCall) {
                //rollCall权限细分至助教
                isSendEndRollCall = getLPSDKContext().isGroupTeacherOrAssistant();
            } else {
                isSendEndRollCall = admin;
            }
        } else {
            isSendEndRollCall = admin;
        }
        if (isSendEndRollCall) {
            getLPSDKContext().getRoomServer().endRollCall(getLPSDKContext().getGroupId());
        }
        {//提示没人响应点名
            if (rollCallListener != null) {
                rollCallListener.onRollCallTimeOut();
            }
        }
    }

    /**
     * Answering cancels the countdown, so the timeout path cannot end the roll call after the user
     * has responded.
     */
    private void responseRollCallAndDispose(Disposable subscription) {
        getLPSDKContext().getRoomServer().responseRollCall();
        RxUtils.dispose(subscription);
    }

    /**
     * The countdown starts before the listener is shown. It runs for duration seconds and reports
     * the timeout on the main thread.
     */
    private void onRollCallStarted(LPRoomRollCallModel rollCallModel) throws Exception {
        //start countdown task
        Disposable subscription = z.timer(rollCallModel.duration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRollCallTimeout);
        rollCallListener.onRollCall(rollCallModel.duration, () -> responseRollCallAndDispose(subscription));
    }

    // endregion

    // region LPGlobalViewModel-上课推送

    private void onClassStarted(LPResRoomClassStartModel classStartModel) throws Exception {
        // The flag is set before subscribers are notified, so they already see the class as
        // started.
        isClassStarted = true;
        // The speak queue view model may be absent, so it is checked for null.
        if (getLPSDKContext().getSpeakQueueVM() != null) {
            getLPSDKContext().getSpeakQueueVM().onClassStart();
        }
        publishSubjectClassStart.onNext(0);
        // The cloud record is requested here only when auto-recording at start time is off, or
        // when the room is long-term.
        if (!getLPSDKContext().getPartnerConfig().autoCloudRecordOnStartTime || getLPSDKContext().getRoomInfo().isLongTerm) {
            autoRequestCloudRecord();
        }
    }

    // endregion

    // region LPGlobalViewModel-调试命令:logout/goback/throw_screen_stop


    private void onDebugCommand(LPResRoomDebugModel jsonModel) throws Exception {
        // A command without "command_type" is ignored without any error.
        if (jsonModel == null || jsonModel.data == null || jsonModel.data.get("command_type") == null) {
            return;
        }
        final String command_type = jsonModel.data.get("command_type").getAsString();// force logout
        String logoutMessage = getLPSDKContext().getContext().getString(R.string.bjy_live_logout_kick_out);
        if ("logout".equals(command_type)) {
            if (jsonModel.data.has("code")) {
                // For logout codes 1 and 5 (via default) and for unknown codes, not_block == 1
                // yields -1047. Anything else yields -1018.
                switch (jsonModel.data.get("code").getAsInt()) {
                    case 1:
                        if (jsonModel.data.has("not_block")) {
                            if (jsonModel.data.get("not_block").getAsInt() == 1) {
                                publishSubjectOfKickOut.onNext(LPError.getNewError(-1047, logoutMessage));
                            } else {
                                publishSubjectOfKickOut.onNext(LPError.getNewError(-1018, logoutMessage));
                            }
                        } else {
                            publishSubjectOfKickOut.onNext(LPError.getNewError(-1018, logoutMessage));
                        }
                        break;
                    case 2:
                        LPError error = LPError.getNewError(-1044, getLPSDKContext().getContext().getString(R.string.bjy_live_logout_class_room_close));
                        publishSubjectOfKickOut.onNext(error);
                        break;
                    case 3:
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1045, getLPSDKContext().getContext().getString(R.string.bjy_live_logout_presenter_leave)));
                        break;
                    case 4:
                        // The audition end info must hold at least two entries.
                        String[] info = getLPSDKContext().getAuditionEndInfo();
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1032, info[0], info[1]));
                        break;
                    case 6:
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1049, getLPSDKContext().getContext().getString(R.string.bjy_live_class_end_kick_out_tips)));
                        break;
                    case 7:
                        LPError error2 = LPError.getNewError(-1050);
                        // Code 7 requires a "params" object in the payload. Without it this line
                        // throws.
                        error2.setParams(jsonModel.data.get("params").getAsJsonObject());
                        publishSubjectOfKickOut.onNext(error2);
                        break;
                    default:
                        if (jsonModel.data.has("not_block")) {
                            if (jsonModel.data.get("not_block").getAsInt() == 1) {
                                publishSubjectOfKickOut.onNext(LPError.getNewError(-1047, logoutMessage));
                            } else {
                                publishSubjectOfKickOut.onNext(LPError.getNewError(-1018, logoutMessage));
                            }
                        } else {
                            publishSubjectOfKickOut.onNext(LPError.getNewError(-1018, logoutMessage));
                        }
                        break;
                }
            } else {
                if (jsonModel.data.has("not_block")) {
                    if (jsonModel.data.get("not_block").getAsInt() == 1) {
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1047, logoutMessage));
                    } else {
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1018, logoutMessage));
                    }
                } else {
                    publishSubjectOfKickOut.onNext(LPError.getNewError(-1018, logoutMessage));
                }
            }
        }
        // The command checks are separate ifs, but only one can match, since command_type is a
        // single string.
        if ("goback".equals(command_type)) {
            // Goback is applied only when it is addressed to the current user. A null "to" throws
            // here.
            if (jsonModel.to.equals(getLPSDKContext().getCurrentUser().userId)) {
                if (jsonModel.data.has("not_block")) {
                    if (jsonModel.data.get("not_block").getAsInt() == 1) {
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1047, logoutMessage));
                    } else {
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1018, logoutMessage));
                    }
                } else {
                    publishSubjectOfKickOut.onNext(LPError.getNewError(-1018, logoutMessage));
                }
            }
        }
        if ("throw_screen_stop".equals(command_type)) {
            publishSubjectOfScreenStop.onNext(true);
        }
        if ("coach_answer_question".equals(command_type)) {
            JsonElement element = jsonModel.data.get("value");
            if (element instanceof JsonObject) {
                subjectOfTutorAnswer.onNext(LPJsonUtils.parseJsonObject((JsonObject) element, LPStudyRoomTutorAnswerModel.class));
            }
        }
    }

    // endregion

    private void publishDebugMessage(LPResRoomDebugModel messageModel) throws Exception {
        publishSubjectDebug.onNext(messageModel);
    }

    // region LPGlobalViewModel-登录异常

    private void onLoginConflict(LPResRoomLoginConflictModel loginConflictModel) throws Exception {
        // Local publishing and playback stop before the error is reported. Both servers are
        // disconnected only after subscribers have been told of the conflict.
        getLPSDKContext().getAVManager().getRecorder().stopPublishing();
        getLPSDKContext().getAVManager().getPlayer().release();
        getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1013, "login conflict"));
        publishSubjectOfLoginConflict.onNext(loginConflictModel);
        ((QuizManager) getLPSDKContext().getRoomServer()).disconnect();
        ((ChatServerImpl) getLPSDKContext().getChatServer()).disconnect();
    }


    // endregion

    // region LPGlobalViewModel-邀请老师/助教加入连麦

    private void onSpeakInvite(LPSpeakInviteModel speakInviteModel) throws Exception {
        publishSubjectOfSpeakInvite.onNext(speakInviteModel);
    }

    // endregion

    // region LPGlobalViewModel-小班课切换状态


    /**
     * 小班教室切换检查
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean onClassSwitchCheck(LPResRoomClassSwitchModel classSwitchModel) throws Exception {
        // The tutor flag is captured before any change, so a real change can be detected below.
        boolean isTutor = ((LPSDKContextImpl) getLPSDKContext()).isTutor();
        // Only teachers or assistants in a room without a parent room switch the tutor flag.
        boolean classStatus = getLPSDKContext().isTeacherOrAssistant() && getLPSDKContext().getEnterRoomConfig().parentRoomInfo == null;
        if (classStatus) {
            // A class type of -1 toggles the flag. A type of 0 sets tutor, and any other type
            // clears it.
            if (classSwitchModel.classType == -1) {
                ((LPSDKContextImpl) getLPSDKContext()).setTutor(!isTutor);
            } else {
                ((LPSDKContextImpl) getLPSDKContext()).setTutor(classSwitchModel.classType == 0);
            }
        }
        // The state is emitted only when the tutor flag actually changed.
        if (isTutor != ((LPSDKContextImpl) getLPSDKContext()).isTutor()) {
            publishSubjectClassSwitchState.onNext(0);
        }
        // Returns true when this room has a parent room.
        return (getLPSDKContext().getEnterRoomConfig().parentRoomInfo != null);
    }

    private void onClassSwitch(LPResRoomClassSwitchModel classSwitchModel) throws Exception {
        long rootId = getLPSDKContext().getEnterRoomConfig().roomInfo.roomId;
        AliYunLogHelper.getInstance().addDebugLog("class_switch 小教室 roomId=" + rootId
                + ", classSwitchModel.classId=" + classSwitchModel.classId
                + ", isParentRoom=" + ((LPSDKContextImpl) getLPSDKContext()).isParentRoom());
        // classId不为空、当前是父教室且classId与roomId不同时，不切换
        if (TextUtils.isEmpty(classSwitchModel.classId) || !((LPSDKContextImpl) getLPSDKContext()).isParentRoom()
                || String.valueOf(rootId).equals(classSwitchModel.classId)) {
            ((QuizManager) getLPSDKContext().getRoomServer()).disconnect();
            ((ChatServerImpl) getLPSDKContext().getChatServer()).disconnect();
            // Both servers are disconnected before subscribers hear of the switch.
            publishSubjectClassSwitch.onNext(0);
        }
    }

    // endregion

    // region LPGlobalViewModel-禁言

    private void onForbidListReceived(LPResRoomForbidListModel jsonModel) throws Exception {
        publishSubjectGetForbidList.onNext(jsonModel);
    }

    private void onBlockedUserReceived(LPResRoomBlockedUserModel jsonModel) throws Exception {
        publishSubjectBlockedUser.onNext(jsonModel);
    }

    private void onQuestionPullRes(LPQuestionPullResModel questionPullResModel) throws Exception {
        // Subscribers are notified before the field updates, so they read the previous value
        // during onNext.
        publishSubjectOfQuestionForbidStatus.onNext(questionPullResModel.forbidStatus);
        isQuestionForbidStatus = questionPullResModel.forbidStatus;
    }

    private void onQuestionForbid(LPQuestionForbidResModel questionForbidResModel) throws Exception {
        // A match on either the user id or the user number applies the change.
        if (getLPSDKContext().getCurrentUser().getUserId().equals(questionForbidResModel.to.getUserId())
                || getLPSDKContext().getCurrentUser().getNumber().equals(questionForbidResModel.to.getNumber())) {
            publishSubjectOfQuestionForbidStatus.onNext(questionForbidResModel.isForbid);
            isQuestionForbidStatus = questionForbidResModel.isForbid;
        }
    }

    private void onCloudRecordProcessing(LPResRoomCloudRecordStartProcessingModel processingModel) throws Exception {
        publishSubjectOfCloudRecordProcess.onNext(processingModel);

    }

    private void onAnswerStart(LPAnswerModel answerModel) throws Exception {
        publishSubjectAnswerStart.onNext(answerModel);
    }

    private void onAnswerEnd(LPAnswerEndModel answerModel) throws Exception {
        publishSubjectAnswerEnd.onNext(answerModel);
    }

    private void onAnswerUpdate(LPAnswerModel answerModel) throws Exception {
        publishSubjectAnswerUpdate.onNext(answerModel);
    }

    private void onAnswerPullRes(LPJsonModel jsonModel) throws Exception {
        // A payload without a "record" object throws here.
        JsonObject temp = jsonModel.data.get("record").getAsJsonObject();
        Type type = new TypeToken<Map<String, LPAnswerRecordModel>>() {
        }.getType();
        // Gson builds the map with String keys, even though it is typed with Object keys.
        Map<Object, LPAnswerRecordModel> map = LPJsonUtils.gson.fromJson(temp, type);
        publishSubjectAnswerPullRes.onNext(map);
    }

    private static void onAnswerPullError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }


    private void onAnswerRankRes(LPAnswerRankModel answerRankResModel) throws Exception {
        publishSubjectAnswerRankRes.onNext(answerRankResModel);
    }

    private void onForbidAllChat(LPRoomForbidChatAllModel forbidChatAllModel) throws Exception {
        // Both handlers run before the flags are read. The room-wide forbid takes precedence over
        // the group forbid, and the result is unforbidden only when neither is set.
        handleSuperGroupForbidChatWithTime(false, forbidChatAllModel.superDuration);
        handleGroupForbidChatWithTime(false, forbidChatAllModel.duration);
        LPRoomForbidChatResult result;
        if (isSuperGroupForbidChat) {
            result = getForbidChatResult(true, LPConstants.LPForbidChatType.TYPE_ALL);
        } else if (isGroupForbidChat) {
            result = getForbidChatResult(true, LPConstants.LPForbidChatType.TYPE_GROUP);
        } else {
            result = getForbidChatResult(false, LPConstants.LPForbidChatType.TYPE_ALL);
        }
        publishSubjectOfForbidAllChat.onNext(result);
    }

    private void onGroupForbidChat(LPRoomForbidAllModel forbidAllModel) throws Exception {
        // Group 0 is handled as room-wide. The pending group timer is cancelled and the duration
        // goes to the room-wide handler.
        if (forbidAllModel.group == 0) {
            // A duration of 0 or less clears the group flag.
            isGroupForbidChat = forbidAllModel.duration > 0;
            RxUtils.dispose(subscriptionOfGroupForbidChatTimer);
            handleSuperGroupForbidChatWithTime(true, forbidAllModel.duration);
            return;
        }

        // A forbid for any other group is ignored.
        if (forbidAllModel.group == getLPSDKContext().getCurrentUser().groupId) {
            handleGroupForbidChatWithTime(true, forbidAllModel.duration);
        }
    }

    private void onGroupAward(LPGroupAwardModel model) throws Exception {
        Integer current = 0;
        // A missing or null count starts at 0. For example, group 3 holding 2 becomes 3.
        if (awardGroupMap.containsKey(model.group)) {
            current = awardGroupMap.get(model.group);
        }
        awardGroupMap.put(model.group, (current == null ? 0 : current) + 1);
        subjectOfGroupAward.onNext(model);
    }

    private void onGroupInfoAward(LPGroupInfoAwardModel model) throws Exception {
        // The map is cleared first, so groups missing from the snapshot lose their counts instead
        // of keeping stale ones.
        awardGroupMap.clear();
        for (LPGroupInfoAwardModel.GroupsBean bean : model.groups) {
            awardGroupMap.put(bean.group, bean.count);
        }
        subjectOfGroupInfoAward.onNext(model);
    }


    /**
     * 校验抽奖指令是否有效
     */
    private static boolean isValidLottery(LPCommandLotteryModel lotteryModel) throws Exception {
        //判断该抽奖指令是否有效
        boolean effectiveBeginTime = lotteryModel.duration > 0L && lotteryModel.beginTime > 0L;
        // A lottery is valid only when both duration and beginTime are positive. A zero in either
        // rejects it.
        return effectiveBeginTime;
    }

    private static void logLotteryStart(LPCommandLotteryModel lotteryModel) throws Exception {
        AliYunLogHelper.getInstance().addVerboseLog("口令抽奖开始:" + lotteryModel.command + "--剩余时间:" + lotteryModel.duration);
    }

    private void onLotteryStart(LPCommandLotteryModel model) throws Exception {
        subjectOfLotteryModelStart.onNext(model);
    }
}
