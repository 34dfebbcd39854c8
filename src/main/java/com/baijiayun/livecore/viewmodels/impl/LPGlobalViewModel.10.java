package com.baijiayun.livecore.viewmodels.impl;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.R;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPPresenterLossRateModel;
import com.baijiayun.livecore.models.LPStudyGroupInsideModel;
import com.baijiayun.livecore.models.LPStudyRoomModel;
import com.baijiayun.livecore.models.LPStudyRoomSwitchModelInside;
import com.baijiayun.livecore.models.LPTimerModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPReRoomAnswerSendModel;
import com.baijiayun.livecore.models.roomresponse.ReceiveStudyGroupInsideModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.JsonObject;
import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 直播间全局 ViewModel
 */
public class LPGlobalViewModel extends LPBaseViewModel {

    private boolean isSubscribe;// 标记是否已经订阅过
    private boolean isForbidAll;// 是否全员禁言
    private boolean isForbidMe;// 是否自己被禁言
    private boolean isQuestionForbidStatus;// 是否禁止提问

    private boolean isClassStarted;

    private OnPhoneRollCallListener rollCallListener;
    private boolean hasReloadHistroyMessage;
    private int maxCustomBroadcastLength;

    /**
     * Runs only once per instance; the flag is set before any subscription is made, so a later
     * call is a no-op even if an earlier one threw partway through.
     */
    public void subscribeObservers() {
        if (isSubscribe) {
            return;
        }
        isSubscribe = true;

        try {
            // Network watching is skipped entirely when LiveSDK.skipNetworkCheck is set, and the
            // context then never receives connectivity changes from here.
            if (!LiveSDK.skipNetworkCheck){
                ReactiveNetwork
                        .observeNetworkConnectivity(getLPSDKContext().getContext())
                        .compose(RxUtils.observableIO2Main())
                        .as(AutoDispose.autoDisposable(this))
                        .subscribe(networkStatus -> {
                            // Every state other than DISCONNECTED counts as connected, so
                            // CONNECTING or SUSPENDED are reported as connected.
                            boolean connected = networkStatus.getDetailedState() != NetworkInfo.DetailedState.DISCONNECTED;
                            getLPSDKContext().networkConnectedChanged(connected);
                        });
            }
        }catch (IllegalArgumentException illegalArgumentException){
            // A registration failure is only logged, so the room subscriptions below are still
            // made.
            illegalArgumentException.printStackTrace();
        }

        getLPSDKContext().getRoomServer()
                .getObservableOfBroadcastReceive()
                .j(AutoDispose.autoDisposable(this))
                .subscribe(this::handleBroadcast);

        getLPSDKContext().getRoomServer()
                .getObservableOfBroadcastCache()
                .j(AutoDispose.autoDisposable(this))
                .subscribe(this::handleBroadcastCache);

        getLPSDKContext().getRoomServer().getObservableOfCustomCastReceive()
                .j(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data), Throwable::printStackTrace);

