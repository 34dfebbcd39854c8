package com.baijiayun.livecore.viewmodels.impl;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPDataUserModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPTimerModel;
import com.baijiayun.livecore.models.RedPacketTopList;
import com.baijiayun.livecore.models.broadcast.LPPlayCloudVideoModel;
import com.baijiayun.livecore.models.launch.LPAwardConfig;
import com.baijiayun.livecore.utils.CommonUtils;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.b;
import io.reactivex.subjects.e;
import io.reactivex.subjects.f;
import io.reactivex.z;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LPGlobalViewModel extends LPBaseViewModel {

    private LPDocViewUpdateModel docViewUpdateModel;
    private e<LPTimerModel> publishSubjectTimerStart;
    private e<LPDataUserModel> publishSubjectTimerRevoke;
    private e<LPKVModel> publishSubjectForBroadcastRev;
    private e<LPKVModel> publishSubjectForBroadcastCacheRev;
    private e<LPAnswerModel> publishSubjectOfAnswerStart;
    private e<LPAnswerEndModel> publishSubjectOfAnswerEnd;
    private e<Boolean> publishSubjectOfShareDesktop;
    private e<String> publishSubjectOfRedPacketFinish;
    private e<Boolean> publishSubjectQuickMute;
    private e<LPComponentDestroyModel> publishSubjectComponentDestroy;
    private e<Boolean> publishSubjectOfSellUpdateProduct;
    private f<LPDocViewUpdateModel> publishSubjectOfSnippetViewUpdate;
    private f<LPDocViewUpdateModel> publishSubjectOfSnippetViewUpdateCache;
    private Disposable subscriptionOfForbidChatTimer;
    private Disposable subscriptionOfAwardCacheTimer;
    private Disposable subscriptionOfGroupForbidChatTimer;
    private Disposable subscriptionOfSuperGroupForbidChatTimer;
    private f<LPInteractionAwardModel> replaySubjectOfAward;

    /**
     * Written from subscription callbacks as well as from the handlers, so reads see the latest
     * value.
     */
    private volatile boolean isGroupForbidChat;

    private volatile boolean isSuperGroupForbidChat;

    private LPKVOSubject<LPRedPacketModel> kvoOfRedPacket;
    private e<RedPacketTopList> publishSubjectOfRedPacketRankList;

    private e<LPPlayCloudVideoModel> publishSubjectOfPlayCloudVideo;
    private e<LPBJTimerModel> publishSubjectBJTimer;
    private e<LPRoomForbidChatResult> publishSubjectOfForbidAllChat;
    private b disposables;
    private LPKVOSubject<LPPlayerViewUpdateModel> playerViewUpdateSubscribe;

    private f<Boolean> publishSubjectForbidChatSelf;

    private e<String> subjectOfTerminateExtraStream;

    private io.reactivex.subjects.b<LPAdminAuthModel> subjectAdminAuth;

    private Set<LPKVModel> whiteList;

    /**
     * Runs the shared handling first, then dispatches on "key". A missing "key" or "value" field
     * throws here or in the case reached. Unknown keys reach subscribers only when the whiteList
     * contains them.
     */
    private void handleBroadcast(LPJsonModel jsonModel) {
        handleBroadCastCommon(jsonModel, false);
        switch (jsonModel.data.get("key").getAsString()) {
            /*红包排行榜*/
            case "interaction_red_packet_ranking_list":
                RedPacketTopList redPacketTopList = LPJsonUtils.parseJsonObject((JsonObject) jsonModel.data.get("value"), RedPacketTopList.class);
                publishSubjectOfRedPacketRankList.onNext(redPacketTopList);
                break;

            case "tool_timer_start":
                publishSubjectTimerStart.onNext(LPJsonUtils.gson.fromJson(jsonModel.data, LPTimerModel.class));
                break;

            case "tool_timer_revoke":
                publishSubjectTimerRevoke.onNext(LPJsonUtils.gson.fromJson(jsonModel.data, LPDataUserModel.class));
                break;
            case "component_destroy":
                LPComponentDestroyModel lpComponentDestroyModel = LPJsonUtils.gson.fromJson(jsonModel.data, LPComponentDestroyModel.class);
                publishSubjectComponentDestroy.onNext(lpComponentDestroyModel);
                break;

            /*红包*/
            case "interaction_red_packet":
                LPRedPacketModel model = LPJsonUtils.parseJsonObject(jsonModel.data.getAsJsonObject("value"), LPRedPacketModel.class);
                kvoOfRedPacket.setParameter(model);
                break;

            /*抢红包结束*/
            case "interaction_red_packet_finish":
                JsonObject value = jsonModel.data.get("value").getAsJsonObject();
                String packetId = value.get("id").getAsString();
                publishSubjectOfRedPacketFinish.onNext(packetId);
                break;
            /*答题开始*/
            case "answer_start":
                JsonArray jsonArray = jsonModel.data.get("value").getAsJsonObject().get("options").getAsJsonArray();
                LPAnswerModel answerModel = new LPAnswerModel();
                List<LPAnswerSheetOptionModel> modelList = new ArrayList<>();
                for (JsonElement elementItem : jsonArray) {
                    LPAnswerSheetOptionModel answerSheetOptionModel = new LPAnswerSheetOptionModel();
                    answerSheetOptionModel.isCorrect = elementItem.getAsJsonObject().get("isRight").getAsBoolean();
                    // isRight is kept equal to isCorrect so readers of either field see the same
                    // answer.
                    answerSheetOptionModel.isRight = answerSheetOptionModel.isCorrect;
                    answerSheetOptionModel.text = elementItem.getAsJsonObject().get("text").getAsString();
                    modelList.add(answerSheetOptionModel);
                }

                answerModel.options = modelList;
                // Every field read from value is required. A missing isJudgement, countDownTime,
                // startCountDownTime or description throws, and nothing is published.
                boolean isJudgement = jsonModel.data.get("value").getAsJsonObject().get("isJudgement").getAsBoolean();
                answerModel.setType(isJudgement);
                long countDownTime = jsonModel.data.get("value").getAsJsonObject().get("countDownTime").getAsLong();
                answerModel.duration = countDownTime;
                long startCountDowntime = jsonModel.data.get("value").getAsJsonObject().get("startCountDownTime").getAsLong();
                answerModel.timeStart = startCountDowntime;
                answerModel.userId = jsonModel.data.get("user_id").getAsString();
                String description = jsonModel.data.get("value").getAsJsonObject().get("description").getAsString();
                answerModel.setDescription(description);
                publishSubjectOfAnswerStart.onNext(answerModel);
                break;

            case "sale_goods_update":
                String class_id = jsonModel.data.get("class_id").getAsString();
                // Goods updates are forwarded only when class_id matches this room's id compared
                // as text.
                if (class_id != null && class_id.equals(String.valueOf(getLPSDKContext().getRoomInfo().roomId))) {
                    publishSubjectOfSellUpdateProduct.onNext(true);
                }
                break;

            /*全员禁言*/
            case "mute_all_mic":
                // Accepts mute as a boolean, or as a number when the boolean read throws. Any
                // nonzero number means muted.
                boolean muteAll;
                try {
                    muteAll = jsonModel.data.get("value").getAsJsonObject().get("mute").getAsBoolean();
                } catch (Exception e) {
                    muteAll = jsonModel.data.get("value").getAsJsonObject().get("mute").getAsInt() != 0;
                }
                publishSubjectQuickMute.onNext(muteAll);
                break;

            /*共享桌面*/
            case "share_desktop":
                boolean isSharing = jsonModel.data.get("value").getAsJsonObject().get("sharing").getAsBoolean();
                publishSubjectOfShareDesktop.onNext(isSharing);
                break;

            case "snippet_view_update":
                // A value that is not an object still produces a model with an empty list.
                // Subscribers never get a null list, and the model is kept in docViewUpdateModel.
                if (jsonModel.data.get("value").isJsonObject()) {
                    docViewUpdateModel = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPDocViewUpdateModel.class);
                } else {
                    docViewUpdateModel = new LPDocViewUpdateModel();
                    docViewUpdateModel.all = new ArrayList<>();
                }
                docViewUpdateModel.userId = jsonModel.data.get("user_id").getAsString();
                publishSubjectOfSnippetViewUpdate.onNext(docViewUpdateModel);
                break;
            case "media_doc_update":
                // Only admins in NewSmallGroup rooms reload the doc list. The request is added to
                // disposables so it is released with this view model.
                if (isAdmin() && getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
                    disposables.c(getLPSDKContext().getWebServer().requestDocList(String.valueOf(getLPSDKContext().getRoomInfo().roomId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(lpDocListEntryUrlModel -> onMediaDocListLoaded(lpDocListEntryUrlModel),
                                    throwable -> onMediaDocListError(throwable)));
                }
                break;
            case "terminate_extra_stream":
                // Signals sent by the current user are ignored, so only other senders terminate an
                // extra stream.
                String senderId = jsonModel.data.get("signal_send_by").getAsJsonObject().get("id").getAsString();
                if (!getLPSDKContext().getCurrentUser().getUserId().equals(senderId)) {
                    String required = jsonModel.data.get("value").getAsJsonObject().get("type").getAsString();
                    subjectOfTerminateExtraStream.onNext(required);
                }
                break;
            case "admin_auth":
                // Admin auth applies only to assistants outside NewSmallGroup rooms. Returning
                // here leaves the method, which is the same as breaking out of the switch since
                // nothing follows it.
                if (getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
                    return;
                }
                if (getLPSDKContext().getCurrentUser().getType() != LPConstants.LPUserType.Assistant) {
                    return;
                }
                // The value is keyed by the current user's number. Unlike the cache path, there is
                // no fallback to "global" or to the room default.
                LPAdminAuthModel cla = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject().getAsJsonObject(getLPSDKContext().getCurrentUser().getNumber()), LPAdminAuthModel.class);
                subjectAdminAuth.onNext(cla);
                break;
            case "bjy_timer_countdown":
                JsonObject jsonObject = jsonModel.data.get("value").getAsJsonObject();
                LPBJTimerModel data = LPJsonUtils.gson.fromJson(jsonObject, LPBJTimerModel.class);
                // isCache distinguishes live countdowns from ones restored by
                // handleBroadcastCache, which sets it to true.
                data.isCache = false;
                publishSubjectBJTimer.onNext(data);
                break;
            case "player_view_update":
                LPPlayerViewUpdateModel model1 = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPPlayerViewUpdateModel.class);
                // Only the live path records the sender in from. Cached updates leave it unset.
                model1.from = jsonModel.data.get("user_id").getAsString();
                playerViewUpdateSubscribe.setParameter(model1);
                break;
            case "answer_end":
                LPAnswerEndModel answerEndModel = new LPAnswerEndModel();
                answerEndModel.isRevoke = false;
                publishSubjectOfAnswerEnd.onNext(answerEndModel);
                break;
            case "interaction":
                LPInteractionAwardModel jsonData = LPJsonUtils.gson.fromJson(jsonModel.data, LPInteractionAwardModel.class);
                // Only awards are forwarded. The picture comes from the partner's award config
                // when a matching entry exists and stays as received otherwise.
                if ("award".equals(jsonData.value.type)) {
                    LPAwardConfig awardConfig = CommonUtils.getAwardConfigByKey(jsonData.value.awardType, getLPSDKContext().getPartnerConfig().awardConfig);
                    if (awardConfig != null) {
                        jsonData.value.pictureUrl = awardConfig.picUrl;
                    }
                    replaySubjectOfAward.onNext(jsonData);
                }
                break;
            case "play_cloud_video":
                LPPlayCloudVideoModel cloudVideoModel = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPPlayCloudVideoModel.class);
                if (!cloudVideoModel.fromId.equals(getLPSDKContext().getCurrentUser().userId)) {//忽略自己发起的播放
                    publishSubjectOfPlayCloudVideo.onNext(cloudVideoModel);
                }
                break;
            default:
                // Whether whiteList.contains matches depends on LPKVModel's equality over key and
                // value.
                LPKVModel kvModel = new LPKVModel(jsonModel.data.get("key").getAsString(), jsonModel.data.get("value"));
                if (whiteList.contains(kvModel)) {
                    publishSubjectForBroadcastRev.onNext(kvModel);
                }
        }
    }

    /**
     * time is in seconds. Any positive value forbids chat, and zero or a negative value lifts it.
     * With syncUI false the state is only recorded and nothing is published until the subscription
     * below fires.
     */
    private void handleSuperGroupForbidChatWithTime(final boolean syncUI, long time) {
        boolean isForbidChat;
        if (time > 0) {
            isForbidChat = true;
        } else {
            isForbidChat = false;
        }
        AliYunLogHelper.getInstance().addVerboseLog("handleSuperGroupForbidChatWithTime 聊天禁言 isForbid=" + isForbidChat);

        if (syncUI) {
            handleSuperGroupForbidChatUI(isForbidChat);
        } else {
            isSuperGroupForbidChat = isForbidChat;
        }

        // The earlier subscription is disposed first so a newer signal replaces it. For example,
        // 60 followed by 0 lifts the ban at once, and the first signal's callback never runs.
        RxUtils.dispose(subscriptionOfSuperGroupForbidChatTimer);
        if (isForbidChat) {
            subscriptionOfSuperGroupForbidChatTimer = z.timer(time, TimeUnit.SECONDS).subscribe(aLong -> {
                handleSuperGroupForbidChatUI(false);
            });
        }
    }

    /**
     * Synchronized because both direct calls and the subscription callback write the flag and
     * publish, and the two steps must stay paired.
     */
    private synchronized void handleSuperGroupForbidChatUI(boolean isForbidChat) {
        isSuperGroupForbidChat = isForbidChat;
        publishSubjectOfForbidAllChat.onNext(getForbidChatResult(isForbidChat, LPConstants.LPForbidChatType.TYPE_ALL));
    }

    private void handleBroadcastCache(LPJsonModel jsonModel) {
        handleBroadCastCommon(jsonModel, true);
        String key = jsonModel.data.get("key").getAsString();
        if (isValidJson(jsonModel)) {
            switch (key) {
                case "tool_timer_cache":
                    JsonObject json = jsonModel.data;
                    LPTimerModel timerModel = LPJsonUtils.parseJsonObject(json, LPTimerModel.class);
                    LPTimerModel.ValueBean valueBean = timerModel.value;
                    // A cached timer with both fields zero has already stopped, so it is published
                    // as a revoke instead of a start.
                    if (valueBean.startTime == 0 && valueBean.duration == 0) {
                        //如果这两个值都为0，说明请求接口时拿到的已经是停止计时的缓存了,直接停止即可
                        publishSubjectTimerRevoke.onNext(timerModel);
                    } else {
                        //已过去的时间
                        long remain = (System.currentTimeMillis() - timerModel.value.startTime) / 1000;
                        // startTime is in milliseconds and duration in seconds. A timer started 25
                        // 000 ms ago with duration 60 resumes with 35. One started 90 s ago is
                        // clamped to 0 rather than going negative.
                        timerModel.value.duration = Math.max(0, timerModel.value.duration - remain);
                        publishSubjectTimerStart.onNext(timerModel);
                    }
                    break;
                case "bjy_timer_countdown":
                    JsonObject jsonObject = jsonModel.data.get("value").getAsJsonObject();
                    LPBJTimerModel data = LPJsonUtils.gson.fromJson(jsonObject, LPBJTimerModel.class);
                    data.isCache = true;
                    publishSubjectBJTimer.onNext(data);
                    break;
                case "player_view_update":
                    LPPlayerViewUpdateModel model1 = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPPlayerViewUpdateModel.class);
                    playerViewUpdateSubscribe.setParameter(model1);
                    break;
                case "interaction":
                    LPInteractionAwardModel jsonData = LPJsonUtils.gson.fromJson(jsonModel.data, LPInteractionAwardModel.class);
                    if ("award".equals(jsonData.value.type)) {
                        // Disposing the pending subscription first means a second cached award
                        // arriving before it fires replaces the first. Only the latest one is
                        // delivered.
                        RxUtils.dispose(subscriptionOfAwardCacheTimer);
                        subscriptionOfAwardCacheTimer = z.timer(3000, TimeUnit.MILLISECONDS).subscribe(aLong -> replaySubjectOfAward.onNext(jsonData));
                    }
                    break;
                case "play_cloud_video":
                    LPPlayCloudVideoModel cloudVideoModel = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPPlayCloudVideoModel.class);
                    // Marked as restored from cache so subscribers can tell it apart from a live
                    // play signal. The sender's own playback is still skipped.
                    cloudVideoModel.isFromBroadcastCache = true;
                    if (!cloudVideoModel.fromId.equals(getLPSDKContext().getCurrentUser().userId)) {//忽略自己发起的播放
                        publishSubjectOfPlayCloudVideo.onNext(cloudVideoModel);
                    }
                    break;
                default:
                    LPKVModel kvModel = new LPKVModel(jsonModel.data.get("key").getAsString(), jsonModel.data.get("value"));
                    if (whiteList.contains(kvModel)) {
                        publishSubjectForBroadcastCacheRev.onNext(kvModel);
                    }
            }
        }

        // This switch runs whether or not isValidJson passed, so these two keys are still handled
        // when the value is malformed. When the value is valid, the default branch above has
        // already seen them and forwarded them if they are whitelisted.
        switch (key) {
            case "snippet_view_update":
                LPDocViewUpdateModel model;
                if (isValidJson(jsonModel)) {
                    model = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPDocViewUpdateModel.class);
                } else {
                    model = new LPDocViewUpdateModel();
                    model.all = new ArrayList<>();
                }

                model.userId = jsonModel.data.get("user_id").getAsString();
                publishSubjectOfSnippetViewUpdateCache.onNext(model);
                break;
            case "admin_auth":
                if (getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
                    return;
                }
                if (getLPSDKContext().getCurrentUser().getType() != LPConstants.LPUserType.Assistant) {
                    return;
                }
                boolean handled = false;
                JsonElement eValue = jsonModel.data.get("value");
                if (eValue != null && eValue.isJsonObject()) {
                    JsonObject obj = eValue.getAsJsonObject();
                    // The entry keyed by the current user's number wins. "global" is tried only
                    // when that entry is absent or JSON null. An entry that is present but not an
                    // object skips both and falls to the room default.
                    JsonElement eCla = obj.get(getLPSDKContext().getCurrentUser().getNumber());
                    if (eCla != null && !eCla.isJsonNull()) {
                        if (eCla.isJsonObject()) {
                            LPAdminAuthModel cla = LPJsonUtils.parseJsonObject(eCla.getAsJsonObject(), LPAdminAuthModel.class);
                            cla.isCache = true;
                            subjectAdminAuth.onNext(cla);
                            handled = true;
                        }
                    } else {
                        JsonElement eGlobalCla = obj.get("global");
                        if (eGlobalCla != null && eGlobalCla.isJsonObject()) {
                            LPAdminAuthModel cla = LPJsonUtils.parseJsonObject(eGlobalCla.getAsJsonObject(), LPAdminAuthModel.class);
                            cla.isCache = true;
                            subjectAdminAuth.onNext(cla);
                            handled = true;
                        }
                    }
                }

                //缓存中没有可用的权限时，使用房间信息里的助教默认权限
                LPAdminAuthModel defaultClassSetting = getLPSDKContext().getRoomInfo().assistantPermissionDetail;
                // The room info's own object is marked isCache and emitted, so the flag stays set
                // on that shared instance.
                if (!handled && defaultClassSetting != null) {
                    defaultClassSetting.isCache = true;
                    subjectAdminAuth.onNext(defaultClassSetting);
                }
                break;
        }
    }

    /**
     * Unlike the group variants, this always publishes the new state immediately. The subscription
     * later publishes false when it fires.
     */
    private void handleSelfForbidChatWithTime(long time) {
        boolean isForbidChat;
        if (time > 0) {
            isForbidChat = true;
        } else {
            isForbidChat = false;
        }
        AliYunLogHelper.getInstance().addDebugLog("handleSelfForbidChatWithTime 聊天禁言 isForbid=" + isForbidChat);

        publishSubjectForbidChatSelf.onNext(isForbidChat);

        RxUtils.dispose(subscriptionOfForbidChatTimer);
        if (isForbidChat) {
            subscriptionOfForbidChatTimer = z.timer(time, TimeUnit.SECONDS).subscribe(aLong -> {
                publishSubjectForbidChatSelf.onNext(false);
            });
        }
    }

    /**
     * The flag is updated on every call, but publishing happens only with syncUI. When the
     * subscription fires it always clears the flag and publishes.
     */
    private void handleGroupForbidChatWithTime(final boolean syncUI, long time) {
        boolean isForbidChat;
        if (time > 0) {
            isForbidChat = true;
        } else {
            isForbidChat = false;
        }
        AliYunLogHelper.getInstance().addVerboseLog("handleGroupForbidChatWithTime 聊天禁言， 时长=" + time);
        isGroupForbidChat = isForbidChat;

        if (syncUI) {
            publishSubjectOfForbidAllChat.onNext(getForbidChatResult(isForbidChat, LPConstants.LPForbidChatType.TYPE_GROUP));
        }

        RxUtils.dispose(subscriptionOfGroupForbidChatTimer);
        if (isForbidChat) {
            subscriptionOfGroupForbidChatTimer = z.timer(time, TimeUnit.SECONDS).subscribe(aLong -> {
                isGroupForbidChat = false;
                publishSubjectOfForbidAllChat.onNext(getForbidChatResult(isGroupForbidChat, LPConstants.LPForbidChatType.TYPE_GROUP));
            });
        }
    }
}
