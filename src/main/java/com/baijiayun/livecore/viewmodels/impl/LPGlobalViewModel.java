package com.baijiayun.livecore.viewmodels.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.LPAnswerRecordModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPChatFileModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPDataUserModel;
import com.baijiayun.livecore.models.LPDisableOtherStuVideoModel;
import com.baijiayun.livecore.models.LPDivideGroupModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDualTeacherInteractionModel;
import com.baijiayun.livecore.models.LPDualTeacherStarChangeModel;
import com.baijiayun.livecore.models.LPGroupAwardModel;
import com.baijiayun.livecore.models.LPGroupInfoAwardModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.livecore.models.LPQuizCacheModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.LPStudyRoomTutorAnswerModel;
import com.baijiayun.livecore.models.LPStudyRoomTutorModel;
import com.baijiayun.livecore.models.LPStudyUserStatus;
import com.baijiayun.livecore.models.LPTimerModel;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.RedPacketTopList;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel;
import com.baijiayun.livecore.models.broadcast.LPPlayCloudVideoModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPResCloudRecordModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomBlockedUserModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomCloudRecordStartProcessingModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserOutModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.tencent.mmkv.MMKV;
import com.uber.autodispose.AutoDispose;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LPGlobalViewModel extends LPBaseViewModel {

    private final static String SNIPPET_VIEW_UPDATE = "snippet_view_update";
    /**
     * Used both as the MMKV key for the cached URL and as the cache file's base name.
     */
    private final static String VIRTUAL_CHAT = "virtual_chat";
    /**
     * Millisecond windows paired with the signal-count caps below them: at most 60 per 60000 ms
     * and 5 per 1000 ms.
     */
    private final static long _1minute = 60000L;
    private final static long _1minuteMaxSignal = 60L;
    private final static long _1second = 1000;
    private final static long _1secondMaxSignal = 5L;
    /**
     * Static, so this list is shared by every instance in the process, not reset per room.
     */
    private static ArrayList<Long> frequencyControlList;
    private Map<Integer, Integer> awardGroupMap;
    private LPDebugViewModel debugViewModel;
    private Disposable disposableOfCloudRecordProcess;
    private Disposable disposableOfDownVirtualChatFile;
    private Disposable disposableOfReportSDK;
    private Disposable disposableOfVirtualChatTimer;
    private CompositeDisposable disposables;
    private Disposable disposeOfAutoCloudRecordOnStartTime;
    private LPDocViewUpdateModel docViewUpdateModel;
    private PublishSubject<LPDualTeacherInteractionModel> dualTeacherInteractionEffect;
    private boolean enableLiveRoomSendVirtualChat;
    private boolean hasReloadHistroyMessage;
    private boolean isClassStarted;
    private boolean isCloudRecording;
    private boolean isForbidAll;
    private boolean isForbidMe;
    /**
     * Volatile so a write on one thread is visible to readers on others. A read-then-write on
     * these flags is still not atomic.
     */
    private volatile boolean isGroupForbidChat;
    private boolean isQuestionForbidStatus;
    private boolean isSubscribe;
    private volatile boolean isSuperGroupForbidChat;
    private LPKVOSubject<List<LPMediaCoursewareModel>> kvoOfMediaCourseware;
    private LPKVOSubject<LPRedPacketModel> kvoOfRedPacket;
    private LPAdminAuthModel lpAdminAuthModelCache;
    private MMKV mmkv;
    private PublishSubject<IAnnouncementModel> publishSubjectAnnouncement;
    private PublishSubject<LPAnswerEndModel> publishSubjectAnswerEnd;
    private PublishSubject<Map<Object, LPAnswerRecordModel>> publishSubjectAnswerPullRes;
    private PublishSubject<LPAnswerRankModel> publishSubjectAnswerRankRes;
    /**
     * A BehaviorSubject, so a subscriber that joins after an answer has started still receives the
     * latest start event.
     */
    private BehaviorSubject<LPAnswerModel> publishSubjectAnswerStart;
    private PublishSubject<LPAnswerModel> publishSubjectAnswerUpdate;
    private PublishSubject<LPBJTimerModel> publishSubjectBJTimer;
    private PublishSubject<LPResRoomBlockedUserModel> publishSubjectBlockedUser;
    private PublishSubject<Integer> publishSubjectClassEnd;
    private PublishSubject<Integer> publishSubjectClassStart;
    private PublishSubject<Integer> publishSubjectClassSwitch;
    private PublishSubject<Integer> publishSubjectClassSwitchState;
    private PublishSubject<LPComponentDestroyModel> publishSubjectComponentDestroy;
    private PublishSubject<LPResRoomDebugModel> publishSubjectDebug;
    private PublishSubject<LPKVModel> publishSubjectForBroadcastCacheRev;
    private PublishSubject<LPKVModel> publishSubjectForBroadcastRev;
    /**
     * A ReplaySubject, so subscribers that arrive later still receive earlier forbid states.
     */
    private ReplaySubject<Boolean> publishSubjectForbidChatSelf;
    private PublishSubject<LPRoomForbidChatModel> publishSubjectForbidChatUser;
    private PublishSubject<LPResRoomForbidListModel> publishSubjectGetForbidList;
    private PublishSubject<LPAnswerEndModel> publishSubjectOfAnswerEnd;
    private PublishSubject<LPAnswerModel> publishSubjectOfAnswerStart;
    private BehaviorSubject<Boolean> publishSubjectOfBroadcastEnable;
    private PublishSubject<LPResRoomCloudRecordStartProcessingModel> publishSubjectOfCloudRecordProcess;
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfDocViewUpdate;
    private BehaviorSubject<LPDualTeacherStarChangeModel> publishSubjectOfDualTeacherInteraction;
    private PublishSubject<LPRoomForbidChatResult> publishSubjectOfForbidAllChat;
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfH5DocViewUpdate;
    private BehaviorSubject<Boolean> publishSubjectOfH5PPTAuth;
    private PublishSubject<LPError> publishSubjectOfKickOut;
    private PublishSubject<LPResRoomLoginConflictModel> publishSubjectOfLoginConflict;
    private PublishSubject<List<LPMainScreenNoticeModel>> publishSubjectOfMainScreenNotice;
    private PublishSubject<LPPlayCloudVideoModel> publishSubjectOfPlayCloudVideo;
    private PublishSubject<Boolean> publishSubjectOfPlayMedia;
    private ReplaySubject<Boolean> publishSubjectOfQuestionForbidStatus;
    private BehaviorSubject<Long> publishSubjectOfRealStartTime;
    private PublishSubject<String> publishSubjectOfRedPacketFinish;
    private PublishSubject<RedPacketTopList> publishSubjectOfRedPacketRankList;
    private PublishSubject<Boolean> publishSubjectOfScreenStop;
    private PublishSubject<Boolean> publishSubjectOfSellUpdateProduct;
    private BehaviorSubject<String> publishSubjectOfSetSpeechChair;
    private PublishSubject<Boolean> publishSubjectOfShareDesktop;
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfSnippetViewUpdate;
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfSnippetViewUpdateCache;
    private PublishSubject<LPSpeakInviteModel> publishSubjectOfSpeakInvite;
    private PublishSubject<Integer> publishSubjectOfSwitchGalleryLayout;
    private BehaviorSubject<Boolean> publishSubjectOfSwitchSpeechLayout;
    private PublishSubject<LPTurntableModel> publishSubjectOfTurntable;
    private PublishSubject<LPResRoomModel> publishSubjectPersonalSeek;
    private PublishSubject<Boolean> publishSubjectQuickMute;
    private BehaviorSubject<LPJsonModel> publishSubjectQuizRes;
    private PublishSubject<LPDataUserModel> publishSubjectTimerRevoke;
    private PublishSubject<LPTimerModel> publishSubjectTimerStart;
    private PublishSubject<LPResRoomUserInModel> publishSubjectUserIn;
    private PublishSubject<LPResRoomUserOutModel> publishSubjectUserOut;
    private int questionPageLoaded;
    private ReplaySubject<LPInteractionAwardModel> replaySubjectOfAward;
    private OnPhoneRollCallListener rollCallListener;
    private BehaviorSubject<LPAdminAuthModel> subjectAdminAuth;
    private LPKVOSubject<String> subjectObjectOfPresenter;
    private BehaviorSubject<List<LPBranchHallListInfo>> subjectOfBranchHallInfoList;
    private PublishSubject<LPGroupAwardModel> subjectOfGroupAward;
    private BehaviorSubject<LPGroupInfoAwardModel> subjectOfGroupInfoAward;
    private BehaviorSubject<LPCommandLotteryModel> subjectOfLotteryModelStart;
    private BehaviorSubject<Boolean> subjectOfMixScreenChange;
    private BehaviorSubject<Boolean> subjectOfMixStreamPad;
    private BehaviorSubject<String> subjectOfMixTemplateChange;
    private BehaviorSubject<LPPKStatusModel> subjectOfPKStatus;
    private LPKVOSubject<LPRoomRollCallResultModel> subjectOfRollCallResult;
    private BehaviorSubject<List<LPStudyUserStatus>> subjectOfStudyActiveUserStatus;
    private BehaviorSubject<List<LPStudyRoomTutorModel>> subjectOfStudyRoomGroup;
    private BehaviorSubject<LPConstants.StudyRoomMode> subjectOfStudyRoomMode;
    private BehaviorSubject<List<LPStudyUserStatus>> subjectOfStudyTimeRankList;
    private PublishSubject<String> subjectOfTerminateExtraStream;
    private PublishSubject<LPStudyRoomTutorAnswerModel> subjectOfTutorAnswer;
    private PublishSubject<List<LPMessageModel>> subjectOfVirtualChat;
    private BehaviorSubject<LPWarmingUpVideoModel> subjectOfWarmingUpVideo;
    private BehaviorSubject<LPDocViewUpdateModel> subjectOfWebpageUpdate;
    private BehaviorSubject<Boolean> subjectPPTSwitch;
    private Disposable subscriptionOfAwardCacheTimer;
    private Disposable subscriptionOfForbidChatTimer;
    private Disposable subscriptionOfGroupForbidChatTimer;
    private Disposable subscriptionOfSuperGroupForbidChatTimer;
    private Map<Long, ArrayList<LPMessageModel>> virtualChatMap;
    private Set<LPKVModel> whiteList;
    /**
     * Starts in full-screen, so observers get a value before any server update arrives.
     */
    private LPKVOSubject<LPConstants.LPPPTShowWay> pptShowWay = new LPKVOSubject<>(LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN);
    /**
     * Starts as an empty string rather than null, so observers never receive null before the first
     * update.
     */
    private LPKVOSubject<String> pageInfo = new LPKVOSubject<>("");
    private LPKVOSubject<String> messageContent = new LPKVOSubject<>("");
    /**
     * Starts as null, so observers must handle a null message before the first one arrives.
     */
    private LPKVOSubject<LPMessageModel> mNewMessage = new LPKVOSubject<>(null);
    private LPKVOSubject<LPQuizCacheModel> lpQuizCacheModelLPKVOSubject = new LPKVOSubject<>();
    private LPKVOSubject<Boolean> forbidAllAudioSubscribe;
    private LPKVOSubject<LPResCloudRecordModel> cloudRecordSubscribe;
    private LPKVOSubject<Boolean> forbidRaiseHandSubscribe;
    private LPKVOSubject<LPDivideGroupModel> divideGroupSubscribe;
    /**
     * The only final subject here, and it is assigned exactly once in the constructor.
     */
    private final LPKVOSubject<LPConstants.RoomLayoutMode> roomLayoutSwitchSubscribe;
    private LPKVOSubject<LPPlayerViewUpdateModel> playerViewUpdateSubscribe;
    private LPKVOSubject<Map<String, String>> authPaintColorSubscribe;
    private LPKVOSubject<LPWebPageInfoModel> webPageInfoSubscribe;
    private LPKVOSubject<LPAllowUploadHomeworkModel> allowUploadHomeworkSubject;
    private LPKVOSubject<Boolean> forbidOfStudentSwitchPPT;
    private LPKVOSubject<LPDisableOtherStuVideoModel> disableOtherStudentVideo;
    private int maxCustomBroadcastLength;
    private boolean isCacheRollCallResult;
    private int maxQuestionPage;
    private HashSet<Integer> questionPages;


    /**
     * Every subject and default is assigned before init() runs, so init() can subscribe to or emit
     * on them.
     */
    public LPGlobalViewModel(LPSDKContext LPSDKContext) {
        super(LPSDKContext);
        forbidAllAudioSubscribe = new LPKVOSubject<>(Boolean.FALSE);
        cloudRecordSubscribe = new LPKVOSubject<>(new LPResCloudRecordModel());
        forbidRaiseHandSubscribe = new LPKVOSubject<>(Boolean.FALSE);
        divideGroupSubscribe = new LPKVOSubject<>();
        roomLayoutSwitchSubscribe = new LPKVOSubject<>(LPConstants.RoomLayoutMode.BOARD);
        playerViewUpdateSubscribe = new LPKVOSubject<>();
        authPaintColorSubscribe = new LPKVOSubject<>(new HashMap<>());
        webPageInfoSubscribe = new LPKVOSubject<>();
        allowUploadHomeworkSubject = new LPKVOSubject<>(new LPAllowUploadHomeworkModel(false));
        forbidOfStudentSwitchPPT = new LPKVOSubject<>(Boolean.FALSE);
        disableOtherStudentVideo = new LPKVOSubject<>(new LPDisableOtherStuVideoModel(true, false));
        // Default length cap for custom broadcasts until something replaces it.
        maxCustomBroadcastLength = 1024;
        isCacheRollCallResult = true;
        // The question page count starts at 1 with no pages loaded yet.
        maxQuestionPage = 1;
        questionPages = new HashSet<>();
        init();
    }

    private void downloadVirtualChatFile(LPChatFileModel chatFileModel) {
        // Only an http or https URL (both start with "http") counts as a virtual-chat file. A null
        // model, an empty URL or any other scheme falls to the else branch, which disables virtual
        // chat for this room.
        if (chatFileModel != null && !TextUtils.isEmpty(chatFileModel.fileUrl) && chatFileModel.fileUrl.startsWith("http")) {
            File externalCacheDir = getLPSDKContext().getContext().getExternalCacheDir();
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdir();
            }
            // One fixed file name is shared by every room on the device. Each new URL overwrites
            // it, and the MMKV entry under the same key says which URL it came from.
            File file = new File(externalCacheDir, VIRTUAL_CHAT + ".json");
            //如果之前下载好本地缓存了
            String md5 = mmkv.getString(VIRTUAL_CHAT, "");
            // Re-download unless the cached file can be matched to this request. The stored value
            // is the URL of the last requested download, not a hash. A fileSize of 0 always forces
            // a download because the length cannot be checked. The length check also rejects a
            // file left incomplete by an earlier download.
            if (!file.exists() || chatFileModel.fileSize == 0 || !TextUtils.equals(chatFileModel.fileUrl, md5) || file.length() != chatFileModel.fileSize) {
                // The URL is recorded before the download finishes, so if the download fails, only
                // the length check stops the partial file from being reused.
                mmkv.putString(VIRTUAL_CHAT, chatFileModel.fileUrl);
                // Dropping the earlier subscription means only the newest request's completion
                // triggers parsing, so an older download cannot call handleVirtualChatFile after a
                // newer one.
                RxUtils.dispose(disposableOfDownVirtualChatFile);
                disposableOfDownVirtualChatFile = getLPSDKContext().getWebServer().downloadFile(chatFileModel.fileUrl, file).subscribe(progressModel -> {
                    // The progress stream emits many times during one download. Parse only on the
                    // final emission so the file is read once and only when complete.
                    if (progressModel.isFinished()) {
                        handleVirtualChatFile(file);
                    }
                });
            } else {    //直接使用本地缓存
                handleVirtualChatFile(file);
            }
        } else {
            // Clearing the loaded messages and deleting the cached file stops a previous room's
            // virtual chat from being replayed here. virtualChatMap may still be null if nothing
            // was ever loaded.
            if (virtualChatMap != null) {
                virtualChatMap.clear();
            }
            // Must stay the same path as the download target above, or a stale file would survive.
            File file = new File(getLPSDKContext().getContext().getExternalCacheDir(), VIRTUAL_CHAT + ".json");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Packs the forbid flag and its scope into one result object for publishSubjectOfForbidAllChat
     * subscribers.
     */
    private LPRoomForbidChatResult getForbidChatResult(boolean isForbid, LPConstants.LPForbidChatType type) {
        LPRoomForbidChatResult result = new LPRoomForbidChatResult();
        result.isForbid = isForbid;
        result.type = type;
        return result;
    }

    private Resources getResources() {
        return getLPSDKContext().getContext().getResources();
    }

    /**
     * 请求虚拟人下聊信息文件地址
     */
    private void getVirtualChatArtJsonFileUrl() {
        // Bound to this view model's scope by AutoDispose, so the request is cancelled when that
        // scope ends. The download itself is held separately in disposableOfDownVirtualChatFile.
        getLPSDKContext().getWebServer().getVirtualChatFileUrl(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getRoomToken())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(chatFileModel -> downloadVirtualChatFile(chatFileModel));
    }

}