        getLPSDKContext().getRoomServer().getObservableOfCustomCastCache()
                .j(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data), Throwable::printStackTrace);


        //recv user in/out
        getLPSDKContext().getRoomServer().getObservableOfUserIn()
                .k4(AndroidSchedulers.mainThread())
                .j(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data));

        getLPSDKContext().getRoomServer().getObservableOfUserOut()
                .k4(AndroidSchedulers.mainThread())
                .j(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data));
        //公告更新
        getLPSDKContext().getRoomServer().getObservableOfNoticeChange()
                .mergeWith(getLPSDKContext().getRoomServer().getObservableOfNotice())
                .filter(lpNoticeModel -> {
                    // 公告内容为空时不更新
                    return !TextUtils.isEmpty(lpNoticeModel.content);
                })
                .compose(RxUtils.observableIO2Main())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpNoticeModel -> {
                    // Change events and the initial notice share this path, and a notice with
                    // empty content is never posted.
                    getLPSDKContext().getBus().post(lpNoticeModel);
                });
        // 管理员权限
        getObservableOfAdminAuth()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpCameraStatusModel -> getLPSDKContext().getBus().post(lpCameraStatusModel));
        // recv quiz res
        getLPSDKContext().getRoomServer().getObservableOfQuizRes()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpQuizResModel -> getLPSDKContext().getBus().post(lpQuizResModel));
        // 禁言&&解禁消息
        getLPSDKContext().getRoomServer().getObservableOfForbidChat()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpReceiveForbidChatModel -> getLPSDKContext().getBus().post(lpReceiveForbidChatModel));
        // 监听设备状态变化
        getLPSDKContext().getRoomServer().getObservableOfUserState()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpResRoomUserStateModel -> getLPSDKContext().getBus().post(lpResRoomUserStateModel));

        //点名
        getLPSDKContext().getRoomServer().getObservableOfRollCall()
                .filter(rollCall -> getLPSDKContext().isStudent())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(rollCall -> getLPSDKContext().getBus().post(rollCall));


        // The flag is set only on a start with status true; a false status does not clear it, only
        // a class_end command or setClassEnd() does.
        getLPSDKContext().getRoomServer().getObservableOfClassStart()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpClassStartModel -> {
                    getLPSDKContext().getBus().post(lpClassStartModel);
                    if (lpClassStartModel.status) {
                        isClassStarted = true;
                    }
                });

        getLPSDKContext().getRoomServer().getObservableOfCommandReceive()
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(jsonObject -> {
            // The flag is cleared before the command is posted, so bus listeners already see the
            // class as ended.
            if ("class_end".equals(jsonObject.commandType)) {
                isClassStarted = false;
            }
        }).as(AutoDispose.autoDisposable(this))
                .subscribe(jsonObject -> getLPSDKContext().getBus().post(jsonObject));

        getLPSDKContext().getRoomServer().getObservableOfLoginConfict()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(loginConflict -> getLPSDKContext().getBus().post(loginConflict));

        getLPSDKContext().getRoomServer().getObservableOfSpeakInvite()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpReceiveSpeakInviteModel -> getLPSDKContext().getBus().post(lpReceiveSpeakInviteModel));

        //监听直播间切换
        getLPSDKContext().getRoomServer().getObservableOfClassSwitch()
                .filter(lpClassSwitchModel -> !(lpClassSwitchModel.open) && isAdmin())
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpClassSwitchModel -> getLPSDKContext().getBus().post(lpClassSwitchModel));

        //禁言列表更新
        getLPSDKContext().getRoomServer().getObservableOfForbidList()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpForbidListModel -> getLPSDKContext().getBus().post(lpForbidListModel));

        //黑名单列表更新
        getLPSDKContext().getRoomServer().getObservableOfBlockedUser()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpBlockedModels -> getLPSDKContext().getBus().post(lpBlockedModels));

        // 答疑拉取消息
        getLPSDKContext().getRoomServer().getObservableOfQuestionPullRes()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpQuestionPullResModels -> {
                    getLPSDKContext().getBus().post(lpQuestionPullResModels);
                });

        //答疑禁言状态
        getLPSDKContext().getRoomServer().getObservableOfQuestionForbidRes()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpReceiveQuestionForbidModel -> {
                    getLPSDKContext().getBus().post(lpReceiveQuestionForbidModel);
                });

        //云端录制开始处理，延时一秒再通知
        getLPSDKContext().getRoomServer().getObservableOfCloudRecordStartProcessing()
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpCloudRecordStatusModel -> {
                    getLPSDKContext().getBus().post(lpCloudRecordStatusModel);
                });

        //答题开始
        getLPSDKContext().getRoomServer().getObservableOfAnswerStart()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data));

        //答题结束
        getLPSDKContext().getRoomServer().getObservableOfAnswerEnd()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data));

        //答题状态更新
        getLPSDKContext().getRoomServer().getObservableOfAnswerUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data));
        //答题拉取
        getLPSDKContext().getRoomServer().getObservableOfAnswerPullRes()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data), error -> {
                    // Pull failures reach the room error listener as code -1 carrying the
                    // throwable's message.
                    getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1, error.getMessage()));
                });
        //答题排名
        getLPSDKContext().getRoomServer().getObservableOfAnswerRankRes()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data));

        //全员禁言
        getLPSDKContext().getRoomServer().getObservableOfForbidChatAll()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(receiveForbidChatAllModel -> {
                    // Mirrors the server's forbid flag for every role, unlike the status stream
                    // below.
                    isForbidAll = receiveForbidChatAllModel.isForbid();
                    getLPSDKContext().getBus().post(receiveForbidChatAllModel);
                });
        //全员禁言状态
        getLPSDKContext().getRoomServer().getObservableOfForbidAll()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpReceiveForbidAllModel -> {
                    // Both forbid-all streams write the same flag and the last event wins; here an
                    // open status leaves the flag false unless this user is an admin.
                    isForbidAll = (lpReceiveForbidAllModel.open && isAdmin());
                    getLPSDKContext().getBus().post(lpReceiveForbidAllModel);
                });
        //分组内奖励学生获得
        getLPSDKContext().getRoomServer().getObservableOfGroupAward()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(receiveGroupAwardModel -> {
                    getLPSDKContext().getBus().post(receiveGroupAwardModel);
                });
        //分组内通知
        getLPSDKContext().getRoomServer().getObservableOfGroupInfoAward()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(receiveGroupInfoAwardModel -> {
                    getLPSDKContext().getBus().post(receiveGroupInfoAwardModel);
                });
        //命令抽奖
        getLPSDKContext().getRoomServer().getObservableOfCommandLotteryStatus()
                .filter(lpLotteryStatusModel -> {
                    // Only statuses above zero are posted, merged with lottery start events.
                    return lpLotteryStatusModel.status > 0;
                })
                .mergeWith(getLPSDKContext().getRoomServer().getObservableOfCommandLotteryStart())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(lpCommandLotteryModel -> {
                })
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpCommandLotteryModel -> {
                    getLPSDKContext().getBus().post(lpCommandLotteryModel);
                });
        //学习统计
        getLPSDKContext().getRoomServer().getObservableOfStudyTimeRank()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(receiveStudyTimeRankModel -> {
                    getLPSDKContext().getBus().post(receiveStudyTimeRankModel);
                });
        // The bus receives the inner model list, not the received wrapper.
        getLPSDKContext().getRoomServer().getObservableOfStudyActiveUserStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .map(receiveTeacherActiveTime -> receiveTeacherActiveTime.modelList)
                .as(AutoDispose.autoDisposable(this))
                .subscribe(receiveTeacherActiveTimeModels -> {
                    getLPSDKContext().getBus().post(receiveTeacherActiveTimeModels);
                });
        //讨论组 -- 切换
        getLPSDKContext().getRoomServer().getObservableOfStudyRoomSwitch()
                .observeOn(AndroidSchedulers.mainThread())
                .map(receiveSwitchDiscussionGroupModels -> {
                    // Only targetGroupId and autoSwitch are carried over; the other fields of the
                    // model stay at their defaults.
                    LPStudyRoomSwitchModelInside data = new LPStudyRoomSwitchModelInside();
                    data.targetGroupId = receiveSwitchDiscussionGroupModels.targetGroupId;
                    data.autoSwitch = receiveSwitchDiscussionGroupModels.autoSwitch;
                    return data;
                })
                .filter(data -> {
                    // The check depends only on the role, so teachers, assistants and group
                    // teachers or assistants never receive switch events.
                    return (!getLPSDKContext().isTeacherOrAssistant() && !getLPSDKContext().isGroupTeacherOrAssistant());
                })
                .map(data -> {
                    return LPStudyRoomModel.transfer(data);
                })
                .as(AutoDispose.autoDisposable(this))
                .subscribe(studyRoomModel -> {
                    getLPSDKContext().getBus().post(studyRoomModel);
                });
        //讨论组 -- 状态变化
        getLPSDKContext().getRoomServer().getObservableOfStudyRoomStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .map(receiveSwitchDiscussionGroupStatusModel -> {
                    // Status changes are posted for every role, with roomId, status and startTime
                    // copied in addition to the target group.
                    LPStudyRoomSwitchModelInside data = new LPStudyRoomSwitchModelInside();
                    data.targetGroupId = receiveSwitchDiscussionGroupStatusModel.targetGroupId;
                    data.roomId = receiveSwitchDiscussionGroupStatusModel.roomId;
                    data.status = receiveSwitchDiscussionGroupStatusModel.status;
                    data.startTime = receiveSwitchDiscussionGroupStatusModel.startTime;
                    return data;
                })
                .as(AutoDispose.autoDisposable(this))
                .subscribe(studyRoomSwitchModel -> {
                    getLPSDKContext().getBus().post(LPStudyRoomModel.transfer(studyRoomSwitchModel));
                });
        //讨论组 -- 通知助教进入讨论组
        getLPSDKContext().getRoomServer().getObservableOfStudyRoomTutorGroup()
                .filter(receiveInviteTutorModel -> {
                    // Only teachers, assistants and their group counterparts are told to enter a
                    // group.
                    return getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant();
                })
                .map(studyGroupInsideModels -> {
                    List<LPStudyGroupInsideModel> list = new ArrayList<>();
                    // A null message, a null list or an empty list all map to an empty list, which
                    // the filter below drops, so nothing is posted.
                    if (studyGroupInsideModels == null || studyGroupInsideModels.modelList == null ||
                            studyGroupInsideModels.modelList.size() == 0) {
                        return list;
                    }

                    for (ReceiveStudyGroupInsideModel studyGroupInside : studyGroupInsideModels.modelList) {
                        LPStudyGroupInsideModel data = new LPStudyGroupInsideModel();
                        data.targetGroupId = studyGroupInside.targetGroupId;
                        data.roomId = studyGroupInside.roomId;
                        data.paramsModel = studyGroupInside.params;
                        list.add(data);
                    }
                    return list;
                })
                .filter(list -> list.size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(studyGroupInsideModel -> {
                    getLPSDKContext().getBus().post(studyGroupInsideModel);
                });

        //点名结果
        getLPSDKContext().getRoomServer().getObservableOfRollCallResult()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpRollCallResultModel -> {
                    // Roll call results go to the listener instead of the bus, only for teacher or
                    // assistant roles, and are dropped while no listener is set.
                    if (getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant()) {
                        if (rollCallListener != null) {
                            //点名结果
                            rollCallListener.onRollCallResult(lpRollCallResultModel);
                        }
                    }
                });
        //混屏模式变化
        getLPSDKContext().getRoomServer().getObservableOfMixScreenChange().mergeWith(
                getLPSDKContext().getRoomServer().getObservableOfMixScreenChangeRes()
        ).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpUpdateMixStreamParamModel -> {
                    getLPSDKContext().getBus().post(lpUpdateMixStreamParamModel);
                });

        //在小班课中拉取分组是否有新消息状态
        if ((getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant())
                && getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
            // A one-time request made at subscription, only for teacher or assistant roles in
            // NewSmallGroup rooms; errors are ignored, so nothing is posted on failure.
            getLPSDKContext().getWebServer().requestGroupMessageStatus(getLPSDKContext().getRoomInfo().roomId + "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(hasUnreadGroups -> {
                        getLPSDKContext().getBus().post(hasUnreadGroups);
                    }, throwable -> {

                    });
        }

        // Status updates with rank set are dropped; the remaining ones are merged with start
        // events and posted as they arrive.
        getLPSDKContext().getRoomServer().getObservableOfPKStatus()
                .filter(data -> !data.rank)
                .mergeWith(getLPSDKContext().getRoomServer().getObservableOfPKStart())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data));
    }

    /**
     * Returns null when the question was sent; any refusal comes back as -1028 and nothing is
     * sent.
     */
    public LPError sendQuestion(String content) {
        if (isQuestionForbidStatus) {
            return new LPError(-1028, "已被老师禁止提问");
        } else if (getLPSDKContext().getPartnerConfig().enableLiveQuestionAnswer == 1) {
            if (getLPSDKContext().isAudition()) {
                return new LPError(-1028, "试听不支持该功能");
            } else {
                getLPSDKContext().getRoomServer().requestQuestionSend(content);
            }
        } else {
            return new LPError(-1028, "已被老师禁止提问");
        }
        return null;
    }

    /**
     * Returns null once the request is sent; errors are returned, not reported to the error
     * listener.
     */
    public LPError requestBroadcastCache(String key) {
        String customKeys = getLPSDKContext().getPartnerConfig().customerBroadcast == null ? "" : getLPSDKContext().getPartnerConfig().customerBroadcast.keys;

        boolean isCustomBroadcast = shouldUseCustomCast(key);
        // Matching against the configured keys is a substring test on one string, so a key that is
        // part of a listed key also passes.
        if (!isCustomBroadcast && !customKeys.contains(key)) {
            return LPError.getNewError(-1020);
        } else if (isRobot()) {
            return LPError.getNewError(-1022);
        } else {
            // Custom keys read from the custom cast cache; the others read from the broadcast
            // cache.
            if (isCustomBroadcast) {
                getLPSDKContext().getRoomServer().requestCustomCastCache(key);
            } else {
                getLPSDKContext().getRoomServer().requestBroadcastCache(key);
            }
        }
        return null;
    }

    /**
     * Checks run in this order: known key, payload length, robot, then the admin check, which
     * applies only to non-custom keys.
     */
    public LPError sendBroadCast(String key, Object data, boolean needCache) {
        String customKeys = getLPSDKContext().getPartnerConfig().customerBroadcast == null
                ? "" : getLPSDKContext().getPartnerConfig().customerBroadcast.keys;
        boolean isCustomBroadcast = shouldUseCustomCast(key);
        if (!isCustomBroadcast && !customKeys.contains(key)) {
            return LPError.getNewError(-1020);
        } else if (LPJsonUtils.toString(data).length() > maxCustomBroadcastLength) {
            return LPError.getNewError(-1021);
        } else if (isRobot()) {
            return LPError.getNewError(-1022);
        } else if (isCustomBroadcast) {
            // 客户定制广播
            getLPSDKContext().getRoomServer().requestCustomCastSend(
                    key,
                    LPJsonUtils.toJsonObject(data),
                    needCache,
                    true
            );
        } else if (!isAdmin()) {
            return LPError.getNewError(-1023);
        } else {
            getLPSDKContext().getRoomServer().requestBroadcastSend(
                    key,
                    LPJsonUtils.toJsonObject(data),
                    needCache,
                    true
            );
        }
        return null;
    }

    /**
     * Refusal is reported through the room error listener as -1014 rather than returned to the
     * caller.
     */
    public void requestCloudRecord(LPConstants.CloudRecordStatus cloudRecordStatus) {
        if (isAdmin()) {
            Map<String, Object> data = new HashMap<>();
            data.put("webrtc_type", getLPSDKContext().getRoomInfo().webRTCType);
            data.put("record_signal", getLPSDKContext().getRoomInfo().recordSignal);
            // Recording sends no trigger; Stopped sends "end" and any other status sends "pause".
            if (cloudRecordStatus != LPConstants.CloudRecordStatus.Recording) {
                data.put("trigger", cloudRecordStatus == LPConstants.CloudRecordStatus.Stopped ? "end" : "pause");
            }
            getLPSDKContext().getRoomServer().requestRecordCourse(cloudRecordStatus, getLPSDKContext().getCurrentUser().type, data);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(
                    -1014,
                    getResources().getString(R.string.lp_recorder_hint,
                            getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission),
                            getResources().getString(R.string.lp_override_cloud_record))));
        }
    }

    /**
     * Non-admins get -1014 through the error listener and nothing is broadcast.
     */
    public void requestTimerStart(LPTimerModel timerModel) {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(timerModel.value);

            // The start signal is sent uncached before start_time is added to the same object.
            getLPSDKContext().getRoomServer().requestBroadcastSend("tool_timer_start",
                    jsonObject, false, true);

            // Only the cached copy carries start_time, the local wall-clock time in milliseconds
            // at sending.
            jsonObject.addProperty("start_time", System.currentTimeMillis());
            getLPSDKContext().getRoomServer().requestBroadcastSend("tool_timer_cache",
                    jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(
                    -1014,
                    getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission))
            );
        }
    }

    public void requestUpdateAllowUploadHomeWork(LPAllowUploadHomeworkModel model) {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(model);
            // Sent as a cached broadcast, so it can be fetched again later through the broadcast
            // cache.
            getLPSDKContext().getRoomServer().requestBroadcastSend("allow_upload_homework",
                    jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(
                    -1014,
                    getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission))
            );
        }
    }

    /**
     * 发布主讲上行丢包率
     */
    public void sendPresenterUplinkLossRate(LPPresenterLossRateModel model) {
        // No role check is made here, and the rate is sent without caching.
        JsonObject jsonObject = LPJsonUtils.toJsonObject(model);
        getLPSDKContext().getRoomServer().requestBroadcastSend(
                "presenter_uplink_loss_rate", jsonObject, false, true
        );
    }

    /**
     * 提交答题结果
     */
    public boolean submitAnswers(LPAnswerModel answersModel, long timeUsed) {
        // A null model sends nothing and returns false; otherwise the answer is sent and true is
        // returned, with no server confirmation.
        if (answersModel == null) {
            return false;
        }
        LPReRoomAnswerSendModel answerSendModel = new LPReRoomAnswerSendModel();
        answerSendModel.commandType = "submit_answer";

        // The answer is addressed to the user named in the model, with the current user as sender.
        answerSendModel.toUserId = answersModel.userId;
        answerSendModel.answers = answersModel.options;
        answerSendModel.timeUsed = timeUsed;
        getLPSDKContext().getRoomServer().sendAnswerResponse(answerSendModel,
                getLPSDKContext().getCurrentUser().getUserId(), answerSendModel.toUserId);
        return true;
    }

    public void sendSpeakInviteRes(int result) {
        // While all chat is forbidden, accepting (result 1) clears this user's own forbid and any
        // other result sets it; otherwise the own flag is left as is.
        if (isForbidAll()) {
            setForbidMe(result != 1 && isForbidAll());
        }
        getLPSDKContext().getRoomServer().sendSpeakInviteRes(result);
    }

    /**
     * Only the local flag changes; no message is sent to the server.
     */
    public void setClassEnd() {
        isClassStarted = false;
    }

    public void setForbidMe(boolean forbidMe) {
        isForbidMe = forbidMe;
    }

    public void setHasReloadHistroyMessage(boolean hasReloadHistroyMessage) {
        this.hasReloadHistroyMessage = hasReloadHistroyMessage;
    }

    public void setOnRollCallListener(OnPhoneRollCallListener rollCallListener) {
        this.rollCallListener = rollCallListener;
    }
}
