package com.baijiayun.livecore.viewmodels.impl;
import android.text.TextUtils;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.LPAnswerRecordModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPChatFileModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPDataUserModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDualTeacherInteractionModel;
import com.baijiayun.livecore.models.LPDualTeacherStarChangeModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.LPTimerModel;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.RedPacketTopList;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel;
import com.baijiayun.livecore.models.broadcast.LPPlayCloudVideoModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomBlockedUserModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomCloudRecordStartProcessingModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserOutModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.network.model.ProgressModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LPGlobalViewModel extends LPBaseViewModel {

    /**
     * A new subscriber receives every award emitted so far, both live awards and those marked as
     * coming from cache.
     */
    private ReplaySubject<LPInteractionAwardModel> replaySubjectOfAward;

    private MMKV mmkv;
    private PublishSubject<List<LPMainScreenNoticeModel>> publishSubjectOfMainScreenNotice;
    private PublishSubject<LPResRoomForbidListModel> publishSubjectGetForbidList;
    private PublishSubject<LPSpeakInviteModel> publishSubjectOfSpeakInvite;
    private PublishSubject<IAnnouncementModel> publishSubjectAnnouncement;
    private PublishSubject<Integer> publishSubjectClassSwitch;
    private PublishSubject<Integer> publishSubjectClassSwitchState;
    private PublishSubject<LPResRoomBlockedUserModel> publishSubjectBlockedUser;
    private PublishSubject<LPTimerModel> publishSubjectTimerStart;
    private PublishSubject<LPRoomForbidChatModel> publishSubjectForbidChatUser;
    private PublishSubject<LPDataUserModel> publishSubjectTimerRevoke;
    private PublishSubject<LPBJTimerModel> publishSubjectBJTimer;
    private PublishSubject<LPError> publishSubjectOfKickOut;
    private PublishSubject<LPResRoomLoginConflictModel> publishSubjectOfLoginConflict;
    /**
     * This is a ReplaySubject, so every self forbid state is replayed in order to each new
     * subscriber, not just the latest one.
     */
    private ReplaySubject<Boolean> publishSubjectForbidChatSelf;
    //直播室内成员变化的抛出
    private PublishSubject<LPResRoomUserOutModel> publishSubjectUserOut;
    private PublishSubject<LPResRoomUserInModel> publishSubjectUserIn;
    //广播消息的抛出（包含送礼与打赏）
    private PublishSubject<LPKVModel> publishSubjectForBroadcastRev;
    //老广播缓存消息的抛出（包含送礼与打赏）
    private PublishSubject<LPKVModel> publishSubjectForBroadcastCacheRev;
    private BehaviorSubject<Boolean> publishSubjectOfBroadcastEnable;
    private BehaviorSubject<LPAdminAuthModel> subjectAdminAuth;

    private PublishSubject<Integer> publishSubjectClassStart;//直播课信令抛出,出现课程开始发生变化，
    private PublishSubject<Integer> publishSubjectClassEnd;
    private PublishSubject<LPResRoomDebugModel> publishSubjectDebug;
    private PublishSubject<Boolean> publishSubjectOfScreenStop;
    private PublishSubject<Boolean> publishSubjectOfShareDesktop;
    private PublishSubject<Boolean> publishSubjectOfPlayMedia;
    private PublishSubject<LPResRoomModel> publishSubjectPersonalSeek;
    private PublishSubject<LPComponentDestroyModel> publishSubjectComponentDestroy;
    /**
     * These replay subjects keep every emitted update, so a view subscribing late can rebuild its
     * state from the full history.
     */
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfDocViewUpdate;
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfH5DocViewUpdate;
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfSnippetViewUpdate;
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfSnippetViewUpdateCache;
    private PublishSubject<LPResRoomCloudRecordStartProcessingModel> publishSubjectOfCloudRecordProcess;
    private PublishSubject<LPDualTeacherInteractionModel> dualTeacherInteractionEffect;

    private LPKVOSubject<List<LPMediaCoursewareModel>> kvoOfMediaCourseware;

    private BehaviorSubject<LPDualTeacherStarChangeModel> publishSubjectOfDualTeacherInteraction;
    private ReplaySubject<Boolean> publishSubjectOfQuestionForbidStatus;

    private BehaviorSubject<Long> publishSubjectOfRealStartTime;
    private LPKVOSubject<LPRedPacketModel> kvoOfRedPacket;
    private PublishSubject<LPAnswerModel> publishSubjectOfAnswerStart;
    private PublishSubject<String> publishSubjectOfRedPacketFinish;
    private PublishSubject<RedPacketTopList> publishSubjectOfRedPacketRankList;
    private PublishSubject<LPRoomForbidChatResult> publishSubjectOfForbidAllChat;
    private LPKVOSubject<String> subjectObjectOfPresenter;
    private BehaviorSubject<LPJsonModel> publishSubjectQuizRes;//发布答题信令封装类

    private CompositeDisposable disposables;
    private PublishSubject<LPAnswerEndModel> publishSubjectOfAnswerEnd;

    private Map<Integer, Integer> awardGroupMap;

    private PublishSubject<LPTurntableModel> publishSubjectOfTurntable;

    private PublishSubject<LPPlayCloudVideoModel> publishSubjectOfPlayCloudVideo;
    private BehaviorSubject<Boolean> publishSubjectOfH5PPTAuth;

    private PublishSubject<Boolean> publishSubjectOfSellUpdateProduct;
    private PublishSubject<Boolean> publishSubjectQuickMute;
    private PublishSubject<Integer> publishSubjectOfSwitchGalleryLayout;
    private BehaviorSubject<Boolean> publishSubjectOfSwitchSpeechLayout;
    private BehaviorSubject<String> publishSubjectOfSetSpeechChair;

    private BehaviorSubject<LPAnswerModel> publishSubjectAnswerStart;
    private PublishSubject<LPAnswerEndModel> publishSubjectAnswerEnd;
    private PublishSubject<LPAnswerModel> publishSubjectAnswerUpdate;
    private PublishSubject<Map<Object, LPAnswerRecordModel>> publishSubjectAnswerPullRes;
    private PublishSubject<LPAnswerRankModel> publishSubjectAnswerRankRes;

    private Set<LPKVModel> whiteList;

    private void handleVirtualChatFile(File jsonFile) {
        try {
            FileReader fileReader = new FileReader(jsonFile);
            JsonReader jsonReader = LPJsonUtils.gson.newJsonReader(fileReader);
            List<LPMessageModel> messageModelList = LPJsonUtils.gson.fromJson(jsonReader, new TypeToken<List<LPMessageModel>>() {
            }.getType());
            if (virtualChatMap == null) {
                virtualChatMap = new HashMap<>();
            }
            // The map is emptied before refilling, so a newly downloaded file replaces the
            // previous one instead of mixing with it.
            virtualChatMap.clear();
            for (LPMessageModel lpMessageModel : messageModelList) {
                // Messages are grouped by whole seconds of their timestamp. For example, 12345678
                // ms and 12345001 ms both land under key 12345, in file order.
                long second = lpMessageModel.getTimestamp().getTime() / 1000;
                ArrayList<LPMessageModel> chatList = virtualChatMap.get(second);
                if (chatList == null) {
                    chatList = new ArrayList<>();
                }
                chatList.add(lpMessageModel);
                virtualChatMap.put(second, chatList);
            }
            jsonReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Keys are whole seconds, not milliseconds. Each list holds the messages from that second in
     * file order.
     */
    private Map<Long, ArrayList<LPMessageModel>> virtualChatMap;
    private boolean enableLiveRoomSendVirtualChat;

    private void handleVirtualChatSignal(LPJsonModel lpJsonModel) {

        int value = lpJsonModel.data.get("value").getAsJsonObject().get("enable_virtual_chat").getAsInt();
        // Only the value 1 enables virtual chat. Any other value disables it and drops the cached
        // messages, so later ticks find nothing to send.
        enableLiveRoomSendVirtualChat = value == 1;
        if (enableLiveRoomSendVirtualChat) {
            // The chat file details are read from the same "value" object that carried the enable
            // flag.
            LPChatFileModel chatFileModel = LPJsonUtils.parseJsonObject(lpJsonModel.data.get("value").getAsJsonObject(), LPChatFileModel.class);
            downloadVirtualChatFile(chatFileModel);
        } else if (virtualChatMap != null) {
            virtualChatMap.clear();
        }
    }

    /**
     * Every subject is created here. Behavior subjects give new subscribers only the latest value.
     * subjectOfMixTemplateChange and subjectObjectOfPresenter start with an initial value, so
     * subscribers receive one immediately.
     */
    private void init() {
        whiteList = new HashSet<>();
        disposables = new CompositeDisposable();
        publishSubjectUserOut = PublishSubject.create();
        publishSubjectUserIn = PublishSubject.create();
        publishSubjectAnnouncement = PublishSubject.create();
        publishSubjectForbidChatSelf = ReplaySubject.create();
        publishSubjectForbidChatUser = PublishSubject.create();
        publishSubjectForBroadcastRev = PublishSubject.create();
        publishSubjectForBroadcastCacheRev = PublishSubject.create();
        publishSubjectClassStart = PublishSubject.create();
        publishSubjectClassEnd = PublishSubject.create();
        publishSubjectDebug = PublishSubject.create();

        publishSubjectOfKickOut = PublishSubject.create();
        publishSubjectOfScreenStop = PublishSubject.create();
        publishSubjectOfLoginConflict = PublishSubject.create();

        publishSubjectOfShareDesktop = PublishSubject.create();
        publishSubjectOfPlayMedia = PublishSubject.create();

        publishSubjectOfSpeakInvite = PublishSubject.create();

        publishSubjectClassSwitch = PublishSubject.create();
        publishSubjectClassSwitchState = PublishSubject.create();
        publishSubjectPersonalSeek = PublishSubject.create();
        publishSubjectOfAnswerStart = PublishSubject.create();
        publishSubjectOfAnswerEnd = PublishSubject.create();
        publishSubjectTimerStart = PublishSubject.create();
        publishSubjectTimerRevoke = PublishSubject.create();
        publishSubjectBJTimer = PublishSubject.create();

        subjectPPTSwitch = BehaviorSubject.create();
        subjectOfMixStreamPad = BehaviorSubject.create();

        publishSubjectComponentDestroy = PublishSubject.create();
        publishSubjectAnswerStart = BehaviorSubject.create();
        publishSubjectAnswerEnd = PublishSubject.create();
        publishSubjectAnswerUpdate = PublishSubject.create();
        publishSubjectAnswerPullRes = PublishSubject.create();
        publishSubjectAnswerRankRes = PublishSubject.create();
        publishSubjectGetForbidList = PublishSubject.create();
        publishSubjectBlockedUser = PublishSubject.create();
        publishSubjectOfDocViewUpdate = ReplaySubject.create();
        publishSubjectOfH5DocViewUpdate = ReplaySubject.create();
        publishSubjectOfSnippetViewUpdate = ReplaySubject.create();
        publishSubjectOfSnippetViewUpdateCache = ReplaySubject.create();
        replaySubjectOfAward = ReplaySubject.create();
        publishSubjectOfCloudRecordProcess = PublishSubject.create();
        dualTeacherInteractionEffect = PublishSubject.create();
        publishSubjectQuickMute = PublishSubject.create();
        publishSubjectOfDualTeacherInteraction = BehaviorSubject.create();
        publishSubjectOfQuestionForbidStatus = ReplaySubject.create();
        publishSubjectOfRealStartTime = BehaviorSubject.create();
        kvoOfRedPacket = new LPKVOSubject<>();
        publishSubjectOfRedPacketFinish = PublishSubject.create();
        publishSubjectOfRedPacketRankList = PublishSubject.create();
        publishSubjectOfForbidAllChat = PublishSubject.create();
        subjectObjectOfPresenter = new LPKVOSubject<>("");
        publishSubjectQuizRes = BehaviorSubject.create();
        subjectOfGroupAward = PublishSubject.create();
        subjectOfGroupInfoAward = BehaviorSubject.create();
        subjectOfLotteryModelStart = BehaviorSubject.create();
        publishSubjectOfPlayCloudVideo = PublishSubject.create();
        publishSubjectOfH5PPTAuth = BehaviorSubject.create();
        awardGroupMap = new HashMap<>();
        publishSubjectOfSellUpdateProduct = PublishSubject.create();
        subjectOfStudyRoomMode = BehaviorSubject.create();
        subjectOfStudyTimeRankList = BehaviorSubject.create();
        subjectOfStudyActiveUserStatus = BehaviorSubject.create();
        publishSubjectOfSwitchGalleryLayout = PublishSubject.create();
        publishSubjectOfSwitchSpeechLayout = BehaviorSubject.create();
        publishSubjectOfSetSpeechChair = BehaviorSubject.create();
        subjectOfStudyRoomGroup = BehaviorSubject.create();
        subjectOfRollCallResult = new LPKVOSubject<>();
        subjectOfTutorAnswer = PublishSubject.create();
        publishSubjectOfMainScreenNotice = PublishSubject.create();
        subjectAdminAuth = BehaviorSubject.create();
        subjectOfWarmingUpVideo = BehaviorSubject.create();
        kvoOfMediaCourseware = new LPKVOSubject<>();
        subjectOfTerminateExtraStream = PublishSubject.create();
        publishSubjectOfBroadcastEnable = BehaviorSubject.create();
        subjectOfWebpageUpdate = BehaviorSubject.create();
        subjectOfMixScreenChange = BehaviorSubject.create();
        subjectOfMixTemplateChange = BehaviorSubject.createDefault("");
        publishSubjectOfTurntable = PublishSubject.create();
        subjectOfPKStatus = BehaviorSubject.create();
        subjectOfBranchHallInfoList = BehaviorSubject.create();
        subjectOfVirtualChat = PublishSubject.create();


        mmkv = MMKV.defaultMMKV();

    }

    // Requests older than a minute are dropped; the first five always pass, 60 or more within a
    // minute, or more than five within the last second, count as a robot
    private synchronized boolean isRobot(){
        long currentTime = System.currentTimeMillis();
        if (frequencyControlList == null) {
            frequencyControlList = new ArrayList<>();
        }
        Iterator<Long> iterator = frequencyControlList.iterator();
        while (iterator.hasNext()){
            Long aLong = iterator.next();
            // Entries older than 60000 ms are pruned first, so both limits below only count the
            // last minute.
            if (currentTime - aLong > 60 * 1000){
                iterator.remove();
            }
        }

        // Under five entries there is no burst check at all. The first five calls in any minute
        // pass even if they arrive in the same millisecond.
        if (frequencyControlList.size() < 5){
            frequencyControlList.add(currentTime);
            return false;
        }

        // This check comes after pruning, so it means 60 accepted calls still inside the last
        // minute. With 60 entries every call is refused until the oldest ages out.
        if (frequencyControlList.size() >= 60){
            return true;
        }
        // The scan walks back from the newest entry and stops at the first one a second or more
        // old. It relies on the list being in arrival order, which holds because entries are only
        // ever appended with the current time.
        int i = frequencyControlList.size() -1;
        int sameSecondCount = 0;
        while (i>=0){
            long time = frequencyControlList.get(i);
            if (currentTime - time < 1000){
                sameSecondCount++;
            }else {
                break;
            }
            i--;
        }

        // Refused calls are not recorded. Because of this the list never grows past 60 entries,
        // and a burst of refused calls does not stretch its own window.
        if (sameSecondCount > 5){
            return true;
        }else {
            frequencyControlList.add(currentTime);
            return false;
        }
    }

    private boolean isValidJson(LPJsonModel lpJsonModel) {
        // A missing value is invalid, and so is an empty primitive. Objects and arrays pass
        // without any further check of their contents.
        JsonElement jsonElement = lpJsonModel.data.get("value");
        return jsonElement != null && (!(jsonElement instanceof JsonPrimitive) || !TextUtils.isEmpty(jsonElement.getAsString()));
    }


    private void _lambda$autoCloudRecordOnStartTime$73(Long time) throws Exception {
        autoRequestCloudRecord();
    }

    private void _lambda$autoRequestCloudRecord$78(LPPlaybackProcessStatusModel model) throws Exception {
        // With any status other than 2, recording is requested. With status 2, it is requested
        // only for a long-term class.
        if (model.status != 2) {//默认开启云端录制
            requestCloudRecord(LPConstants.CloudRecordStatus.Recording);
        } else if (model.isLongTermClass()) {
            requestCloudRecord(LPConstants.CloudRecordStatus.Recording);
        }
    }

    private void _lambda$downloadVirtualChatFile$71(File virtualChatArtJsonFile, ProgressModel progressModel) throws Exception {
        // Intermediate progress events are ignored. The file is parsed only once the download
        // reports it is complete.
        if (progressModel.isComplete()) {
            handleVirtualChatFile(virtualChatArtJsonFile);
        }
    }

    private boolean _lambda$getObservableOfAnswerPullRes$77(Map map) throws Exception {
        // Audition users never receive answer pull results. The same filter is applied to the red
        // packet streams below.
        return !getLPSDKContext().isAudition();
    }

    private boolean _lambda$getObservableOfEnableWarmingUpVideo$79(LPWarmingUpVideoModel it) throws Exception {
        // The warm-up video is delivered only while it is enabled and class has not started. After
        // that, updates are filtered out.
        return enableWarmingUpVideo() && !isClassStarted;
    }

    private Boolean _lambda$getObservableOfEnableWarmingUpVideo$80(LPWarmingUpVideoModel it) throws Exception {
        return enableWarmingUpVideo();
    }

    private boolean _lambda$getObservableOfRedPacket$74(LPRedPacketModel it) throws Exception {
        return !getLPSDKContext().isAudition();
    }

    private boolean _lambda$getObservableOfRedPacketFinish$75(String it) throws Exception {
        return !getLPSDKContext().isAudition();
    }

    private boolean _lambda$getObservableOfRedPacketRankList$76(RedPacketTopList it) throws Exception {
        return !getLPSDKContext().isAudition();
    }

    private void _lambda$getVirtualChatArtJsonFileUrl$70(LPChatFileModel lpChatFileModel) throws Exception {
        downloadVirtualChatFile(lpChatFileModel);
    }

    private void _lambda$handleBroadcast$67(List list) throws Exception {
        kvoOfMediaCourseware.setParameter(list);
    }

    private void _lambda$handleBroadcastCache$69(LPInteractionAwardModel model, Long aLong) throws Exception {
        // Cached awards are flagged before they are replayed, so subscribers can tell them apart
        // from live ones.
        model.isFromCache = true;
        replaySubjectOfAward.onNext(model);
    }

    private void _lambda$handleGroupForbidChatWithTime$60(Long aLong) throws Exception {
        // The flag is cleared before the result is published, so a subscriber reading it during
        // the callback sees the chat as no longer forbidden.
        isGroupForbidChat = false;
        publishSubjectOfForbidAllChat.onNext(getForbidChatResult(false, LPConstants.LPForbidChatType.TYPE_GROUP));
        AliYunLogHelper.getInstance().addDebugLog("聊天禁言结束");
    }

    private void _lambda$handleSelfForbidChatWithTime$61(Long aLong) throws Exception {
        // Since this is a ReplaySubject, subscribers arriving later also receive this false along
        // with every earlier forbid state.
        publishSubjectForbidChatSelf.onNext(false);
        AliYunLogHelper.getInstance().addDebugLog("聊天禁言结束");
    }

    private void _lambda$handleSuperGroupForbidChatWithTime$59(Long aLong) throws Exception {
        isGroupForbidChat = false;
        // The group forbid timer is disposed here, so a timer that has already fired is not left
        // behind in the subscription.
        RxUtils.dispose(subscriptionOfGroupForbidChatTimer);
        handleSuperGroupForbidChatUI(false);
        AliYunLogHelper.getInstance().addVerboseLog("聊天禁言结束");
    }

    private void _lambda$onRoomLaunchSuccess$62(LPWarmingUpVideoModel s) throws Exception {
        subjectOfWarmingUpVideo.onNext(s);
        // The PPT switch is pushed only when the warm-up video is enabled, class has not started
        // and video is not already in the main area.
        if (enableWarmingUpVideo() && !isClassStarted && !isVideoInMain()) {
            subjectPPTSwitch.onNext(true);
        }
    }

    private void _lambda$onRoomLaunchSuccess$63(String it) throws Exception {
        // An empty id or "0" means there is no broadcast room. The id is stored before the status
        // request is sent, and the enable flag is published only after that.
        if (!TextUtils.isEmpty(it) && !TextUtils.equals("0", it)) {
            getLPSDKContext().setBroadcastRoomId(it);
            getLPSDKContext().getRoomServer().requestBroadcastStatus();
            publishSubjectOfBroadcastEnable.onNext(true);
        } else {
            publishSubjectOfBroadcastEnable.onNext(false);
        }
    }

    private void _lambda$onRoomLaunchSuccess$64(List it) throws Exception {
        subjectOfBranchHallInfoList.onNext(it);
    }

    private static void _lambda$requestSDKReport$66(Throwable tr) throws Exception {
        tr.printStackTrace();
    }

    private void _lambda$sendVirtualChat$72(long timestamp, Long aLong) throws Exception {
        // Nothing is sent unless virtual chat is enabled, history has been reloaded and class has
        // started. Ticks before that are skipped, not queued.
        if (!enableLiveRoomSendVirtualChat || !hasReloadHistroyMessage || !isClassStarted) {
            return;
        }
        // The tick count is added to the starting second to get a lookup key. With timestamp 1000
        // and tick 5 the key is 1005, which matches messages whose timestamp fell in that second.
        long next = aLong + timestamp;
        if (virtualChatMap != null) {
            List<LPMessageModel> messageModels = virtualChatMap.get(next);
            // A second with no messages emits nothing, so subscribers only see non-empty lists.
            if (messageModels == null || messageModels.isEmpty()) {
                return;
            }
            subjectOfVirtualChat.onNext(messageModels);
        }
    }
}
