/*
 * Keeps the shared room state of a live classroom. It subscribes to the room server's signal
 * streams, decodes keyed live and cached broadcasts, and republishes the results through RxJava
 * subjects and LPKVOSubject holders that UI code observes or reads. Most server streams are moved
 * to the main thread and reposted on the context bus. Broadcast keys are parsed here and update
 * shared flags such as class running, chat bans and cloud recording. The outgoing request methods
 * check the caller's role, then send a keyed broadcast or a server request, or report LPError
 * -1014 through the room error listener.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.content.res.Resources;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.ChatServerImpl;
import com.baijiayun.livecore.LPSDKContextImpl;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.QuizManager;
import com.baijiayun.livecore.R;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.LPAnswerRecordModel;
import com.baijiayun.livecore.models.LPAnswerSheetModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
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
import com.baijiayun.livecore.models.LPPlaybackProcessStatusModel;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.livecore.models.LPPresenterLossRateModel;
import com.baijiayun.livecore.models.LPQuestionForbidResModel;
import com.baijiayun.livecore.models.LPQuestionPullResModel;
import com.baijiayun.livecore.models.LPQuizCacheModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPRoomForbidAllModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.LPStudyGroupInsideModel;
import com.baijiayun.livecore.models.LPStudyRoomModel;
import com.baijiayun.livecore.models.LPStudyRoomStatusModel;
import com.baijiayun.livecore.models.LPStudyRoomSwitchModelInside;
import com.baijiayun.livecore.models.LPStudyRoomTutorAnswerModel;
import com.baijiayun.livecore.models.LPStudyRoomTutorModel;
import com.baijiayun.livecore.models.LPStudyUserStatus;
import com.baijiayun.livecore.models.LPTimerModel;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.RedPacketTopList;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModelList;
import com.baijiayun.livecore.models.broadcast.LPPlayCloudVideoModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.launch.LPAwardConfig;
import com.baijiayun.livecore.models.request.LPSDKReportModel;
import com.baijiayun.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiayun.livecore.models.roomresponse.LPAllowUploadHomeworkModel;
import com.baijiayun.livecore.models.roomresponse.LPReRoomAnswerSendModel;
import com.baijiayun.livecore.models.roomresponse.LPReRoomStudentAuthModel;
import com.baijiayun.livecore.models.roomresponse.LPResCloudRecordModel;
import com.baijiayun.livecore.models.roomresponse.LPResH5PlayModeChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomBlockedUserModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomClassStartModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomClassSwitchModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomCloudRecordStartProcessingModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomStudentPPTAuthModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserOutModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserStateModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatAllModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomRollCallModel;
import com.baijiayun.livecore.models.roomresponse.ReceiveStudyGroupInsideModel;
import com.baijiayun.livecore.utils.CommonUtils;
import com.baijiayun.livecore.utils.LPBroadcastWhiteListUtil;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.network.model.ProgressModel;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.tencent.mmkv.MMKV;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.b;
import io.reactivex.disposables.c;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.e;
import io.reactivex.subjects.f;
import io.reactivex.z;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Extends LPBaseViewModel, whose getLPSDKContext supplies the room server, chat server, web
 * server, room info and bus used throughout. The instance passes itself to AutoDispose as the
 * scope of its server subscriptions. The construction path creates the subjects.
 * subscribeObservers attaches the handlers. onRoomLaunchSuccess and onPostRoomLaunchSuccess then
 * request state, and the replies come back through the streams that subscribeObservers attached.
 * onDestroy disposes the timers and completes the subjects.
 */
public class LPGlobalViewModel extends LPBaseViewModel {

    private final static String SNIPPET_VIEW_UPDATE = "snippet_view_update";
    /**
     * Serves two roles. It is the MMKV key under which the last downloaded virtual-chat file URL
     * is stored, and the base name of the cached file virtual_chat.json in the external cache
     * directory.
     */
    private final static String VIRTUAL_CHAT = "virtual_chat";
    /**
     * Minute and second windows with their signal caps. They match the 60-per-minute and
     * 5-per-second thresholds that isRobot applies with literal values.
     */
    private final static long _1minute = 60000L;
    private final static long _1minuteMaxSignal = 60L;
    private final static long _1second = 1000;
    private final static long _1secondMaxSignal = 5L;
    /**
     * Static, so the accepted-request timestamps that isRobot keeps are shared by every instance
     * in the process rather than reset per room. isRobot creates the list on first use.
     */
    private static ArrayList<Long> frequencyControlList;
    /**
     * Maps a group number to its award count. onGroupInfoAward replaces the whole map with the
     * server's totals, and onGroupAward adds one for each single award signal.
     */
    private Map<Integer, Integer> awardGroupMap;
    private LPDebugViewModel debugViewModel;
    private Disposable disposableOfCloudRecordProcess;
    /**
     * Holds the virtual-chat download in flight. A newer download request disposes it before
     * starting, so only the latest download writes to the cache file.
     */
    private Disposable disposableOfDownVirtualChatFile;
    private Disposable disposableOfReportSDK;
    /**
     * The per-second tick started by sendVirtualChat. It is replaced each time a new real start
     * time arrives and disposed on teardown.
     */
    private Disposable disposableOfVirtualChatTimer;
    private CompositeDisposable disposables;
    /**
     * A pending wait created by autoCloudRecordOnStartTime. A cloud_record broadcast that reports
     * Recording disposes it, which cancels the scheduled request.
     */
    private Disposable disposeOfAutoCloudRecordOnStartTime;
    /**
     * The last parsed document-view update. It is shared by the doc, H5 doc and snippet handlers,
     * and each of them overwrites it before publishing.
     */
    private LPDocViewUpdateModel docViewUpdateModel;
    private PublishSubject<LPDualTeacherInteractionModel> dualTeacherInteractionEffect;
    /**
     * True when scripted virtual chat should be replayed. It is set from the partner config after
     * launch and by the live_room_virtual_chat_art_config signal, and every virtual-chat tick
     * checks it before emitting.
     */
    private boolean enableLiveRoomSendVirtualChat;
    /**
     * Set through setHasReloadHistroyMessage. Virtual-chat ticks stay silent until it is true, and
     * onDestroy clears it again.
     */
    private boolean hasReloadHistroyMessage;
    /**
     * The class-running flag read by the warming-up video and virtual-chat logic. It is taken from
     * the login model at launch, becomes true on class start signals, and becomes false on a
     * class_end command or setClassEnd.
     */
    private boolean isClassStarted;
    /**
     * Mirrors the last cloud_record broadcast. While it is true, autoRequestCloudRecord skips its
     * configuration gates, and a pending start-time request is cancelled.
     */
    private boolean isCloudRecording;
    /**
     * Updated from both the forbid-chat-all stream and the forbid-all stream in
     * subscribeObservers. sendSpeakInviteRes consults it before changing isForbidMe.
     */
    private boolean isForbidAll;// 是否全员禁言
    private boolean isForbidMe;// 是否自己被禁言
    /**
     * Group-level chat ban. isChatForbidden consults it only when the current group id is
     * non-zero, and its countdown callback resets it to false.
     */
    private volatile boolean isGroupForbidChat;
    private boolean isQuestionForbidStatus;// 是否禁止提问
    /**
     * Makes subscribeObservers run once. onDestroy resets it so that a later call can attach
     * again.
     */
    private boolean isSubscribe;// 标记是否已经订阅过
    /**
     * Room-wide chat ban. It takes precedence over the group flag in isChatForbidden and in the
     * combined result that onForbidAllChat publishes.
     */
    private volatile boolean isSuperGroupForbidChat;
    /**
     * Holds the media courseware list. getMediaCoursewareList returns an empty list while nothing
     * is set.
     */
    private LPKVOSubject<List<LPMediaCoursewareModel>> kvoOfMediaCourseware;
    private LPKVOSubject<LPRedPacketModel> kvoOfRedPacket;
    /**
     * The last admin permission model seen by onAdminAuth. Each new model is compared with it to
     * decide whether the update toast is shown.
     */
    private LPAdminAuthModel lpAdminAuthModelCache;
    /**
     * Key-value store that keeps the URL of the last virtual-chat file, so a later launch can
     * reuse the file without downloading it again.
     */
    private MMKV mmkv;
    private PublishSubject<IAnnouncementModel> publishSubjectAnnouncement;
    private PublishSubject<LPAnswerEndModel> publishSubjectAnswerEnd;
    private PublishSubject<Map<Object, LPAnswerRecordModel>> publishSubjectAnswerPullRes;
    private PublishSubject<LPAnswerRankModel> publishSubjectAnswerRankRes;
    /**
     * A behavior subject, so a subscriber that attaches late through getObservableOfAnswerStart
     * still receives the most recent answer sheet right away.
     */
    private BehaviorSubject<LPAnswerModel> publishSubjectAnswerStart;
    private PublishSubject<LPAnswerModel> publishSubjectAnswerUpdate;
    private PublishSubject<LPBJTimerModel> publishSubjectBJTimer;
    private PublishSubject<LPResRoomBlockedUserModel> publishSubjectBlockedUser;
    private PublishSubject<Integer> publishSubjectClassEnd;
    private PublishSubject<Integer> publishSubjectClassStart;//直播课信令抛出,出现课程开始发生变化，
    private PublishSubject<Integer> publishSubjectClassSwitch;
    private PublishSubject<Integer> publishSubjectClassSwitchState;
    private PublishSubject<LPComponentDestroyModel> publishSubjectComponentDestroy;
    private PublishSubject<LPResRoomDebugModel> publishSubjectDebug;
    //老广播缓存消息的抛出（包含送礼与打赏）
    //broadcast cache from server
    private PublishSubject<LPKVModel> publishSubjectForBroadcastCacheRev;
    //广播消息的抛出（包含送礼与打赏）
    //broadcast from server
    private PublishSubject<LPKVModel> publishSubjectForBroadcastRev;
    /**
     * A replay subject. A subscriber that attaches after the ban state changed still receives
     * every earlier true or false value in order, ending with the current one.
     */
    private ReplaySubject<Boolean> publishSubjectForbidChatSelf;
    private PublishSubject<LPRoomForbidChatModel> publishSubjectForbidChatUser;
    private PublishSubject<LPResRoomForbidListModel> publishSubjectGetForbidList;
    private PublishSubject<LPAnswerEndModel> publishSubjectOfAnswerEnd;
    private PublishSubject<LPAnswerModel> publishSubjectOfAnswerStart;
    /**
     * Holds whether the live broadcast room is enabled. As a behavior subject it gives late
     * subscribers the last decision made after launch.
     */
    private BehaviorSubject<Boolean> publishSubjectOfBroadcastEnable;
    // 云端录制处理中状态 topic
    private PublishSubject<LPResRoomCloudRecordStartProcessingModel> publishSubjectOfCloudRecordProcess;
    /**
     * A replay subject, so a late subscriber receives the whole sequence of document-view updates,
     * not just the latest one.
     */
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfDocViewUpdate;
    /**
     * A behavior subject for star-change interactions. getDualTeacherInteraction exposes it, and
     * the latest value is handed to each new subscriber.
     */
    private BehaviorSubject<LPDualTeacherStarChangeModel> publishSubjectOfDualTeacherInteraction;
    private PublishSubject<LPRoomForbidChatResult> publishSubjectOfForbidAllChat;
    /**
     * Replays every H5 document-view update. Unlike the plain document path, these updates are not
     * tagged with isFromCache.
     */
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfH5DocViewUpdate;
    /**
     * Latest H5 slide permission for the current user, taken from the can_operate flag of
     * h5_ppt_auth_update.
     */
    private BehaviorSubject<Boolean> publishSubjectOfH5PPTAuth;
    private PublishSubject<LPError> publishSubjectOfKickOut;
    private PublishSubject<LPResRoomLoginConflictModel> publishSubjectOfLoginConflict;
    private PublishSubject<List<LPMainScreenNoticeModel>> publishSubjectOfMainScreenNotice;
    private PublishSubject<LPPlayCloudVideoModel> publishSubjectOfPlayCloudVideo;
    private PublishSubject<Boolean> publishSubjectOfPlayMedia;
    private ReplaySubject<Boolean> publishSubjectOfQuestionForbidStatus;
    /**
     * The real class start in milliseconds. It is fed by the classroom_real_start_time broadcast
     * and by study room status, which arrives in seconds and is multiplied by 1000.
     */
    private BehaviorSubject<Long> publishSubjectOfRealStartTime;
    private PublishSubject<String> publishSubjectOfRedPacketFinish;
    private PublishSubject<RedPacketTopList> publishSubjectOfRedPacketRankList;
    private PublishSubject<Boolean> publishSubjectOfScreenStop;
    private PublishSubject<Boolean> publishSubjectOfSellUpdateProduct;
    /**
     * Behavior subject with the id of the latest speech-chair user, set by the set_speech_chair
     * broadcast.
     */
    private BehaviorSubject<String> publishSubjectOfSetSpeechChair;
    private PublishSubject<Boolean> publishSubjectOfShareDesktop;
    /**
     * Snippet updates from live broadcasts. Cached snippet updates go to the separate subject
     * below, so subscribers can tell the two sources apart.
     */
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfSnippetViewUpdate;
    /**
     * Snippet updates restored from the broadcast cache. handleBroadcastCache fills it even when
     * the cached value is empty.
     */
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfSnippetViewUpdateCache;
    private PublishSubject<LPSpeakInviteModel> publishSubjectOfSpeakInvite;
    private PublishSubject<Integer> publishSubjectOfSwitchGalleryLayout;
    /**
     * Behavior subject for the speech layout flag, read from isSpeech in switch_speech_layout.
     */
    private BehaviorSubject<Boolean> publishSubjectOfSwitchSpeechLayout;
    private PublishSubject<LPTurntableModel> publishSubjectOfTurntable;
    private PublishSubject<LPResRoomModel> publishSubjectPersonalSeek;
    private PublishSubject<Boolean> publishSubjectQuickMute;
    /**
     * Keeps the latest quiz response envelope, so subscribers that attach after it arrived still
     * get it.
     */
    private BehaviorSubject<LPJsonModel> publishSubjectQuizRes;//发布答题信令封装类
    private PublishSubject<LPDataUserModel> publishSubjectTimerRevoke;
    private PublishSubject<LPTimerModel> publishSubjectTimerStart;
    private PublishSubject<LPResRoomUserInModel> publishSubjectUserIn;
    //直播室内成员变化的抛出
    private PublishSubject<LPResRoomUserOutModel> publishSubjectUserOut;
    private int questionPageLoaded;
    /**
     * Replays award interactions. A live award is completed with its picture URL before it reaches
     * this subject, and cached awards pass through a single pending subscription.
     */
    private ReplaySubject<LPInteractionAwardModel> replaySubjectOfAward;
    /**
     * Receives roll-call prompts, timeouts and results. It is cleared in onDestroy, and
     * canHandleRollCall checks it before the start path runs.
     */
    private OnPhoneRollCallListener rollCallListener;
    /**
     * Behavior subject with the current assistant permissions. getAdminAuth substitutes a new
     * default model while it holds no value.
     */
    private BehaviorSubject<LPAdminAuthModel> subjectAdminAuth;
    private LPKVOSubject<String> subjectObjectOfPresenter;
    private BehaviorSubject<List<LPBranchHallListInfo>> subjectOfBranchHallInfoList;
    private PublishSubject<LPGroupAwardModel> subjectOfGroupAward;
    private BehaviorSubject<LPGroupInfoAwardModel> subjectOfGroupInfoAward;
    /**
     * Latest lottery model. It is a behavior subject, so a client that joins mid-lottery still
     * receives the running lottery.
     */
    private BehaviorSubject<LPCommandLotteryModel> subjectOfLotteryModelStart;
    /**
     * Whether users who are not on the main screen are shown in the mix. It is set from
     * hide_none_main_screen_user, where "show" means true.
     */
    private BehaviorSubject<Boolean> subjectOfMixScreenChange;
    private BehaviorSubject<Boolean> subjectOfMixStreamPad;
    /**
     * Current mix template name. init creates it with an empty string, so the first subscriber
     * always gets a value.
     */
    private BehaviorSubject<String> subjectOfMixTemplateChange;
    private BehaviorSubject<LPPKStatusModel> subjectOfPKStatus;
    /**
     * Roll-call result holder. The first reply after launch is stored silently, and later replies
     * notify observers.
     */
    private LPKVOSubject<LPRoomRollCallResultModel> subjectOfRollCallResult;
    /**
     * Latest list of active study-room users, parsed from user_list.
     */
    private BehaviorSubject<List<LPStudyUserStatus>> subjectOfStudyActiveUserStatus;
    /**
     * Latest tutor groups for study rooms. Empty lists are filtered out before they reach it.
     */
    private BehaviorSubject<List<LPStudyRoomTutorModel>> subjectOfStudyRoomGroup;
    /**
     * Latest study room mode. It is published only when the status model carries a non-null
     * status.
     */
    private BehaviorSubject<LPConstants.StudyRoomMode> subjectOfStudyRoomMode;
    private BehaviorSubject<List<LPStudyUserStatus>> subjectOfStudyTimeRankList;
    private PublishSubject<String> subjectOfTerminateExtraStream;
    private PublishSubject<LPStudyRoomTutorAnswerModel> subjectOfTutorAnswer;
    private PublishSubject<List<LPMessageModel>> subjectOfVirtualChat;
    private BehaviorSubject<LPWarmingUpVideoModel> subjectOfWarmingUpVideo;
    private BehaviorSubject<LPDocViewUpdateModel> subjectOfWebpageUpdate;
    private BehaviorSubject<Boolean> subjectPPTSwitch;
    /**
     * Only one cached award can be pending at a time. A newer cached award disposes this
     * subscription before creating its own.
     */
    private Disposable subscriptionOfAwardCacheTimer;
    /**
     * Countdown that lifts the personal chat ban. handleSelfForbidChatWithTime disposes it before
     * setting each new duration.
     */
    private Disposable subscriptionOfForbidChatTimer;
    /**
     * Countdown that lifts the group ban. A room-wide ban end and a group-0 signal also dispose
     * it.
     */
    private Disposable subscriptionOfGroupForbidChatTimer;
    /**
     * Countdown that lifts the room-wide ban. It is reset on every new room-wide duration.
     */
    private Disposable subscriptionOfSuperGroupForbidChatTimer;
    /**
     * Maps a whole-second key to the virtual-chat messages whose timestamps fall in that second.
     * It is volatile because handleVirtualChatFile swaps in a complete new map that tick handlers
     * then read.
     */
    private volatile Map<Long, ArrayList<LPMessageModel>> virtualChatMap;
    /**
     * Broadcast keys that are forwarded on the generic broadcast subjects. It holds the built-in
     * list from LPBroadcastWhiteListUtil plus partner custom keys paired with "*".
     * makeCustomBroadcastList rebuilds it, and the launch-time cache request also walks it.
     */
    private Set<LPKVModel> whiteList;
    /**
     * Value holders with starting values. The matching getObservableOf methods expose their
     * changes, and the getter methods read their current value.
     */
    private LPKVOSubject<LPConstants.LPPPTShowWay> pptShowWay = new LPKVOSubject<>(LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN);
    private LPKVOSubject<String> pageInfo = new LPKVOSubject<>("");
    private LPKVOSubject<String> messageContent = new LPKVOSubject<>("");
    /**
     * Starts with null, so readers of the current message must allow for no message yet.
     */
    private LPKVOSubject<LPMessageModel> mNewMessage = new LPKVOSubject<>(null);
    private LPKVOSubject<LPQuizCacheModel> lpQuizCacheModelLPKVOSubject = new LPKVOSubject<>();
    private LPKVOSubject<Boolean> forbidAllAudioSubscribe;
    private LPKVOSubject<LPResCloudRecordModel> cloudRecordSubscribe;
    private LPKVOSubject<Boolean> forbidRaiseHandSubscribe;
    private LPKVOSubject<LPDivideGroupModel> divideGroupSubscribe;
    /**
     * Final holder for the room layout. It starts as BOARD, and launch switches it to GALLERY
     * without notifying observers for the video and live-wall templates.
     */
    private final LPKVOSubject<LPConstants.RoomLayoutMode> roomLayoutSwitchSubscribe;
    private LPKVOSubject<LPPlayerViewUpdateModel> playerViewUpdateSubscribe;
    private LPKVOSubject<Map<String, String>> authPaintColorSubscribe;///key：定义权限； value:权限主人的ID
    private LPKVOSubject<LPWebPageInfoModel> webPageInfoSubscribe;///动态PPT状态的更新
    private LPKVOSubject<LPAllowUploadHomeworkModel> allowUploadHomeworkSubject;///允许上传作业
    /**
     * Whether students are blocked from turning slides. Launch seeds it from
     * liveStudentDisablePageChangeDefault, and is_student_can_change_ppt updates it.
     */
    private LPKVOSubject<Boolean> forbidOfStudentSwitchPPT;
    /**
     * Whether other students' video is disabled, together with whether the value came from the
     * cache.
     */
    private LPKVOSubject<LPDisableOtherStuVideoModel> disableOtherStudentVideo;
    /**
     * Upper bound on sendBroadCast payloads, counted in characters of the serialized JSON. It is
     * 1024 unless the partner's custom broadcast config supplies maxLength at launch.
     */
    private int maxCustomBroadcastLength;
    /**
     * True until the first roll-call result arrives. That first result is treated as restored
     * state and stored without notifying observers.
     */
    private boolean isCacheRollCallResult;
    private int maxQuestionPage;
    private HashSet<Integer> questionPages;


    /**
     * Field initialisers run before this body. The KVO holders then receive their starting values,
     * and init creates the collections and subjects. Nothing is subscribed to the server until
     * subscribeObservers is called.
     */
    public LPGlobalViewModel(LPSDKContext LPSDKContext) {
        super(LPSDKContext);
        forbidAllAudioSubscribe = new LPKVOSubject<>(Boolean.FALSE);
        cloudRecordSubscribe = new LPKVOSubject<>(new LPResCloudRecordModel());
        forbidRaiseHandSubscribe = new LPKVOSubject<>(Boolean.FALSE);
        divideGroupSubscribe = new LPKVOSubject<>();
        // Starts in board layout. onRoomLaunchSuccess overrides it for the video and live-wall
        // templates.
        roomLayoutSwitchSubscribe = new LPKVOSubject<>(LPConstants.RoomLayoutMode.BOARD);
        playerViewUpdateSubscribe = new LPKVOSubject<>();
        authPaintColorSubscribe = new LPKVOSubject<>(new HashMap<>());
        webPageInfoSubscribe = new LPKVOSubject<>();
        allowUploadHomeworkSubject = new LPKVOSubject<>(new LPAllowUploadHomeworkModel(false));
        forbidOfStudentSwitchPPT = new LPKVOSubject<>(Boolean.FALSE);
        // Starting state, in the order (isFromCache, disable) that the disable_other_student_video
        // handler also uses: marked as cached, with other students' video not disabled.
        disableOtherStudentVideo = new LPKVOSubject<>(new LPDisableOtherStuVideoModel(true, false));
        // The default payload cap. onRoomLaunchSuccess may replace it from the partner's custom
        // broadcast config.
        maxCustomBroadcastLength = 1024;
        isCacheRollCallResult = true;
        maxQuestionPage = 1;
        questionPages = new HashSet<>();
        // init runs last, after the KVO defaults. It creates whiteList, disposables, the subjects
        // and the key-value store that later handlers depend on.
        init();
    }

    /**
     * Makes sure the virtual-chat script is on disk, then loads it through handleVirtualChatFile.
     * A null model, an empty URL, or a URL that does not start with http instead empties the
     * loaded messages and deletes the cached file.
     */
    private void downloadVirtualChatFile(LPChatFileModel chatFileModel) {
        if (chatFileModel != null && !TextUtils.isEmpty(chatFileModel.fileUrl) && chatFileModel.fileUrl.startsWith("http")) {
            File externalCacheDir = getLPSDKContext().getContext().getExternalCacheDir();
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdir();
            }
            File file = new File(externalCacheDir, VIRTUAL_CHAT + ".json");
            //如果之前下载好本地缓存了
            String md5 = mmkv.getString(VIRTUAL_CHAT, "");
            // The cached file is reused only when it exists, its size is known and non-zero, the
            // URL held in md5 equals this URL, and the byte length matches fileSize. For example,
            // the same URL with a 20480-byte file and fileSize 20480 loads directly. A 10000-byte
            // partial file starts a new download.
            if (!file.exists() || chatFileModel.fileSize == 0 || !TextUtils.equals(chatFileModel.fileUrl, md5) || file.length() != chatFileModel.fileSize) {
                // The URL is saved before the download completes. The length comparison above is
                // what sends an interrupted file back to download on the next call.
                mmkv.putString(VIRTUAL_CHAT, chatFileModel.fileUrl);
                // Any earlier download still running is disposed first, so only the latest
                // download writes to virtual_chat.json.
                RxUtils.dispose(disposableOfDownVirtualChatFile);
                // The web server reports progress repeatedly for the same download. Errors are
                // only printed, which leaves the previous message map in place.
                disposableOfDownVirtualChatFile = getLPSDKContext().getWebServer().downloadFile(chatFileModel.fileUrl, file).subscribe(progressModel -> {
                    // The file is parsed only after the finished progress event arrives, so a
                    // half-written file is never read here.
                    if (progressModel.isFinished()) {
                        handleVirtualChatFile(file);
                    }
                }, Throwable::printStackTrace);
            } else {    //直接使用本地缓存
                handleVirtualChatFile(file);
            }
        } else {
            // Disabling empties the map in place rather than replacing it, so ticks that are
            // already running simply find no messages.
            if (virtualChatMap != null) {
                virtualChatMap.clear();
            }
            // The same cache file path that the download branch writes, so disabling also removes
            // the stale script from disk.
            File file = new File(getLPSDKContext().getContext().getExternalCacheDir(), VIRTUAL_CHAT + ".json");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Builds the payload published on publishSubjectOfForbidAllChat. The type field is TYPE_ALL
     * for the room-wide ban and TYPE_GROUP for a group-level ban.
     */
    private LPRoomForbidChatResult getForbidChatResult(boolean isForbid, LPConstants.LPForbidChatType type) {
        LPRoomForbidChatResult result = new LPRoomForbidChatResult();
        result.isForbid = isForbid;
        result.type = type;
        return result;
    }

    /**
     * Shortcut for the application resources used to build the localized permission error
     * messages.
     */
    private Resources getResources() {
        return getLPSDKContext().getContext().getResources();
    }

    /**
     * 请求虚拟人下聊信息文件地址
     */
    private void getVirtualChatArtJsonFileUrl() {
        // Asks the web server for this room's virtual-chat file description, using the room id and
        // token. The subscription is tied to this view model's lifetime, and errors are only
        // printed.
        getLPSDKContext().getWebServer().getVirtualChatFileUrl(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getRoomToken())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(chatFileModel -> downloadVirtualChatFile(chatFileModel), Throwable::printStackTrace);
    }

    // Parses a keyed broadcast payload and pushes the result to the matching subject or KVO subscriber.
    private void handleBroadCastCommon(LPJsonModel model, boolean isFromCache) {
        // The key is read before any validity check, so every payload reaching this method must
        // carry a key. The value, by contrast, may be absent or an empty string.
        String key = model.data.get("key").getAsString();
        // The first switch covers keys whose value must be usable, meaning present and not an
        // empty primitive. An unusable value skips all of them, while the second switch further
        // down runs regardless.
        if (isValidJson(model)) {
            switch (key) {
                case "room_layout":
                    // The layout arrives as a bare primitive, which is how requestRoomLayoutSwitch
                    // sends it. If reading it as an int throws, the string form is parsed as an
                    // integer instead.
                    try {
                        LPConstants.RoomLayoutMode roomLayoutMode = LPConstants.RoomLayoutMode.from(model.data.get("value").getAsInt());
                        roomLayoutSwitchSubscribe.setParameter(roomLayoutMode);
                    } catch (Exception e) {
                        String layout = model.data.get("value").getAsString();
                        LPConstants.RoomLayoutMode roomLayoutMode = LPConstants.RoomLayoutMode.from(Integer.parseInt(layout));
                        roomLayoutSwitchSubscribe.setParameter(roomLayoutMode);
                    }
                    break;
                case "paint_color":
                    // The whole map is replaced, so a permission that is absent from the payload
                    // is dropped from authPaintColorSubscribe.
                    Map<String, String> parameter = LPJsonUtils.gson.fromJson(model.data.get("value").getAsJsonObject(), Map.class);
                    authPaintColorSubscribe.setParameter(parameter);
                    break;
                case "web_page_info":
                    LPWebPageInfoModel webPageInfoModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPWebPageInfoModel.class);
                    // The sender id comes from the broadcast envelope's user_id, not from the
                    // value, and overwrites whatever the value held.
                    webPageInfoModel.userId = model.data.get("user_id").getAsString();
                    webPageInfoSubscribe.setParameter(webPageInfoModel);
                    break;
                case "h5_ppt_auth_update":
                    // Only the can_operate flag is read. A value object without it throws, and
                    // nothing is published.
                    boolean canCurUserOp = model.data.get("value").getAsJsonObject().get("can_operate").getAsBoolean();
                    publishSubjectOfH5PPTAuth.onNext(canCurUserOp);
                    break;
                case "switch_speech_layout":
                    boolean isSpeech = model.data.get("value").getAsJsonObject().get("isSpeech").getAsBoolean();
                    publishSubjectOfSwitchSpeechLayout.onNext(isSpeech);
                    break;
                case "user_star_change":
                    LPDualTeacherStarChangeModel interactionModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPDualTeacherStarChangeModel.class);
                    publishSubjectOfDualTeacherInteraction.onNext(interactionModel);
                    break;
                case "forbid_mic_change":
                    try {
                        // Senders use either 1/0 or true/false. requestForbidRaiseHand sends
                        // numbers, while requestForbidAllAudio sends a boolean. For {forbid:1} the
                        // int read gives true. For {forbid:true} the int read throws, and the
                        // boolean read in the catch gives true.
                        boolean forbidAll = model.data.get("value").getAsJsonObject().get("forbid").getAsInt()== 1;
                        forbidAllAudioSubscribe.setParameter(forbidAll);
                    } catch (Exception e) {
                        boolean forbidAll = model.data.get("value").getAsJsonObject().get("forbid").getAsBoolean();
                        forbidAllAudioSubscribe.setParameter(forbidAll);
                    }
                    break;
                case "forbid_raise_hand_change":
                    try {
                        // Same number-or-boolean rule as the microphone ban. The raise-hand ban
                        // that requestForbidRaiseHand broadcasts lands here.
                        boolean forbid = model.data.get("value").getAsJsonObject().get("forbid").getAsInt()== 1;
                        forbidRaiseHandSubscribe.setParameter(forbid);
                    } catch (Exception e) {
                        boolean forbid = model.data.get("value").getAsJsonObject().get("forbid").getAsBoolean();
                        forbidRaiseHandSubscribe.setParameter(forbid);
                    }
                    break;
                case "is_student_can_change_ppt":
                    try {
                        // Same number-or-boolean rule. requestForbidStudentSwitchPPT sends 1 or 0
                        // for this key.
                        boolean forbid = model.data.get("value").getAsJsonObject().get("forbid").getAsInt()==1;
                        forbidOfStudentSwitchPPT.setParameter(forbid);
                    } catch (Exception e) {
                        boolean forbid = model.data.get("value").getAsJsonObject().get("forbid").getAsBoolean();
                        forbidOfStudentSwitchPPT.setParameter(forbid);
                    }
                    break;
                case "classroom_real_start_time":
                    // The value may be an object that carries start_time, or anything else. In the
                    // second case the room's scheduled start is used.
                    JsonElement value = model.data.get("value");

                // A value of -1 from either source means there is no start time, and then neither
                // the start time nor the virtual-chat clock is updated.
                long startTimeMillis = 0;
                    if (value.isJsonObject() && value.getAsJsonObject().has("start_time")) {
                        startTimeMillis = model.data.get("value").getAsJsonObject().get("start_time").getAsLong();
                    } else {
                        startTimeMillis = getLPSDKContext().getRoomInfo().startTimets;
                    }
                    if (startTimeMillis != -1) {
                        publishSubjectOfRealStartTime.onNext(startTimeMillis);
                        // Elapsed whole seconds since the real start seed the virtual-chat clock.
                        // A start at 1000000 ms with the clock at 1330000 ms passes 330.
                        sendVirtualChat((System.currentTimeMillis() - startTimeMillis) / 1000);
                    }
                    break;
                case "cloud_record":
                    try {
                        LPResCloudRecordModel recordModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPResCloudRecordModel.class);
                        // A parsed model sets the recording flag by comparing its status with the
                        // Recording status value. Any failure in parsing falls back to reading
                        // value.status as a plain boolean.
                        isCloudRecording = recordModel.status == LPConstants.CloudRecordStatus.Recording.getStatus();
                        cloudRecordSubscribe.setParameter(recordModel);
                    } catch (Exception e) {
                        // The boolean form is mapped to the Recording or Stopped status so
                        // subscribers always receive a full model.
                        boolean status = model.data.get("value").getAsJsonObject().get("status").getAsBoolean();
                        LPResCloudRecordModel recordModel = new LPResCloudRecordModel((status ? LPConstants.CloudRecordStatus.Recording : LPConstants.CloudRecordStatus.Stopped).getStatus());
                        cloudRecordSubscribe.setParameter(recordModel);
                        isCloudRecording = status;
                    }
                    // Once recording is confirmed, the start-time wait from
                    // autoCloudRecordOnStartTime is cancelled so it does not request recording
                    // again.
                    if (isCloudRecording) RxUtils.dispose(disposeOfAutoCloudRecordOnStartTime);
                    break;
                case "quiz_cache_list":
                    LPQuizCacheModel quizCacheModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPQuizCacheModel.class);
                    // Cached quiz list for this room. getLPQuizCacheModel reads the latest one.
                    lpQuizCacheModelLPKVOSubject.setParameter(quizCacheModel);
                    break;
                case "allow_upload_homework":
                    LPAllowUploadHomeworkModel uploadHomeworkModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject("value"), LPAllowUploadHomeworkModel.class);
                    allowUploadHomeworkSubject.setParameter(uploadHomeworkModel);
                    break;
                case "h5_doc_play_mode":
                    // Parsed from the whole broadcast data rather than from value, then pushed
                    // straight into the room server's play-mode stream.
                    LPResH5PlayModeChangeModel playModeChangeModel = LPJsonUtils.parseJsonObject(model.data.getAsJsonObject(),LPResH5PlayModeChangeModel.class);
                    getLPSDKContext().getRoomServer().getObservableOfPlayMode().onNext(playModeChangeModel);
                    break;
                case "set_speech_chair":
                    // Publishes the id of the user who holds the speech chair. A value without an
                    // id throws and publishes nothing.
                    String useId = model.data.get("value").getAsJsonObject().get("id").getAsString();
                    publishSubjectOfSetSpeechChair.onNext(useId);
                    break;
                case "play_media":
                    boolean isPlayMedia = model.data.get("value").getAsJsonObject().get("playing").getAsBoolean();
                    publishSubjectOfPlayMedia.onNext(isPlayMedia);
                    break;
                case "switch_gallery_layout":
                    // blocks is the number of gallery blocks to show.
                    int mode = model.data.get("value").getAsJsonObject().get("blocks").getAsInt();
                    publishSubjectOfSwitchGalleryLayout.onNext(mode);
                    break;

                case "main_screen_notice":
                    LPMainScreenNoticeModelList listModel = LPJsonUtils.parseJsonObject(
                            model.data.get("value").getAsJsonObject(), LPMainScreenNoticeModelList.class);
                    // Only the inner notice list is published, not the wrapper model.
                    publishSubjectOfMainScreenNotice.onNext(listModel.noticeModelList);
                    break;
                case "divide_group":
                    JsonObject jsonObject = model.data.get("value").getAsJsonObject();
                    // Parsed with Gson directly. requestDivideGroup is the sender of this key.
                    LPDivideGroupModel divideGroupModel = LPJsonUtils.gson.fromJson(jsonObject, LPDivideGroupModel.class);
                    divideGroupSubscribe.setParameter(divideGroupModel);
                    break;
                case "interaction_effect":
                    LPDualTeacherInteractionModel interactionEffect = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPDualTeacherInteractionModel.class);
                    dualTeacherInteractionEffect.onNext(interactionEffect);
                    break;
                case "turntable_publish":
                    LPTurntableModel turntableModel = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPTurntableModel.class);
                    publishSubjectOfTurntable.onNext(turntableModel);
                    break;
                case "forbid_all_change":
                    try {
                        // The same number-or-boolean rule as the forbid keys. requestForbidAllChat
                        // sends forbidAll as 1 or 0, and the result goes through
                        // handleSuperGroupForbidChatUI, which always republishes the ban as
                        // TYPE_ALL.
                        boolean forbidALl = model.data.get("value").getAsJsonObject().get("forbidAll").getAsInt() == 1;
                        handleSuperGroupForbidChatUI(forbidALl);
                    } catch (Exception e) {
                        boolean forbidALl = model.data.get("value").getAsJsonObject().get("forbidAll").getAsBoolean();
                        handleSuperGroupForbidChatUI(forbidALl);
                    }
                    break;
                default:
                    //nothing
                    break;
            }
        }

        // Second pass: these keys are handled even when the value is missing or empty. In that
        // case an empty update is published, so subscribers see a cleared state instead of
        // nothing.
        switch (key) {
            case "h5_doc_view_update":
                // A usable value is parsed. Otherwise an update with an empty all list stands for
                // no content.
                if (isValidJson(model)) {
                    docViewUpdateModel = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPDocViewUpdateModel.class);
                } else {
                    docViewUpdateModel = new LPDocViewUpdateModel();
                    docViewUpdateModel.all = new ArrayList<>();
                }
                // The sending user is taken from the envelope for both parsed and empty updates.
                docViewUpdateModel.userId = model.data.get("user_id").getAsString();
                publishSubjectOfH5DocViewUpdate.onNext(docViewUpdateModel);
                break;
            case "doc_view_update":
                if (isValidJson(model)) {
                    docViewUpdateModel = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPDocViewUpdateModel.class);
                } else {
                    docViewUpdateModel = new LPDocViewUpdateModel();
                    docViewUpdateModel.action = "";
                    docViewUpdateModel.all = new ArrayList<>();
                }
                docViewUpdateModel.userId = model.data.get("user_id").getAsString();
                // The plain document update records whether it came from the cache. The H5 path
                // above does not.
                docViewUpdateModel.isFromCache=isFromCache;
                publishSubjectOfDocViewUpdate.onNext(docViewUpdateModel);
                break;
            case "webpage_view_update":
                LPDocViewUpdateModel webpageViewUpdateModel;
                if (isValidJson(model)) {
                    webpageViewUpdateModel = LPJsonUtils.parseJsonObject(model.data.get("value").getAsJsonObject(), LPDocViewUpdateModel.class);
                } else {
                    webpageViewUpdateModel = new LPDocViewUpdateModel();
                    webpageViewUpdateModel.action = "";
                    webpageViewUpdateModel.all = new ArrayList<>();
                }
                webpageViewUpdateModel.userId = model.data.get("user_id").getAsString();
                webpageViewUpdateModel.isFromCache = isFromCache;
                subjectOfWebpageUpdate.onNext(webpageViewUpdateModel);
                break;
            case "mix_stream_pad":
                // An absent or non-object value, or one without status, is ignored. Status 1 means
                // pad mixing is on, and any other number means off.
                if (model.data.has("value") && model.data.get("value").isJsonObject()) {
                    JsonObject jo = model.data.get("value").getAsJsonObject();
                    if (jo.has("status")) {
                        int status = jo.get("status").getAsInt();
                        subjectOfMixStreamPad.onNext(status == 1);
                    }
                }
                break;
            case "disable_other_student_video":
                try {
                    boolean disable = model.data.get("value").getAsJsonObject().get("disable").getAsInt() == 1;
                    // A live value is published with isFromCache false. If the value is missing or
                    // malformed, the room's enablePullAudioOnly setting decides disable, and the
                    // result is marked as cached.
                    disableOtherStudentVideo.setParameter(new LPDisableOtherStuVideoModel(isFromCache, disable));
                } catch (Exception e) {
                    boolean disable = getLPSDKContext().getRoomInfo().enablePullAudioOnly == 1;
                    disableOtherStudentVideo.setParameter(new LPDisableOtherStuVideoModel(true, disable));
                }
                break;
            case "ppt_video_switch":
                // Starts from the partner configuration (isVideoMain equal to 1). A value object
                // carrying isVideoInMain overrides it.
                boolean isVideoInMain = getLPSDKContext().getPartnerConfig().isVideoMain == 1;
                if (model.data.has("value")) {
                    if (model.data.get("value").isJsonObject()) {
                        JsonObject jo = model.data.get("value").getAsJsonObject();
                        if (jo.has("isVideoInMain")) {
                            isVideoInMain = jo.get("isVideoInMain").getAsBoolean();
                        }
                    }
                    //warming up video
                    if (enableWarmingUpVideo() && !isClassStarted && isFromCache) {
                        isVideoInMain = true;
                    }
                }
                // Published even when the broadcast has no value, in which case the partner
                // default decides.
                subjectPPTSwitch.onNext(isVideoInMain);
                break;
            default:
                //nothing
                break;
        }
    }

    /**
     * Live broadcast path. Shared keys go through handleBroadCastCommon with isFromCache false,
     * then keys specific to live signals are handled here. Keys that have no case in this switch,
     * including those already handled by the common pass, fall to default and are forwarded on
     * publishSubjectForBroadcastRev when the whitelist contains them.
     */
    private void handleBroadcast(LPJsonModel jsonModel) {
        handleBroadCastCommon(jsonModel, false);
        switch (jsonModel.data.get("key").getAsString()) {
            /*红包排行榜*/
            case "interaction_red_packet_ranking_list":
                // The ranking value is cast straight to a JsonObject.
                RedPacketTopList redPacketTopList = LPJsonUtils.parseJsonObject((JsonObject) jsonModel.data.get("value"), RedPacketTopList.class);
                publishSubjectOfRedPacketRankList.onNext(redPacketTopList);
                break;

            case "tool_timer_start":
                // Timer start and revoke parse the whole data envelope, not just value.
                publishSubjectTimerStart.onNext(LPJsonUtils.gson.fromJson(jsonModel.data, LPTimerModel.class));
                break;

            case "tool_timer_revoke":
                publishSubjectTimerRevoke.onNext(LPJsonUtils.gson.fromJson(jsonModel.data, LPDataUserModel.class));
                break;
            case "component_destroy":
                // Component destroy also parses the whole envelope. onUserOut publishes locally
                // built models of the same type on the same subject.
                LPComponentDestroyModel lpComponentDestroyModel = LPJsonUtils.gson.fromJson(jsonModel.data, LPComponentDestroyModel.class);
                publishSubjectComponentDestroy.onNext(lpComponentDestroyModel);
                break;

            /*红包*/
            case "interaction_red_packet":
                // The red packet is stored in a KVO holder, so getRedPacket can read it later and
                // observers are notified.
                LPRedPacketModel model = LPJsonUtils.parseJsonObject(jsonModel.data.getAsJsonObject("value"), LPRedPacketModel.class);
                kvoOfRedPacket.setParameter(model);
                break;

            /*抢红包结束*/
            case "interaction_red_packet_finish":
                // Only the packet id is published for the end of a red packet.
                JsonObject value = jsonModel.data.get("value").getAsJsonObject();
                String packetId = value.get("id").getAsString();
                publishSubjectOfRedPacketFinish.onNext(packetId);
                break;
            /*答题开始*/
            case "answer_start":
                // answer_start is rebuilt field by field. Each option copies isRight into both
                // isCorrect and isRight. The envelope's user_id becomes the target that
                // submitAnswers later replies to.
                JsonArray jsonArray = jsonModel.data.get("value").getAsJsonObject().get("options").getAsJsonArray();
                LPAnswerModel answerModel = new LPAnswerModel();
                List<LPAnswerSheetOptionModel> modelList = new ArrayList<>();
                for (JsonElement elementItem : jsonArray) {
                    LPAnswerSheetOptionModel answerSheetOptionModel = new LPAnswerSheetOptionModel();
                    answerSheetOptionModel.isCorrect = elementItem.getAsJsonObject().get("isRight").getAsBoolean();
                    answerSheetOptionModel.isRight = answerSheetOptionModel.isCorrect;
                    answerSheetOptionModel.text = elementItem.getAsJsonObject().get("text").getAsString();
                    modelList.add(answerSheetOptionModel);
                }

                answerModel.options = modelList;
                // isJudgement selects the sheet type through setType.
                boolean isJudgement = jsonModel.data.get("value").getAsJsonObject().get("isJudgement").getAsBoolean();
                answerModel.setType(isJudgement);
                // countDownTime becomes duration and startCountDownTime becomes timeStart, both
                // copied unchanged.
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
                // Only product updates for this room are published. class_id is compared as a
                // string with the numeric room id, so "1234" matches room 1234.
                if (class_id != null && class_id.equals(String.valueOf(getLPSDKContext().getRoomInfo().roomId))) {
                    publishSubjectOfSellUpdateProduct.onNext(true);
                }
                break;

            /*全员禁言*/
            case "mute_all_mic":
                boolean muteAll;
                try {
                    // Read as a boolean first. The catch falls back to a numeric value, where
                    // non-zero means muted.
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
                // Uses isJsonObject rather than isValidJson, so any non-object value, such as an
                // empty string or a number, yields an empty update.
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
                // Only admins of NewSmallGroup rooms reload the document list. The request is held
                // in disposables so that teardown cancels it.
                if (isAdmin() && getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
                    disposables.c(getLPSDKContext().getWebServer().requestDocList(String.valueOf(getLPSDKContext().getRoomInfo().roomId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(lpDocListEntryUrlModel -> onMediaDocListLoaded(lpDocListEntryUrlModel),
                                    throwable -> onMediaDocListError(throwable)));
                }
                break;
            case "terminate_extra_stream":
                // Termination signals that this user sent are ignored, so the sender does not act
                // on its own request.
                String senderId = jsonModel.data.get("signal_send_by").getAsJsonObject().get("id").getAsString();
                if (!getLPSDKContext().getCurrentUser().getUserId().equals(senderId)) {
                    String required = jsonModel.data.get("value").getAsJsonObject().get("type").getAsString();
                    subjectOfTerminateExtraStream.onNext(required);
                }
                break;
            case "admin_auth":
                // return leaves the whole method. This has the same effect as break because
                // nothing follows the switch.
                if (getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
                    return;
                }
                if (getLPSDKContext().getCurrentUser().getType() != LPConstants.LPUserType.Assistant) {
                    return;
                }
                // The value maps user numbers to permission objects. Only the entry under this
                // assistant's number is parsed and published.
                LPAdminAuthModel cla = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject().getAsJsonObject(getLPSDKContext().getCurrentUser().getNumber()), LPAdminAuthModel.class);
                subjectAdminAuth.onNext(cla);
                break;
            case "bjy_timer_countdown":
                JsonObject jsonObject = jsonModel.data.get("value").getAsJsonObject();
                LPBJTimerModel data = LPJsonUtils.gson.fromJson(jsonObject, LPBJTimerModel.class);
                // Marked as live, unlike the copy that handleBroadcastCache publishes with isCache
                // true.
                data.isCache = false;
                publishSubjectBJTimer.onNext(data);
                break;
            case "player_view_update":
                LPPlayerViewUpdateModel model1 = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPPlayerViewUpdateModel.class);
                // from records the sender. The cached path leaves it unset.
                model1.from = jsonModel.data.get("user_id").getAsString();
                playerViewUpdateSubscribe.setParameter(model1);
                break;
            case "answer_end":
                LPAnswerEndModel answerEndModel = new LPAnswerEndModel();
                // A live answer_end is always a normal end, not a revoke.
                answerEndModel.isRevoke = false;
                publishSubjectOfAnswerEnd.onNext(answerEndModel);
                break;
            case "interaction":
                LPInteractionAwardModel jsonData = LPJsonUtils.gson.fromJson(jsonModel.data, LPInteractionAwardModel.class);
                // Only award interactions are published. The picture URL is filled in from the
                // partner award config when an entry matches awardType, and is left as received
                // otherwise.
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
                // Playback that this user started is not echoed back; fromId is compared with the
                // current user id.
                if (!cloudVideoModel.fromId.equals(getLPSDKContext().getCurrentUser().userId)) {//忽略自己发起的播放
                    publishSubjectOfPlayCloudVideo.onNext(cloudVideoModel);
                }
                break;
            default:
                // The value is wrapped with its key, and whitelist membership is decided by
                // LPKVModel equality.
                LPKVModel kvModel = new LPKVModel(jsonModel.data.get("key").getAsString(), jsonModel.data.get("value"));
                if (whiteList.contains(kvModel)) {
                    publishSubjectForBroadcastRev.onNext(kvModel);
                }
        }
    }

    /**
     * Converts a duration in seconds into the room-wide ban, where a positive time means banned.
     * With syncUI the new state is published at once. Without it only the flag changes, so
     * onForbidAllChat can publish one combined result. A positive duration also starts a countdown
     * whose callback lifts the ban through handleSuperGroupForbidChatUI(false).
     */
    private void handleSuperGroupForbidChatWithTime(final boolean syncUI, long time) {
        boolean isForbidChat;
        // Zero and negative durations both mean no ban. -1 is what requestForbidAllChat sends to
        // lift one.
        if (time > 0) {
            isForbidChat = true;
        } else {
            isForbidChat = false;
        }
        // Verbose log of the resulting state, kept for tracing ban changes.
        AliYunLogHelper.getInstance().addVerboseLog("handleSuperGroupForbidChatWithTime 聊天禁言 isForbid=" + isForbidChat);

        // With syncUI the flag write and the publication go through the synchronized helper
        // together.
        if (syncUI) {
            handleSuperGroupForbidChatUI(isForbidChat);
        } else {
            isSuperGroupForbidChat = isForbidChat;
        }

        // Any earlier countdown is dropped first, so a new duration or an unban replaces it
        // instead of running alongside it.
        RxUtils.dispose(subscriptionOfSuperGroupForbidChatTimer);
        if (isForbidChat) {
            subscriptionOfSuperGroupForbidChatTimer = z.timer(time, TimeUnit.SECONDS).subscribe(aLong -> {
                handleSuperGroupForbidChatUI(false);
            });
        }
    }

    /**
     * Synchronized so that the flag write and its publication stay paired when ban signals and
     * countdown callbacks overlap.
     */
    private synchronized void handleSuperGroupForbidChatUI(boolean isForbidChat) {
        isSuperGroupForbidChat = isForbidChat;
        publishSubjectOfForbidAllChat.onNext(getForbidChatResult(isForbidChat, LPConstants.LPForbidChatType.TYPE_ALL));
    }

    /**
     * Cached-broadcast path. The shared parser runs with isFromCache true, then a first switch
     * handles keys that have usable values, and a second switch handles keys that are accepted
     * even with empty values.
     */
    private void handleBroadcastCache(LPJsonModel jsonModel) {
        handleBroadCastCommon(jsonModel, true);
        // The key is read again here because the switches below dispatch on it after the shared
        // pass.
        String key = jsonModel.data.get("key").getAsString();
        if (isValidJson(jsonModel)) {
            switch (key) {
                case "tool_timer_cache":
                    JsonObject json = jsonModel.data;
                    LPTimerModel timerModel = LPJsonUtils.parseJsonObject(json, LPTimerModel.class);
                    LPTimerModel.ValueBean valueBean = timerModel.value;
                    // Covered by the comment below: both zero means the cache holds a stopped
                    // timer.
                    if (valueBean.startTime == 0 && valueBean.duration == 0) {
                        //如果这两个值都为0，说明请求接口时拿到的已经是停止计时的缓存了,直接停止即可
                        publishSubjectTimerRevoke.onNext(timerModel);
                    } else {
                        //已过去的时间
                        long remain = (System.currentTimeMillis() - timerModel.value.startTime) / 1000;
                        // The variable named remain holds elapsed seconds. With startTime 100000
                        // ms and the clock at 130000 ms it is 30, so a 60-second timer restarts
                        // with 30 and a 20-second one with 0 instead of a negative duration.
                        timerModel.value.duration = Math.max(0, timerModel.value.duration - remain);
                        publishSubjectTimerStart.onNext(timerModel);
                    }
                    break;
                case "bjy_timer_countdown":
                    JsonObject jsonObject = jsonModel.data.get("value").getAsJsonObject();
                    LPBJTimerModel data = LPJsonUtils.gson.fromJson(jsonObject, LPBJTimerModel.class);
                    // Marked as cached so subscribers can tell the restored countdown from a live
                    // one.
                    data.isCache = true;
                    publishSubjectBJTimer.onNext(data);
                    break;
                case "player_view_update":
                    LPPlayerViewUpdateModel model1 = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPPlayerViewUpdateModel.class);
                    // Unlike the live path, from is not filled in.
                    playerViewUpdateSubscribe.setParameter(model1);
                    break;
                case "interaction":
                    LPInteractionAwardModel jsonData = LPJsonUtils.gson.fromJson(jsonModel.data, LPInteractionAwardModel.class);
                    if ("award".equals(jsonData.value.type)) {
                        // Each cached award disposes the pending subscription of the previous one,
                        // so only the latest cached award can reach replaySubjectOfAward.
                        RxUtils.dispose(subscriptionOfAwardCacheTimer);
                        subscriptionOfAwardCacheTimer = z.timer(3000, TimeUnit.MILLISECONDS).subscribe(aLong -> replaySubjectOfAward.onNext(jsonData));
                    }
                    break;
                case "play_cloud_video":
                    LPPlayCloudVideoModel cloudVideoModel = LPJsonUtils.parseJsonObject(jsonModel.data.get("value").getAsJsonObject(), LPPlayCloudVideoModel.class);
                    // Flagged so subscribers know the playback state was restored from the cache.
                    // Playback that this user started is still skipped.
                    cloudVideoModel.isFromBroadcastCache = true;
                    if (!cloudVideoModel.fromId.equals(getLPSDKContext().getCurrentUser().userId)) {//忽略自己发起的播放
                        publishSubjectOfPlayCloudVideo.onNext(cloudVideoModel);
                    }
                    break;
                default:
                    LPKVModel kvModel = new LPKVModel(jsonModel.data.get("key").getAsString(), jsonModel.data.get("value"));
                    // Whitelisted keys without a specific case are forwarded on the cache subject
                    // instead of the live one.
                    if (whiteList.contains(kvModel)) {
                        publishSubjectForBroadcastCacheRev.onNext(kvModel);
                    }
            }
        }

        switch (key) {
            // Snippet updates from the cache go to their own subject. An empty value becomes an
            // update with an empty all list.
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
                // Cached permissions are resolved in order. First comes the entry under this
                // assistant's number, if it is an object. When that entry is absent or null, the
                // global entry is tried. Otherwise the room's default assistant permissions apply.
                // An entry that is present but not an object skips global and goes straight to the
                // default.
                boolean handled = false;
                JsonElement eValue = jsonModel.data.get("value");
                if (eValue != null && eValue.isJsonObject()) {
                    JsonObject obj = eValue.getAsJsonObject();
                    // The per-user entry is keyed by the user's number, the same key that the live
                    // admin_auth handler reads.
                    JsonElement eCla = obj.get(getLPSDKContext().getCurrentUser().getNumber());
                    if (eCla != null && !eCla.isJsonNull()) {
                        if (eCla.isJsonObject()) {
                            LPAdminAuthModel cla = LPJsonUtils.parseJsonObject(eCla.getAsJsonObject(), LPAdminAuthModel.class);
                            // isCache true stops onAdminAuth from showing the permission-update
                            // toast for restored state.
                            cla.isCache = true;
                            subjectAdminAuth.onNext(cla);
                            handled = true;
                        }
                    } else {
                        // Used only when no per-user entry exists. It is the room-wide permission
                        // set.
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
                if (!handled && defaultClassSetting != null) {
                    // The shared default object from room info is marked as cached in place before
                    // it is published.
                    defaultClassSetting.isCache = true;
                    subjectAdminAuth.onNext(defaultClassSetting);
                }
                break;
        }
    }

    /**
     * Personal ban. A positive duration publishes true and starts a countdown whose callback
     * publishes false. Zero or a negative value publishes false at once. The earlier countdown is
     * disposed in both cases before any new one starts.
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

        // Disposed before the new countdown starts, so an unban or a shorter ban cancels the
        // longer pending one.
        RxUtils.dispose(subscriptionOfForbidChatTimer);
        if (isForbidChat) {
            subscriptionOfForbidChatTimer = z.timer(time, TimeUnit.SECONDS).subscribe(aLong -> {
                publishSubjectForbidChatSelf.onNext(false);
            });
        }
    }

    /**
     * Group-level ban. The flag always follows the duration, but the state is published only with
     * syncUI. A positive duration starts a countdown that clears the flag and publishes TYPE_GROUP
     * not banned.
     */
    private void handleGroupForbidChatWithTime(final boolean syncUI, long time) {
        boolean isForbidChat;
        if (time > 0) {
            isForbidChat = true;
        } else {
            isForbidChat = false;
        }
        AliYunLogHelper.getInstance().addVerboseLog("handleGroupForbidChatWithTime 聊天禁言， 时长=" + time);
        // Written before the publication, so isChatForbidden already reflects the new state when
        // subscribers react.
        isGroupForbidChat = isForbidChat;

        // onForbidAllChat passes false here and publishes one combined result itself.
        if (syncUI) {
            publishSubjectOfForbidAllChat.onNext(getForbidChatResult(isForbidChat, LPConstants.LPForbidChatType.TYPE_GROUP));
        }

        // Dropped before any new countdown, as in the room-wide handler.
        RxUtils.dispose(subscriptionOfGroupForbidChatTimer);
        if (isForbidChat) {
            subscriptionOfGroupForbidChatTimer = z.timer(time, TimeUnit.SECONDS).subscribe(aLong -> {
                isGroupForbidChat = false;
                publishSubjectOfForbidAllChat.onNext(getForbidChatResult(isGroupForbidChat, LPConstants.LPForbidChatType.TYPE_GROUP));
            });
        }
    }

    /**
     * Parses the downloaded JSON array of messages and indexes it by timestamp second. Any read or
     * parse failure is printed and leaves the previous map in place, because the assignment only
     * happens after a full parse.
     */
    private void handleVirtualChatFile(File jsonFile) {
        try (FileReader fileReader = new FileReader(jsonFile)) {
            // The reader comes from the shared Gson instance, so message fields follow the same
            // naming rules as other parsed models.
            JsonReader jsonReader = LPJsonUtils.gson.newJsonReader(fileReader);
            List<LPMessageModel> messageModelList = LPJsonUtils.gson.fromJson(jsonReader, new TypeToken<List<LPMessageModel>>() {
            }.getType());
            // A fresh map is filled and then published in one assignment, so a newly downloaded
            // file replaces the previous one instead of mixing with it.
            Map<Long, ArrayList<LPMessageModel>> chatMap = new ConcurrentHashMap<>();
            for (LPMessageModel lpMessageModel : messageModelList) {
                // Messages are bucketed by whole seconds. Timestamps 125000 ms and 125999 ms both
                // fall under key 125 and are emitted in the same tick.
                long second = lpMessageModel.getTimestamp().getTime() / 1000;
                ArrayList<LPMessageModel> chatList = chatMap.get(second);
                if (chatList == null) {
                    chatList = new ArrayList<>();
                }
                chatList.add(lpMessageModel);
                chatMap.put(second, chatList);
            }
            virtualChatMap = chatMap;
            jsonReader.close();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the live_room_virtual_chat_art_config signal. enable_virtual_chat equal to 1 turns
     * replay on and downloads the file described in the same value. Any other number turns it off
     * and empties the current messages.
     */
    private void handleVirtualChatSignal(LPJsonModel lpJsonModel) {

        // A value without enable_virtual_chat throws before any state changes.
        int value = lpJsonModel.data.get("value").getAsJsonObject().get("enable_virtual_chat").getAsInt();
        enableLiveRoomSendVirtualChat = value == 1;
        if (enableLiveRoomSendVirtualChat) {
            LPChatFileModel chatFileModel = LPJsonUtils.parseJsonObject(lpJsonModel.data.get("value").getAsJsonObject(), LPChatFileModel.class);
            downloadVirtualChatFile(chatFileModel);
        } else if (virtualChatMap != null) {
            virtualChatMap.clear();
        }
    }

    /**
     * Creates the collections and subjects that the handlers publish to. It is called once from
     * the constructor, before any subscription exists.
     */
    private void init() {
        whiteList = new HashSet<>();
        disposables = new CompositeDisposable();
        publishSubjectUserOut = PublishSubject.create();
        publishSubjectUserIn = PublishSubject.create();
        publishSubjectAnnouncement = PublishSubject.create();
        // Replay rather than publish, so a late observer of the personal ban still learns the
        // current state.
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
        // Starts with an empty template so the first subscriber always receives a value.
        subjectOfMixTemplateChange = BehaviorSubject.createDefault("");
        publishSubjectOfTurntable = PublishSubject.create();
        subjectOfPKStatus = BehaviorSubject.create();
        subjectOfBranchHallInfoList = BehaviorSubject.create();
        subjectOfVirtualChat = PublishSubject.create();


        // Default store instance. Here it holds the URL of the last virtual-chat download.
        mmkv = MMKV.defaultMMKV();

    }

    // Requests older than a minute are dropped; the first five always pass, 60 or more within a
    // minute, or more than five within the last second, count as a robot
    private synchronized boolean isRobot(){
        long currentTime = System.currentTimeMillis();
        if (frequencyControlList == null) {
            frequencyControlList = new ArrayList<>();
        }
        // Pruning happens before the size checks, so the counts below refer only to the last
        // minute.
        Iterator<Long> iterator = frequencyControlList.iterator();
        while (iterator.hasNext()){
            Long aLong = iterator.next();
            if (currentTime - aLong > 60 * 1000){
                iterator.remove();
            }
        }

        if (frequencyControlList.size() < 5){
            frequencyControlList.add(currentTime);
            return false;
        }

        // A full minute's budget refuses the call without recording it.
        if (frequencyControlList.size() >= 60){
            return true;
        }
        // Walks back from the newest entry, relying on time order because entries are only
        // appended. It stops at the first entry that is a second or more old. Example: entries
        // accepted at 0, 200, 400, 600 and 800 ms with the clock at 900 ms count five, so the call
        // is refused. At 1050 ms only four count, and the call passes.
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

        // Five accepted calls within the last second refuse this one.
        if (sameSecondCount >= 5){
            return true;
        }else {
            // Only accepted calls are recorded, so refused attempts do not extend the blocking
            // window.
            frequencyControlList.add(currentTime);
            return false;
        }
    }

    /**
     * A value counts as usable unless it is absent or a primitive whose string form is empty. ""
     * is rejected, while 0, false and objects pass. A JSON null is a JsonNull, not a primitive, so
     * it passes as well.
     */
    private boolean isValidJson(LPJsonModel lpJsonModel) {
        JsonElement jsonElement = lpJsonModel.data.get("value");
        return jsonElement != null && (!(jsonElement instanceof JsonPrimitive) || !TextUtils.isEmpty(jsonElement.getAsString()));
    }


    /**
     * Delegates to autoRequestCloudRecord, which checks every configuration and role gate again.
     */
    private void _lambda$autoCloudRecordOnStartTime$73(Long time) throws Exception {
        autoRequestCloudRecord();
    }

    /**
     * Decides from the playback process status whether to start recording. Any status other than 2
     * starts it. Status 2 starts it only for a long-term class.
     */
    private void _lambda$autoRequestCloudRecord$78(LPPlaybackProcessStatusModel model) throws Exception {
        if (model.status != 2) {//默认开启云端录制
            requestCloudRecord(LPConstants.CloudRecordStatus.Recording);
        } else if (model.isLongTermClass()) {
            requestCloudRecord(LPConstants.CloudRecordStatus.Recording);
        }
    }

    /**
     * Loads the file once the progress model reports isComplete. Intermediate progress events are
     * ignored.
     */
    private void _lambda$downloadVirtualChatFile$71(File virtualChatArtJsonFile, ProgressModel progressModel) throws Exception {
        if (progressModel.isComplete()) {
            handleVirtualChatFile(virtualChatArtJsonFile);
        }
    }

    /**
     * Returns false for audition sessions, so a stream filtered with it passes nothing to audition
     * users.
     */
    private boolean _lambda$getObservableOfAnswerPullRes$77(Map map) throws Exception {
        return !getLPSDKContext().isAudition();
    }

    /**
     * True only while a warming-up video with a non-empty list exists and the class has not
     * started.
     */
    private boolean _lambda$getObservableOfEnableWarmingUpVideo$79(LPWarmingUpVideoModel it) throws Exception {
        return enableWarmingUpVideo() && !isClassStarted;
    }

    /**
     * Maps any warming-up model to whether a usable video list exists.
     */
    private Boolean _lambda$getObservableOfEnableWarmingUpVideo$80(LPWarmingUpVideoModel it) throws Exception {
        return enableWarmingUpVideo();
    }

    /**
     * Same audition rule applied to red packets.
     */
    private boolean _lambda$getObservableOfRedPacket$74(LPRedPacketModel it) throws Exception {
        return !getLPSDKContext().isAudition();
    }

    private boolean _lambda$getObservableOfRedPacketFinish$75(String it) throws Exception {
        return !getLPSDKContext().isAudition();
    }

    private boolean _lambda$getObservableOfRedPacketRankList$76(RedPacketTopList it) throws Exception {
        return !getLPSDKContext().isAudition();
    }

    /**
     * Hands the web server's file description to downloadVirtualChatFile.
     */
    private void _lambda$getVirtualChatArtJsonFileUrl$70(LPChatFileModel lpChatFileModel) throws Exception {
        downloadVirtualChatFile(lpChatFileModel);
    }

    /**
     * Stores the reloaded media courseware list in its KVO holder, which notifies observers.
     */
    private void _lambda$handleBroadcast$67(List list) throws Exception {
        kvoOfMediaCourseware.setParameter(list);
    }

    /**
     * Marks the award as restored from the cache before it is replayed.
     */
    private void _lambda$handleBroadcastCache$69(LPInteractionAwardModel model, Long aLong) throws Exception {
        model.isFromCache = true;
        replaySubjectOfAward.onNext(model);
    }

    /**
     * Ends a group ban. The flag is cleared and TYPE_GROUP not banned is published.
     */
    private void _lambda$handleGroupForbidChatWithTime$60(Long aLong) throws Exception {
        isGroupForbidChat = false;
        publishSubjectOfForbidAllChat.onNext(getForbidChatResult(false, LPConstants.LPForbidChatType.TYPE_GROUP));
        AliYunLogHelper.getInstance().addDebugLog("聊天禁言结束");
    }

    /**
     * Ends a personal ban by publishing false and logging the end.
     */
    private void _lambda$handleSelfForbidChatWithTime$61(Long aLong) throws Exception {
        publishSubjectForbidChatSelf.onNext(false);
        AliYunLogHelper.getInstance().addDebugLog("聊天禁言结束");
    }

    /**
     * Ending the room-wide ban also ends any group ban. The group flag is cleared and its
     * countdown disposed before the room-wide unban is published.
     */
    private void _lambda$handleSuperGroupForbidChatWithTime$59(Long aLong) throws Exception {
        isGroupForbidChat = false;
        RxUtils.dispose(subscriptionOfGroupForbidChatTimer);
        handleSuperGroupForbidChatUI(false);
        AliYunLogHelper.getInstance().addVerboseLog("聊天禁言结束");
    }

    /**
     * Stores the warming-up video. Video is then moved to the main area only when a video exists,
     * the class has not started, and video is not already main, which avoids a duplicate switch.
     */
    private void _lambda$onRoomLaunchSuccess$62(LPWarmingUpVideoModel s) throws Exception {
        subjectOfWarmingUpVideo.onNext(s);
        if (enableWarmingUpVideo() && !isClassStarted && !isVideoInMain()) {
            subjectPPTSwitch.onNext(true);
        }
    }

    /**
     * An empty id or "0" means there is no broadcast room. Otherwise the id is stored, its status
     * requested, and broadcast marked enabled. Subscribers receive exactly one boolean either way.
     */
    private void _lambda$onRoomLaunchSuccess$63(String it) throws Exception {
        if (!TextUtils.isEmpty(it) && !TextUtils.equals("0", it)) {
            getLPSDKContext().setBroadcastRoomId(it);
            getLPSDKContext().getRoomServer().requestBroadcastStatus();
            publishSubjectOfBroadcastEnable.onNext(true);
        } else {
            publishSubjectOfBroadcastEnable.onNext(false);
        }
    }

    /**
     * Publishes the branch hall list to its behavior subject, so late subscribers still get it.
     */
    private void _lambda$onRoomLaunchSuccess$64(List it) throws Exception {
        subjectOfBranchHallInfoList.onNext(it);
    }

    /**
     * Report failures are only printed and do not affect the room.
     */
    private static void _lambda$requestSDKReport$66(Throwable tr) throws Exception {
        tr.printStackTrace();
    }

    /**
     * Emits nothing unless virtual chat is enabled, history has been reloaded, and the class is
     * running. Each call otherwise looks up one second key.
     */
    private void _lambda$sendVirtualChat$72(long timestamp, Long aLong) throws Exception {
        if (!enableLiveRoomSendVirtualChat || !hasReloadHistroyMessage || !isClassStarted) {
            return;
        }
        // The key is tick count plus offset. With timestamp 120 and tick 5 the messages under 125
        // are emitted. An absent or empty bucket emits nothing.
        long next = aLong + timestamp;
        if (virtualChatMap != null) {
            List<LPMessageModel> messageModels = virtualChatMap.get(next);
            if (messageModels == null || messageModels.isEmpty()) {
                return;
            }
            subjectOfVirtualChat.onNext(messageModels);
        }
    }

    // region LPGlobalViewModel-网络状态

    private void onNetworkChanged(Connectivity event) throws Exception {
        // When r() gives CONNECTED, y() values 0 and 4 report LPError -1002 and other values do
        // nothing. A DISCONNECTED state reports -1001 with the localized network-unavailable
        // message.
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
        // Only the virtual-chat config key is handled specially. Every other key is forwarded raw
        // on publishSubjectForBroadcastRev, without the whitelist check that handleBroadcast
        // applies.
        String key = jsonModel.data.get("key").getAsString();
        // The virtual-chat signal is consumed here and is not forwarded to broadcast subscribers.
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
        // The key is read outside the try, so a message without a key still throws.
        String key = jsonModel.data.get("key").getAsString();
        // A failure while building the model is printed and not rethrown, so the cached message is
        // simply dropped.
        try {
            LPKVModel kvModel = new LPKVModel(key, jsonModel.data.get("value"));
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
        // A user state that carries a forbidSendMessage entry starts or clears the personal ban
        // according to its duration. Any other state, including a missing one, publishes not
        // banned.
        if (userStateModel.userState != null) {
            if (userStateModel.userState.forbidSendMessage != null) {
                handleSelfForbidChatWithTime(userStateModel.userState.forbidSendMessage.duration);
                return;
            }
        }
        // Reached when the state has no ban entry, and it explicitly clears any earlier personal
        // ban.
        publishSubjectForbidChatSelf.onNext(false);
    }

    // endregion

    // region LPGlobalViewModel-点名
    private boolean canHandleRollCall(LPRoomRollCallModel rollCallModel) throws Exception {
        // Roll calls are skipped for audition sessions and when no listener is registered.
        // onRollCallStarted relies on this because it calls the listener without a null check.
        return !getLPSDKContext().isAudition() && rollCallListener != null;
    }

    /**
     * Runs when nobody answered in time. In new group live rooms with assistant roll call enabled,
     * any group teacher or assistant ends the roll call. Otherwise only admins do. The listener,
     * if any, is told of the timeout either way.
     */
    private void onRollCallTimeout(@SuppressWarnings("unused") Long aLong) throws Exception {
        boolean admin = isAdmin();
        boolean isSendEndRollCall;
        // newGroupLive equal to 1 selects the rule where roll-call ending may pass to assistants.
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
        // The end request carries the current group id, so only this group's roll call is closed.
        if (isSendEndRollCall) {
            getLPSDKContext().getRoomServer().endRollCall(getLPSDKContext().getGroupId());
        }
        {//提示没人响应点名
            // Runs even when this client did not send the end request.
            if (rollCallListener != null) {
                rollCallListener.onRollCallTimeOut();
            }
        }
    }

    /**
     * Sends the student's roll-call response, then disposes the timeout so onRollCallTimeout does
     * not run for an answered roll call.
     */
    private void responseRollCallAndDispose(Disposable subscription) {
        getLPSDKContext().getRoomServer().responseRollCall();
        RxUtils.dispose(subscription);
    }

    /**
     * The countdown subscription is captured by the callback handed to the listener. Answering
     * sends the response and disposes it.
     */
    private void onRollCallStarted(LPRoomRollCallModel rollCallModel) throws Exception {
        //start countdown task
        Disposable subscription = z.timer(rollCallModel.duration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRollCallTimeout);
        // The duration is passed on unchanged, so the listener's prompt and the countdown use the
        // same number.
        rollCallListener.onRollCall(rollCallModel.duration, () -> responseRollCallAndDispose(subscription));
    }

    // endregion

    // region LPGlobalViewModel-上课推送

    private void onClassStarted(LPResRoomClassStartModel classStartModel) throws Exception {
        // Marks the class as running, notifies the speak queue when one exists, then publishes 0.
        // Cloud recording is requested here unless the partner ties it to the scheduled start
        // time; long-term rooms always request it here.
        isClassStarted = true;
        if (getLPSDKContext().getSpeakQueueVM() != null) {
            getLPSDKContext().getSpeakQueueVM().onClassStart();
        }
        publishSubjectClassStart.onNext(0);
        // With autoCloudRecordOnStartTime set in a room that is not long-term, recording is left
        // to autoCloudRecordOnStartTime instead.
        if (!getLPSDKContext().getPartnerConfig().autoCloudRecordOnStartTime || getLPSDKContext().getRoomInfo().isLongTerm) {
            autoRequestCloudRecord();
        }
    }

    // endregion

    // region LPGlobalViewModel-调试命令:logout/goback/throw_screen_stop


    private void onDebugCommand(LPResRoomDebugModel jsonModel) throws Exception {
        // Dispatches server commands by command_type. For logout, code 1, unknown codes and a
        // missing code share one rule: not_block equal to 1 gives -1047 and anything else -1018,
        // both with the kick-out message. Codes 2, 3, 4, 6 and 7 map to their own errors.
        if (jsonModel == null || jsonModel.data == null || jsonModel.data.get("command_type") == null) {
            return;
        }
        // The command type decides which of the independent checks below applies.
        final String command_type = jsonModel.data.get("command_type").getAsString();// force logout
        String logoutMessage = getLPSDKContext().getContext().getString(R.string.bjy_live_logout_kick_out);
        // Each command_type check is a separate if, but one message carries one type, so at most
        // one of these branches runs.
        if ("logout".equals(command_type)) {
            if (jsonModel.data.has("code")) {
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
                        // getAuditionEndInfo is read as a two-element array whose entries become
                        // the error's arguments.
                        String[] info = getLPSDKContext().getAuditionEndInfo();
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1032, info[0], info[1]));
                        break;
                    case 6:
                        publishSubjectOfKickOut.onNext(LPError.getNewError(-1049, getLPSDKContext().getContext().getString(R.string.bjy_live_class_end_kick_out_tips)));
                        break;
                    case 7:
                        // Code 7 forwards the server's params object together with the error.
                        LPError error2 = LPError.getNewError(-1050);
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
        // goback applies only when the command is addressed to this user id, and it uses the same
        // not_block rule as logout.
        if ("goback".equals(command_type)) {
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
        // Publishes true whenever this command arrives; the subject carries no other value.
        if ("throw_screen_stop".equals(command_type)) {
            publishSubjectOfScreenStop.onNext(true);
        }
        // Tutor answers arrive through the debug command channel.
        if ("coach_answer_question".equals(command_type)) {
            JsonElement element = jsonModel.data.get("value");
            // Only an object value is parsed. Anything else is ignored.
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
        // Stops local publishing and playback before reporting -1013. It then publishes the
        // conflict and disconnects both the room server and the chat server, which are cast to
        // their concrete classes to reach disconnect.
        getLPSDKContext().getAVManager().getRecorder().stopPublishing();
        getLPSDKContext().getAVManager().getPlayer().release();
        getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1013, "login conflict"));
        // The conflict model is published after the error listener has been told.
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
        // Only a teacher or assistant in a room without parent room info changes the tutor flag.
        // classType -1 toggles it, 0 sets it, and any other value clears it. A change is announced
        // on publishSubjectClassSwitchState, and the return value says whether a parent room
        // exists.
        boolean isTutor = ((LPSDKContextImpl) getLPSDKContext()).isTutor();
        boolean classStatus = getLPSDKContext().isTeacherOrAssistant() && getLPSDKContext().getEnterRoomConfig().parentRoomInfo == null;
        if (classStatus) {
            if (classSwitchModel.classType == -1) {
                ((LPSDKContextImpl) getLPSDKContext()).setTutor(!isTutor);
            } else {
                ((LPSDKContextImpl) getLPSDKContext()).setTutor(classSwitchModel.classType == 0);
            }
        }
        // Compares with the value captured before the update, so an unchanged flag publishes
        // nothing.
        if (isTutor != ((LPSDKContextImpl) getLPSDKContext()).isTutor()) {
            publishSubjectClassSwitchState.onNext(0);
        }
        return (getLPSDKContext().getEnterRoomConfig().parentRoomInfo != null);
    }

    /**
     * Disconnects and announces a switch when classId is empty, when this is not a parent room, or
     * when classId equals the entered room's id. For example, root 100 with classId "100"
     * switches, while root 100 in a parent room with classId "205" keeps its connections.
     */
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
            // Published after both disconnects, so subscribers can reconnect to the new classroom.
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

    /**
     * Initial question pull. It publishes whether asking questions is forbidden and records it for
     * sendQuestion.
     */
    private void onQuestionPullRes(LPQuestionPullResModel questionPullResModel) throws Exception {
        publishSubjectOfQuestionForbidStatus.onNext(questionPullResModel.forbidStatus);
        isQuestionForbidStatus = questionPullResModel.forbidStatus;
    }

    /**
     * Applies a question ban only when it targets this user, matched by user id or by number.
     */
    private void onQuestionForbid(LPQuestionForbidResModel questionForbidResModel) throws Exception {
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

    /**
     * The record object maps ids to answer records. Gson builds it with String keys, while the
     * published map is typed with Object keys.
     */
    private void onAnswerPullRes(LPJsonModel jsonModel) throws Exception {
        JsonObject temp = jsonModel.data.get("record").getAsJsonObject();
        Type type = new TypeToken<Map<String, LPAnswerRecordModel>>() {
        }.getType();
        // The raw Type overload allows the Map<String, ...> result to be assigned to Map<Object,
        // ...>.
        Map<Object, LPAnswerRecordModel> map = LPJsonUtils.gson.fromJson(temp, type);
        publishSubjectAnswerPullRes.onNext(map);
    }

    private static void onAnswerPullError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }


    private void onAnswerRankRes(LPAnswerRankModel answerRankResModel) throws Exception {
        publishSubjectAnswerRankRes.onNext(answerRankResModel);
    }

    /**
     * Applies both durations without publishing each, then publishes one combined state with the
     * room-wide ban first. superDuration 0 with duration 600 gives TYPE_GROUP banned.
     * superDuration 300 gives TYPE_ALL banned whatever the group value. Both non-positive give
     * TYPE_ALL not banned.
     */
    private void onForbidAllChat(LPRoomForbidChatAllModel forbidChatAllModel) throws Exception {
        handleSuperGroupForbidChatWithTime(false, forbidChatAllModel.superDuration);
        handleGroupForbidChatWithTime(false, forbidChatAllModel.duration);
        LPRoomForbidChatResult result;
        // The room-wide flag is checked first, matching the precedence in isChatForbidden.
        if (isSuperGroupForbidChat) {
            result = getForbidChatResult(true, LPConstants.LPForbidChatType.TYPE_ALL);
        } else if (isGroupForbidChat) {
            result = getForbidChatResult(true, LPConstants.LPForbidChatType.TYPE_GROUP);
        } else {
            result = getForbidChatResult(false, LPConstants.LPForbidChatType.TYPE_ALL);
        }
        publishSubjectOfForbidAllChat.onNext(result);
    }

    /**
     * Group 0 addresses the whole room. The group flag follows the duration, the group countdown
     * is dropped, and the room-wide ban is applied and published. A non-zero group applies only
     * when it equals the current user's group; other groups are ignored.
     */
    private void onGroupForbidChat(LPRoomForbidAllModel forbidAllModel) throws Exception {
        if (forbidAllModel.group == 0) {
            isGroupForbidChat = forbidAllModel.duration > 0;
            RxUtils.dispose(subscriptionOfGroupForbidChatTimer);
            handleSuperGroupForbidChatWithTime(true, forbidAllModel.duration);
            return;
        }

        // Group bans for other groups do not affect this user.
        if (forbidAllModel.group == getLPSDKContext().getCurrentUser().groupId) {
            handleGroupForbidChatWithTime(true, forbidAllModel.duration);
        }
    }

    /**
     * Adds one to the group's award count, starting from 0 when the entry is missing or null. The
     * first award for group 3 stores 1, and the next stores 2.
     */
    private void onGroupAward(LPGroupAwardModel model) throws Exception {
        Integer current = 0;
        if (awardGroupMap.containsKey(model.group)) {
            current = awardGroupMap.get(model.group);
        }
        awardGroupMap.put(model.group, (current == null ? 0 : current) + 1);
        subjectOfGroupAward.onNext(model);
    }

    /**
     * Replaces all counts with the server snapshot, so groups that the snapshot omits are dropped.
     */
    private void onGroupInfoAward(LPGroupInfoAwardModel model) throws Exception {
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
        return effectiveBeginTime;
    }

    /**
     * Logs the lottery command and its remaining time.
     */
    private static void logLotteryStart(LPCommandLotteryModel lotteryModel) throws Exception {
        AliYunLogHelper.getInstance().addVerboseLog("口令抽奖开始:" + lotteryModel.command + "--剩余时间:" + lotteryModel.duration);
    }

    /**
     * Stores the lottery in a behavior subject, so getObservableOfCommandLotteryStart gives late
     * subscribers the running lottery.
     */
    private void onLotteryStart(LPCommandLotteryModel model) throws Exception {
        subjectOfLotteryModelStart.onNext(model);
    }

    /**
     * Reacts to a user leaving. When it is the teacher, the timer is revoked and the answer,
     * answer-racer and timer components are destroyed by three emissions of one model whose
     * component field changes between them. The user-out event is published afterwards.
     */
    private void onUserOut(LPResRoomUserOutModel lpResRoomUserOutModel) throws Exception {
        //老师离开教室
        if (getLPSDKContext().getTeacherUser() != null && getLPSDKContext().getTeacherUser().getUserId().equals(lpResRoomUserOutModel.userId)) {
            // A fresh empty user model serves as the revoke payload.
            publishSubjectTimerRevoke.onNext(new LPDataUserModel());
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
        // The user-out event is forwarded for every departing user, teacher or not.
        if (lpResRoomUserOutModel != null)
            publishSubjectUserOut.onNext(lpResRoomUserOutModel);
    }

    /**
     * Parses user_list into study users and publishes the ranking.
     */
    private void onStudyTimeRankList(LPJsonModel lpJsonModel) throws Exception {
        List<LPStudyUserStatus> userRankList = LPJsonUtils.gson.
                fromJson(lpJsonModel.data.get("user_list"), new TypeToken<List<LPStudyUserStatus>>() {
                }.getType());
        if (null != subjectOfStudyTimeRankList) {
            subjectOfStudyTimeRankList.onNext(userRankList);
        }
    }

    /**
     * Parses user_list into study users for the active-user stream.
     */
    private List parseActiveUserStatusList(LPJsonModel lpJsonModel) throws Exception {
        List<LPStudyUserStatus> userRankList = LPJsonUtils.gson.
                fromJson(lpJsonModel.data.get("user_list"), new TypeToken<List<LPStudyUserStatus>>() {
                }.getType());
        return userRankList;
    }

    /**
     * Publishes the active-user list when its subject exists.
     */
    private void onStudyActiveUserStatus(List userRankList) throws Exception {
        if (null != subjectOfStudyActiveUserStatus) {
            subjectOfStudyActiveUserStatus.onNext(userRankList);
        }
    }

    /**
     * Parses the whole data envelope into a study room status.
     */
    private static LPStudyRoomStatusModel parseStudyRoomStatus(LPJsonModel lpJsonModel) throws Exception {
        return LPJsonUtils.parseJsonObject(lpJsonModel.data, LPStudyRoomStatusModel.class);
    }

    /**
     * Only statuses that carry a mode pass.
     */
    private static boolean hasStudyRoomStatus(LPStudyRoomStatusModel lpStudyRoomStatusModel) throws Exception {
        return lpStudyRoomStatusModel.status != null;
    }

    /**
     * Extracts the mode from a status model.
     */
    private static LPConstants.StudyRoomMode getStudyRoomMode(LPStudyRoomStatusModel lpStudyRoomStatusModel) throws Exception {
        return lpStudyRoomStatusModel.status;
    }

    /**
     * Publishes the study room mode when its subject exists.
     */
    private void onStudyRoomModeChange(LPConstants.StudyRoomMode lpStudyRoomMode) throws Exception {
        if (null != subjectOfStudyRoomMode) {
            subjectOfStudyRoomMode.onNext(lpStudyRoomMode);
        }
    }

    /**
     * Same parse as parseStudyRoomStatus, used for the full room status.
     */
    private static LPStudyRoomStatusModel parseRoomStatus(LPJsonModel lpJsonModel) throws Exception {
        return LPJsonUtils.parseJsonObject(lpJsonModel.data, LPStudyRoomStatusModel.class);
    }

    /**
     * Publishes the mode when present, and the start time converted from seconds to milliseconds,
     * so startTime 1700 becomes 1700000.
     */
    private void onRoomStatus(LPStudyRoomStatusModel lpStudyRoomStatusModel) throws Exception {
        if (null != subjectOfStudyRoomMode && null != lpStudyRoomStatusModel.status) {
            subjectOfStudyRoomMode.onNext(lpStudyRoomStatusModel.status);
        }
        if (null != publishSubjectOfRealStartTime) {
            // Published even when the model has no mode.
            publishSubjectOfRealStartTime.onNext(lpStudyRoomStatusModel.startTime * 1000L);
        }
    }

    /**
     * True only when the data carries a tutor_group field.
     */
    private static boolean hasTutorGroup(LPJsonModel jsonModel) throws Exception {
        //小组分组的课堂状态
        return jsonModel.data.has("tutor_group");
    }

    /**
     * Only notices that are not sticky pass.
     */
    private static boolean isNotSticky(LPResRoomNoticeModel lpResRoomNoticeModel) throws Exception {
        return !lpResRoomNoticeModel.isSticky;
    }

    /**
     * Parses tutor_group into tutor models.
     */
    private List parseTutorGroup(LPJsonModel jsonModel) throws Exception {
        return LPJsonUtils.gson.fromJson(
                jsonModel.data.get("tutor_group"),
                new TypeToken<List<LPStudyRoomTutorModel>>() {
                }.getType());
    }

    /**
     * Empty tutor group lists are rejected.
     */
    private static boolean isNotEmpty(List lpStudyRoomTutorModelList) throws Exception {
        //分组数据不能是空的
        return !lpStudyRoomTutorModelList.isEmpty();
    }

    /**
     * Publishes the tutor groups when the subject exists.
     */
    private void onStudyRoomGroup(List lpStudyRoomTutorModelList) throws Exception {
        if (null != subjectOfStudyRoomGroup) {
            subjectOfStudyRoomGroup.onNext(lpStudyRoomTutorModelList);
        }
    }

    /**
     * The first result after launch is treated as restored state. It is stored silently only if it
     * has history, and dropped otherwise. Later results are stored and notify observers.
     */
    private void onRollCallResult(LPRoomRollCallResultModel lpRoomRollCallResultModel) throws Exception {
        if (subjectOfRollCallResult != null) {
            // The flag flips on the first call whatever the result holds, so only one reply is
            // ever treated as restored.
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

    /**
     * Applies mix stream settings. The screen flag is read from hide_none_main_screen_user, and
     * the template from mix_template.
     */
    private void onMixStreamSettings(LPJsonModel lpJsonModel) throws Exception {
        if (lpJsonModel.data.has("hide_none_main_screen_user")) {
            String value = lpJsonModel.data.get("hide_none_main_screen_user").getAsString();
            // Only the exact string "show" gives true.
            subjectOfMixScreenChange.onNext("show".equals(value));
        }
        if (lpJsonModel.data.has("mix_template")) {
            subjectOfMixTemplateChange.onNext(lpJsonModel.data.get("mix_template").getAsString());
            // A teacher or assistant who sees an empty template asks the server to apply the
            // partner default, passing the presenter's user id twice when a presenter exists and
            // null otherwise.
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

    /**
     * Stores the media courseware list.
     */
    private void onMediaCoursewareList(List list) throws Exception {
        kvoOfMediaCourseware.setParameter(list);
    }

    /**
     * True for any PK status except PK_END.
     */
    private static boolean isPKNotEnded(LPPKStatusModel lpPKStatusModel) throws Exception {
        return !(lpPKStatusModel.status == LPConstants.LPPKStatus.PK_END);
    }

    /**
     * Publishes the PK status when the subject exists.
     */
    private void onPKStatus(LPPKStatusModel lpPKStatusModel) throws Exception {
        if (subjectOfPKStatus != null) {
            subjectOfPKStatus.onNext(lpPKStatusModel);
        }
    }

    /**
     * Forwards the room notice to announcement subscribers.
     */
    private void onAnnouncement(LPResRoomNoticeModel lpResRoomNoticeModel) throws Exception {
        publishSubjectAnnouncement.onNext(lpResRoomNoticeModel);
    }

    /**
     * Shows the permission-update toast only when the model differs from the last one, the user is
     * an assistant, and the model is not marked cached. The model is remembered either way.
     */
    private void onAdminAuth(LPAdminAuthModel model) throws Exception {
        if (!model.equals(lpAdminAuthModelCache) && getLPSDKContext().getCurrentUser().getType() == LPConstants.LPUserType.Assistant && model.isCache == false) {
            ToastCompat.showToast(getLPSDKContext().getContext(), getLPSDKContext().getContext().getString(R.string.lp_class_assistant_permission_update), Toast.LENGTH_SHORT);
        }
        // Cached models are remembered too, so a later live model equal to them shows no toast.
        lpAdminAuthModelCache = model;
    }

    /**
     * Forwards the quiz response envelope.
     */
    private void onQuizRes(LPJsonModel lpJsonModel) throws Exception {
        publishSubjectQuizRes.onNext(lpJsonModel);
    }

    /**
     * A ban addressed to this user's number drives the personal countdown. Every ban, for anyone,
     * is also forwarded on publishSubjectForbidChatUser.
     */
    private void onForbidChat(LPRoomForbidChatModel lpRoomForbidModel) throws Exception {
        if (lpRoomForbidModel.to.number.equals(getLPSDKContext().getCurrentUser().getNumber()))
            handleSelfForbidChatWithTime(lpRoomForbidModel.duration);
        publishSubjectForbidChatUser.onNext(lpRoomForbidModel);
    }

    /**
     * Chooses the custom-cast channel. It always does for h5_doc, and for every key when the
     * partner config defines no custom broadcast keys. Otherwise keys use the regular broadcast
     * channel; for example, configured keys "quiz,vote" with key "quiz" return false.
     */
    private boolean shouldUseCustomCast(String msg_type) {
        String custom = getLPSDKContext().getPartnerConfig().customerBroadcast == null ? "" : getLPSDKContext().getPartnerConfig().customerBroadcast.keys;
        // h5_doc is routed to custom cast whatever the configuration says.
        if (msg_type.equals("h5_doc")) {
            return true;
        }
        return TextUtils.isEmpty(custom);
    }

    /**
     * Rebuilds the whitelist from the built-in list plus each comma-separated partner key paired
     * with "*". With no keys configured, only the built-in list remains.
     */
    private void makeCustomBroadcastList() {
        whiteList.clear();
        whiteList.addAll(LPBroadcastWhiteListUtil.getList());
        if (getLPSDKContext().getPartnerConfig() != null && getLPSDKContext().getPartnerConfig().customerBroadcast != null) {
            if (TextUtils.isEmpty(getLPSDKContext().getPartnerConfig().customerBroadcast.keys))
                return;
            // Each configured key becomes its own whitelist entry.
            String[] keys = getLPSDKContext().getPartnerConfig().customerBroadcast.keys.split(",");
            for (final String key : keys) {
                whiteList.add(new LPKVModel(key, "*"));
            }
        }
    }

    /**
     * Launch-time cache requests for the state keys handled by the broadcast parsers. The two
     * speech keys are requested only in dual-teacher rooms. Every whitelist key is requested as
     * well, so makeCustomBroadcastList must have run first.
     */
    private void requestBroadcastCache() {
        if (getLPSDKContext().isDualTeacher()) {
            // Speech layout and chair state exist only in dual-teacher rooms.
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
        // Custom keys added by the partner config are restored the same way as the built-in ones.
        for (LPKVModel entry : whiteList) {
            getLPSDKContext().getRoomServer().requestBroadcastCache(entry.key);
        }
    }

    /**
     * Second batch, requested after launch. mix_stream_pad is requested only when pad mixing is
     * enabled; that setting is read from the parent room config when a parent exists and from the
     * partner config otherwise.
     */
    private void requestBroadcastCachePost() {
        getLPSDKContext().getRoomServer().requestBroadcastCache("play_cloud_video");
        getLPSDKContext().getRoomServer().requestBroadcastCache("player_view_update");
        getLPSDKContext().getRoomServer().requestBroadcastCache("doc_view_update");
        getLPSDKContext().getRoomServer().requestBroadcastCache("ppt_video_switch");
        getLPSDKContext().getRoomServer().requestBroadcastCache("disable_other_student_video");
        getLPSDKContext().getRoomServer().requestBroadcastCache("h5_ppt_auth_update");
        getLPSDKContext().getRoomServer().requestBroadcastCache("snippet_view_update");
        getLPSDKContext().getRoomServer().requestBroadcastCache("webpage_view_update");
        // enableMixStreamPad equal to 1 is the enabled value in both configs.
        if (((LPSDKContextImpl) getLPSDKContext()).hasParentRoom() ? ((LPSDKContextImpl) getLPSDKContext()).getRoomData().parentRoomInfo.roomConfig.enableMixStreamPad == 1 : getLPSDKContext().getPartnerConfig().roomConfig.enableMixStreamPad == 1) {
            getLPSDKContext().getRoomServer().requestBroadcastCache("mix_stream_pad");
        }
    }

    /**
     * Restarts the once-per-second tick, disposing any earlier one, so a new start time resets the
     * virtual-chat clock. Each tick passes its count and the elapsed-seconds offset to
     * onVirtualChatTick.
     */
    private void sendVirtualChat(long studyDuration) {
        RxUtils.dispose(disposableOfVirtualChatTimer);
        disposableOfVirtualChatTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(aLong -> onVirtualChatTick(studyDuration, aLong));
    }

    /**
     * Sends an SDK usage report with room details and, when a current user exists, user identity.
     * Nothing is sent unless reportSDKUrl is non-empty and starts with http, and /sdkreport is
     * appended to it.
     */
    private void requestSDKReport() {
        LPSDKReportModel sdkReportModel = new LPSDKReportModel(getLPSDKContext().getContext());
        sdkReportModel.sdkName = "BJLiveCore";
        sdkReportModel.sdkVersion = "4.20.0";
        sdkReportModel.partnerId = getLPSDKContext().getPartnerId();
        sdkReportModel.roomId = String.valueOf(getLPSDKContext().getRoomInfo().roomId);
        sdkReportModel.roomType = getLPSDKContext().getRoomInfo().roomType.getType();
        sdkReportModel.webrtcType = getLPSDKContext().getRoomInfo().webRTCType;
        LPUserModel userModel = getLPSDKContext().getCurrentUser();
        if (userModel != null) {
            sdkReportModel.userId = userModel.userId;
            sdkReportModel.userNumber = userModel.number;
            sdkReportModel.userRole = userModel.type.getType();
            sdkReportModel.userGroup = userModel.groupId;
        }
        String reportUrl = getLPSDKContext().getPartnerConfig().reportSDKUrl;
        // For example, a configured base URL receives the report at that same base followed by
        // /sdkreport.
        if (!TextUtils.isEmpty(reportUrl) && (reportUrl.startsWith("http") || reportUrl.startsWith("https"))) {
            String url = reportUrl + "/sdkreport";
            disposableOfReportSDK = getLPSDKContext().getWebServer().postSDKReport(url, sdkReportModel)
                    .subscribe(v -> onSDKReportSuccess(v), e1 -> onSDKReportError(e1));
        }
    }

    /**
     * Teardown. It disposes the stored timers and requests first, then completes the subjects.
     * Completed subjects deliver onComplete to their subscribers and ignore later onNext calls.
     */
    private void unSubscribeObservers() {
        RxUtils.dispose(subscriptionOfForbidChatTimer);
        RxUtils.dispose(disposableOfCloudRecordProcess);
        RxUtils.dispose(subscriptionOfSuperGroupForbidChatTimer);
        RxUtils.dispose(subscriptionOfGroupForbidChatTimer);
        RxUtils.dispose(subscriptionOfAwardCacheTimer);
        RxUtils.dispose(disposeOfAutoCloudRecordOnStartTime);
        RxUtils.dispose(disposableOfReportSDK);
        RxUtils.dispose(disposableOfDownVirtualChatFile);
        RxUtils.dispose(disposableOfVirtualChatTimer);

        // Subjects are completed only after the timers are gone, so no countdown callback
        // publishes into a completed subject.
        publishSubjectUserOut.onComplete();
        publishSubjectUserIn.onComplete();
        publishSubjectAnnouncement.onComplete();
        publishSubjectPersonalSeek.onComplete();
        publishSubjectForbidChatUser.onComplete();
        publishSubjectForbidChatSelf.onComplete();
        publishSubjectForBroadcastRev.onComplete();
        publishSubjectForBroadcastCacheRev.onComplete();
        publishSubjectClassStart.onComplete();
        publishSubjectClassEnd.onComplete();
        publishSubjectDebug.onComplete();
        publishSubjectOfKickOut.onComplete();
        publishSubjectOfLoginConflict.onComplete();
        publishSubjectOfPlayMedia.onComplete();
        publishSubjectOfShareDesktop.onComplete();
        publishSubjectOfSpeakInvite.onComplete();
        publishSubjectClassSwitch.onComplete();
        publishSubjectClassSwitchState.onComplete();
        publishSubjectOfAnswerStart.onComplete();
        publishSubjectOfAnswerEnd.onComplete();
        publishSubjectTimerStart.onComplete();
        publishSubjectTimerRevoke.onComplete();
        publishSubjectBJTimer.onComplete();
        subjectPPTSwitch.onComplete();
        subjectOfMixStreamPad.onComplete();
        publishSubjectComponentDestroy.onComplete();
        publishSubjectAnswerStart.onComplete();
        publishSubjectAnswerEnd.onComplete();
        publishSubjectAnswerUpdate.onComplete();
        publishSubjectAnswerPullRes.onComplete();
        publishSubjectAnswerRankRes.onComplete();
        publishSubjectGetForbidList.onComplete();
        publishSubjectBlockedUser.onComplete();
        publishSubjectOfDocViewUpdate.onComplete();
        publishSubjectOfH5DocViewUpdate.onComplete();
        replaySubjectOfAward.onComplete();
        dualTeacherInteractionEffect.onComplete();
        publishSubjectQuickMute.onComplete();
        publishSubjectOfDualTeacherInteraction.onComplete();
        publishSubjectOfRealStartTime.onComplete();
        if (publishSubjectOfQuestionForbidStatus != null) {
            publishSubjectOfQuestionForbidStatus.onComplete();
        }
        if (publishSubjectOfCloudRecordProcess != null) {
            publishSubjectOfCloudRecordProcess.onComplete();
        }

        publishSubjectOfRedPacketFinish.onComplete();
        publishSubjectOfRedPacketRankList.onComplete();
        // The composite also holds the media document list request started by handleBroadcast.
        if (null != disposables && !disposables.isDisposed()) {
            disposables.dispose();
        }
        publishSubjectOfSnippetViewUpdate.onComplete();
        publishSubjectOfSnippetViewUpdateCache.onComplete();
        publishSubjectOfForbidAllChat.onComplete();
        subjectOfGroupAward.onComplete();
        subjectOfGroupInfoAward.onComplete();
        publishSubjectOfH5PPTAuth.onComplete();
        publishSubjectOfSellUpdateProduct.onComplete();
        subjectOfStudyRoomMode.onComplete();
        subjectOfStudyRoomGroup.onComplete();
        subjectOfStudyTimeRankList.onComplete();
        subjectOfStudyActiveUserStatus.onComplete();
        publishSubjectOfSwitchGalleryLayout.onComplete();
        publishSubjectOfSwitchSpeechLayout.onComplete();
        publishSubjectOfSetSpeechChair.onComplete();
        subjectOfTutorAnswer.onComplete();
        publishSubjectOfMainScreenNotice.onComplete();
        subjectAdminAuth.onComplete();
        subjectOfWarmingUpVideo.onComplete();
        subjectOfTerminateExtraStream.onComplete();
        publishSubjectOfBroadcastEnable.onComplete();
        subjectOfWebpageUpdate.onComplete();
        subjectOfMixScreenChange.onComplete();
        subjectOfMixTemplateChange.onComplete();
        publishSubjectOfTurntable.onComplete();
        subjectOfPKStatus.onComplete();
        subjectOfBranchHallInfoList.onComplete();
        subjectOfVirtualChat.onComplete();
    }

    /**
     * Requests cloud recording at the scheduled start. It does so immediately when startTimets has
     * passed, otherwise after the remaining milliseconds; a start 90000 ms away waits 90000 ms. A
     * cloud_record broadcast reporting Recording cancels the wait.
     */
    public void autoCloudRecordOnStartTime() {
        if (getLPSDKContext().getRoomInfo().startTimets <= System.currentTimeMillis()) {
            autoRequestCloudRecord();
        } else {
            // wait until the class start time before requesting the cloud record
            disposeOfAutoCloudRecordOnStartTime = Observable.timer(getLPSDKContext().getRoomInfo().startTimets - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAutoCloudRecordStartTimeReached);
        }
    }

    /**
     * Has three gates. It proceeds only if recording is already on, auto-start is configured
     * (autoStartCloudRecord equal to 1), or secret recording is enabled. After that only the
     * presenter continues, and only where canCloudRecord holds. The cloud record info response
     * then decides whether recording actually starts.
     */
    public void autoRequestCloudRecord() {
        if (!isCloudRecording && getLPSDKContext().getRoomInfo().autoStartCloudRecord != 1 && !getLPSDKContext().getPartnerConfig().useSecretCloudRecord) {
            return;
        }
        // Non-presenters stop here, so only one client in the room sends the request.
        if (!getLPSDKContext().isPresenter() || !canCloudRecord()) return;
        getLPSDKContext().getWebServer().getCloudRecordInfo(String.valueOf(getLPSDKContext().getRoomInfo().roomId))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onAutoRequestCloudRecordResult);
    }

    /**
     * Requires cloudRecordType 1 and a classSubType other than 1. classSubType 1 is the study-room
     * branch in onRoomLaunchSuccess.
     */
    public boolean canCloudRecord() {
        return getLPSDKContext().getPartnerConfig().cloudRecordType == 1
                && getLPSDKContext().getRoomInfo().classSubType != 1;
    }

    /**
     * True only when a warming-up model exists and its list is non-empty.
     */
    public boolean enableWarmingUpVideo() {
        return getLPWarmingUpVideoModel() != null && getLPWarmingUpVideoModel().list != null && !getLPWarmingUpVideoModel().list.isEmpty();
    }

    /**
     * In NewSmallGroup rooms any teacher or assistant, group-level or room-level, may ban anyone.
     * Elsewhere a group teacher or assistant may ban only users of the same group, and a
     * room-level one may ban anyone. Allowed bans go to both the room server and the chat server.
     * Otherwise -1014 is reported with the chat-ban hint.
     */
    public void forbidSingleChat(IUserModel user, long forbidTime) {
        boolean allowForbidChat = getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup ?
                getLPSDKContext().isGroupTeacherOrAssistant() || getLPSDKContext().isTeacherOrAssistant() ://新小班课可以禁各个组的助教与老师的聊天
                (getLPSDKContext().isGroupTeacherOrAssistant() && user.getGroup() == getLPSDKContext().getCurrentUser().getGroup()//assistant or teacher，only can forbidden the group's chat
                        || getLPSDKContext().isTeacherOrAssistant());//teacher or assistant，can forbidden all user`s chat

        // The ban is sent to both servers with the same duration, so room state and chat state
        // stay in step.
        if (allowForbidChat) {
            getLPSDKContext().getRoomServer().requestForbidChat(getLPSDKContext().getCurrentUser(), LPUserModel.newLPUserModel(user), forbidTime);
            getLPSDKContext().getChatServer().requestForbidChat(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getCurrentUser(), LPUserModel.newLPUserModel(user), forbidTime);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014,
                    getResources().getString(R.string.lp_forbid_chat_hint, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission))));
        }
    }

    /**
     * Returns a new default model until a permission model has been published, so callers need no
     * null check.
     */
    public LPAdminAuthModel getAdminAuth() {
        return subjectAdminAuth.getValue() == null ? new LPAdminAuthModel() : subjectAdminAuth.getValue();
    }

    public LPAllowUploadHomeworkModel getAllowUpload() {
        return allowUploadHomeworkSubject.getParameter();
    }

    public Map<String, String> getAuthPaintColor() {
        return authPaintColorSubscribe.getParameter();
    }

    /**
     * Returns the live map itself, so callers see later updates, and any change they make alters
     * the counts kept here.
     */
    public Map<Integer, Integer> getAwardGroupMap() {
        return awardGroupMap;
    }

    /**
     * Current roll-call result, including one stored silently at launch.
     */
    public LPRoomRollCallResultModel getCacheRollCallResult() {
        return subjectOfRollCallResult.getParameter();
    }

    public LPResCloudRecordModel getCloudRecordStatus() {
        return cloudRecordSubscribe.getParameter();
    }

    public LPDebugViewModel getDebugViewModel() {
        return debugViewModel;
    }

    public LPDisableOtherStuVideoModel getDisableOtherStudentVideo() {
        return disableOtherStudentVideo.getParameter();
    }

    /**
     * Backed by a behavior subject, so subscribers get the most recent star change at once.
     */
    public Observable<LPDualTeacherStarChangeModel> getDualTeacherInteraction() {
        return publishSubjectOfDualTeacherInteraction;
    }

    public boolean getForbidAllAudioStatus() {
        return forbidAllAudioSubscribe.getParameter();
    }

    public boolean getForbidRaiseHandStatus() {
        return forbidRaiseHandSubscribe.getParameter();
    }

    public boolean getForbidStudentSwitchPPTState() {
        return forbidOfStudentSwitchPPT.getParameter();
    }

    public LPQuizCacheModel getLPQuizCacheModel() {
        return lpQuizCacheModelLPKVOSubject.getParameter();
    }

    public LPWarmingUpVideoModel getLPWarmingUpVideoModel() {
        // Null until a warming-up video has been loaded.
        return subjectOfWarmingUpVideo.getValue();
    }

    public List<LPMediaCoursewareModel> getMediaCoursewareList() {
        // Returns a new empty list when nothing has been set. Adding to that list does not store
        // anything.
        return kvoOfMediaCourseware.getParameter() == null ? new ArrayList<>() : kvoOfMediaCourseware.getParameter();
    }

    public Observable<LPAdminAuthModel> getObservableOfAdminAuth() {
        return subjectAdminAuth;
    }

    public Observable<LPAllowUploadHomeworkModel> getObservableOfAllowUpload() {
        // The KVO-backed observables below emit changes of their holder. The plain getters read
        // the current value of the same holder.
        return allowUploadHomeworkSubject.newObservableOfParameterChanged().C7();
    }

    public Observable<LPAnswerEndModel> getObservableOfAnswerEnd() {
        return publishSubjectAnswerEnd;
    }

    public Observable<Map<Object, LPAnswerRecordModel>> getObservableOfAnswerPullRes() {
        // Passes the answer pull results through filterAnswerPullRes before subscribers see them.
        return publishSubjectAnswerPullRes.filter(this::filterAnswerPullRes);
    }

    public Observable<LPAnswerRankModel> getObservableOfAnswerRankRes() {
        return publishSubjectAnswerRankRes;
    }

    public BehaviorSubject<LPAnswerModel> getObservableOfAnswerStart() {
        // Exposes the subject itself, so callers can also read its latest value.
        return publishSubjectAnswerStart;
    }

    public Observable<LPAnswerModel> getObservableOfAnswerUpdate() {
        return publishSubjectAnswerUpdate;
    }

    public Observable<Map<String, String>> getObservableOfAuthPaintColor() {
        return authPaintColorSubscribe.newObservableOfParameterChanged().C7();
    }

    public PublishSubject<LPBJTimerModel> getObservableOfBJTimer() {
        return publishSubjectBJTimer;
    }

    public Observable<LPResRoomBlockedUserModel> getObservableOfBlockedUser() {
        return publishSubjectBlockedUser;
    }

    /**
     * Exposes the behavior subject, so late callers get the last branch hall list.
     */
    public BehaviorSubject<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList() {
        return subjectOfBranchHallInfoList;
    }

    public Observable<Boolean> getObservableOfBroadcastEnable() {
        return publishSubjectOfBroadcastEnable;
    }

    public Observable<LPResCloudRecordModel> getObservableOfCloudRecordStatus2() {
        return cloudRecordSubscribe.newObservableOfParameterChanged().C7();
    }

    public Observable<LPCommandLotteryModel> getObservableOfCommandLotteryStart() {
        return subjectOfLotteryModelStart;
    }

    public PublishSubject<LPComponentDestroyModel> getObservableOfComponentDestroy() {
        return publishSubjectComponentDestroy;
    }

    public Observable<LPDisableOtherStuVideoModel> getObservableOfDisableOtherStudentVideo() {
        return disableOtherStudentVideo.newObservableOfParameterChanged().C7();
    }

    public z<LPDivideGroupModel> getObservableOfDivideGroup() {
        return divideGroupSubscribe.newObservableOfParameterChanged().C7();
    }

    public z<LPDualTeacherInteractionModel> getObservableOfDualTeacherInteractionEffect() {
        return dualTeacherInteractionEffect;
    }

    public z<Boolean> getObservableOfEnableWarmingUpVideo() {
        return subjectOfWarmingUpVideo
                .filter(warmingUpVideo -> filterWarmingUpVideoEnabled(warmingUpVideo))
                .map(warmingUpVideo -> mapWarmingUpVideoEnabled(warmingUpVideo));
    }

    public z<Boolean> getObservableOfForbidAllAudioSubscribe() {
        return forbidAllAudioSubscribe.newObservableOfParameterChanged().C7();
    }

    public z<LPRoomForbidChatResult> getObservableOfForbidAllChatStatus() {
        // Carries both room-wide and group bans. The type field tells them apart.
        return publishSubjectOfForbidAllChat;
    }

    public z<Boolean> getObservableOfForbidRaiseHand() {
        return forbidRaiseHandSubscribe.newObservableOfParameterChanged().C7();
    }

    public z<Boolean> getObservableOfForbidStudentSwitchPPT() {
        return forbidOfStudentSwitchPPT.newObservableOfParameterChanged().C7();
    }

    public z<LPGroupAwardModel> getObservableOfGroupAward() {
        // ofType keeps only LPGroupAwardModel items.
        return subjectOfGroupAward.ofType(LPGroupAwardModel.class);
    }

    public z<LPGroupInfoAwardModel> getObservableOfGroupInfoAward() {
        return subjectOfGroupInfoAward.ofType(LPGroupInfoAwardModel.class);
    }

    public io.reactivex.subjects.b<Boolean> getObservableOfH5PPTAuth() {
        return publishSubjectOfH5PPTAuth;
    }

    public z<LPError> getObservableOfKickOut() {
        return publishSubjectOfKickOut;
    }

    public z<LPQuizCacheModel> getObservableOfLPQuizCacheModel() {
        return lpQuizCacheModelLPKVOSubject.newObservableOfParameterChanged().C7();
    }

    public z<List<LPMainScreenNoticeModel>> getObservableOfMainScreenNotice() {
        return publishSubjectOfMainScreenNotice;
    }

    public z<List<LPMediaCoursewareModel>> getObservableOfMediaCoursewareList() {
        return kvoOfMediaCourseware.newObservableOfParameterChanged().C7();
    }

    public z<String> getObservableOfMessageContent() {
        return messageContent.newObservableOfParameterChanged().C7();
    }

    public io.reactivex.subjects.b<Boolean> getObservableOfMixScreenChange() {
        return subjectOfMixScreenChange;
    }

    public z<Boolean> getObservableOfMixStreamPad() {
        return subjectOfMixStreamPad;
    }

    public io.reactivex.subjects.b<String> getObservableOfMixTemplateChange() {
        return subjectOfMixTemplateChange;
    }

    public z<LPMessageModel> getObservableOfNewMessage() {
        return mNewMessage.newObservableOfParameterChanged().C7();
    }

    public io.reactivex.subjects.b<LPPKStatusModel> getObservableOfPKStatus() {
        return subjectOfPKStatus;
    }

    public z<LPConstants.LPPPTShowWay> getObservableOfPPTShowWay() {
        return pptShowWay.newObservableOfParameterChanged().C7();
    }

    public z<Boolean> getObservableOfPPTSwitch() {
        return subjectPPTSwitch;
    }

    public z<String> getObservableOfPageInfo() {
        return pageInfo.newObservableOfParameterChanged().C7();
    }

    public e<LPPlayCloudVideoModel> getObservableOfPlayCloudVideo() {
        return publishSubjectOfPlayCloudVideo;
    }

    public z<Boolean> getObservableOfPlayMedia() {
        return publishSubjectOfPlayMedia;
    }

    public z<LPPlayerViewUpdateModel> getObservableOfPlayerViewUpdate() {
        final LPKVOSubject<LPPlayerViewUpdateModel> observable = playerViewUpdateSubscribe;
        return observable.newObservableOfParameterChanged().C7();
    }

    public z<Boolean> getObservableOfQuickMute() {
        return publishSubjectQuickMute;
    }

    public z<LPJsonModel> getObservableOfQuizRes() {
        return publishSubjectQuizRes;
    }

    public z<LPRedPacketModel> getObservableOfRedPacket() {
        // Red packets pass through filterRedPacket before reaching subscribers.
        return kvoOfRedPacket.newObservableOfParameterChanged().C7()
                .filter(redPacket -> filterRedPacket(redPacket));
    }

    public z<String> getObservableOfRedPacketFinish() {
        // Red packet ends pass through filterRedPacketFinish.
        return publishSubjectOfRedPacketFinish.filter(redPacketFinish -> filterRedPacketFinish(redPacketFinish));
    }

    public z<RedPacketTopList> getObservableOfRedPacketRankList() {
        return publishSubjectOfRedPacketRankList.filter(redPacketTopList -> filterRedPacketRankList(redPacketTopList));
    }

    public z<LPRoomRollCallResultModel> getObservableOfRollCallResult() {
        // Notifies only for results stored after the first launch reply.
        return subjectOfRollCallResult.newObservableOfParameterChanged().C7();
    }

    public z<LPConstants.RoomLayoutMode> getObservableOfRoomLayoutSwitch() {
        final LPKVOSubject<LPConstants.RoomLayoutMode> observable = roomLayoutSwitchSubscribe;
        return observable.newObservableOfParameterChanged().C7();
    }

    public e<Boolean> getObservableOfScreenStop() {
        return publishSubjectOfScreenStop;
    }

    public e<Boolean> getObservableOfSellUpdate() {
        return publishSubjectOfSellUpdateProduct;
    }

    public z<String> getObservableOfSetSpeechChair() {
        return publishSubjectOfSetSpeechChair;
    }

    public z<Boolean> getObservableOfShareDesktop() {
        return publishSubjectOfShareDesktop;
    }

    public z<Integer> getObservableOfSwitchGalleyLayout() {
        return publishSubjectOfSwitchGalleryLayout;
    }

    public z<Boolean> getObservableOfSwitchSpeechLayout() {
        return publishSubjectOfSwitchSpeechLayout;
    }

    public z<String> getObservableOfTerminateExtraStream() {
        return subjectOfTerminateExtraStream;
    }

    public e<LPDataUserModel> getObservableOfTimerRevoke() {
        return publishSubjectTimerRevoke;
    }

    public e<LPTimerModel> getObservableOfTimerStart() {
        return publishSubjectTimerStart;
    }

    public z<LPTurntableModel> getObservableOfTurntable() {
        return publishSubjectOfTurntable;
    }

    public z<LPWarmingUpVideoModel> getObservableOfWarmingUpVideo() {
        return subjectOfWarmingUpVideo;
    }

    public z<LPWebPageInfoModel> getObservableOfWebPageInfo() {
        return webPageInfoSubscribe.newObservableOfParameterChanged().C7();
    }

    public LPPlayerViewUpdateModel getPlayerViewUpdate() {
        return playerViewUpdateSubscribe.getParameter();
    }

    public e<IAnnouncementModel> getPublishSubjectAnnouncement() {
        return publishSubjectAnnouncement;
    }

    public e<Integer> getPublishSubjectClassEnd() {
        return publishSubjectClassEnd;
    }

    public e<Integer> getPublishSubjectClassStart() {
        return publishSubjectClassStart;
    }

    public e<Integer> getPublishSubjectClassSwitch() {
        return publishSubjectClassSwitch;
    }

    public e<Integer> getPublishSubjectClassSwitchState() {
        return publishSubjectClassSwitchState;
    }

    public e<LPResRoomDebugModel> getPublishSubjectDebug() {
        return publishSubjectDebug;
    }

    public e<LPKVModel> getPublishSubjectForBroadcastCacheRev() {
        return publishSubjectForBroadcastCacheRev;
    }

    public e<LPKVModel> getPublishSubjectForBroadcastRev() {
        // Carries both whitelisted live broadcasts and every key forwarded by onBroadcastMessage.
        return publishSubjectForBroadcastRev;
    }

    public f<Boolean> getPublishSubjectForbidChatSelf() {
        // Replay-backed, so a new subscriber receives the full ban history.
        return publishSubjectForbidChatSelf;
    }

    public e<LPRoomForbidChatModel> getPublishSubjectForbidChatUser() {
        return publishSubjectForbidChatUser;
    }

    public e<LPResRoomForbidListModel> getPublishSubjectForbidList() {
        return publishSubjectGetForbidList;
    }

    public e<LPAnswerEndModel> getPublishSubjectOfAnswerEnd() {
        return publishSubjectOfAnswerEnd;
    }

    public e<LPAnswerModel> getPublishSubjectOfAnswerStart() {
        return publishSubjectOfAnswerStart;
    }

    public e<String> getPublishSubjectOfDebugVideo() {
        return debugViewModel.getPublishSubjectOfDebugVideo();
    }

    public f<LPDocViewUpdateModel> getPublishSubjectOfDocViewUpdate() {
        // Replay-backed; late subscribers receive every document-view update so far.
        return publishSubjectOfDocViewUpdate;
    }

    public f<LPDocViewUpdateModel> getPublishSubjectOfH5DocViewUpdate() {
        return publishSubjectOfH5DocViewUpdate;
    }

    public e<LPResRoomLoginConflictModel> getPublishSubjectOfLoginConflict() {
        return publishSubjectOfLoginConflict;
    }

    /**
     * Values are milliseconds, whichever source set them.
     */
    public z<Long> getPublishSubjectOfRealStartTime() {
        return publishSubjectOfRealStartTime;
    }

    public f<LPDocViewUpdateModel> getPublishSubjectOfSnippetViewUpdate() {
        return publishSubjectOfSnippetViewUpdate;
    }

    public f<LPDocViewUpdateModel> getPublishSubjectOfSnippetViewUpdateCache() {
        return publishSubjectOfSnippetViewUpdateCache;
    }

    public z<LPSpeakInviteModel> getPublishSubjectOfSpeakInvite() {
        return publishSubjectOfSpeakInvite;
    }

    public e<LPResRoomUserInModel> getPublishSubjectUserIn() {
        return publishSubjectUserIn;
    }

    public e<LPResRoomUserOutModel> getPublishSubjectUserOut() {
        return publishSubjectUserOut;
    }

    /**
     * Replay-backed, so late subscribers receive every question-ban change in order.
     */
    public z<Boolean> getQuestionForbidStatus() {
        return publishSubjectOfQuestionForbidStatus;
    }

    public LPRedPacketModel getRedPacket() {
        return kvoOfRedPacket.getParameter();
    }

    public f<LPInteractionAwardModel> getReplaySubjectOfAward() {
        // Replay-backed, holding every award published since launch.
        return replaySubjectOfAward;
    }

    public LPConstants.RoomLayoutMode getRoomLayoutSwitchSubscribe() {
        // Current layout, including a template override that was set without notifying observers.
        return roomLayoutSwitchSubscribe.getParameter();
    }

    public LPKVOSubject<String> getSubjectObjectOfPresenter() {
        return subjectObjectOfPresenter;
    }

    public io.reactivex.subjects.b<List<LPStudyUserStatus>> getSubjectOfStudyActiveUserStatus() {
        return subjectOfStudyActiveUserStatus;
    }

    public io.reactivex.subjects.b<List<LPStudyRoomTutorModel>> getSubjectOfStudyRoomGroup() {
        return subjectOfStudyRoomGroup;
    }

    public io.reactivex.subjects.b<LPConstants.StudyRoomMode> getSubjectOfStudyRoomSwitch() {
        return subjectOfStudyRoomMode;
    }

    public io.reactivex.subjects.b<List<LPStudyUserStatus>> getSubjectOfStudyTimeRankList() {
        return subjectOfStudyTimeRankList;
    }

    public e<LPStudyRoomTutorAnswerModel> getSubjectOfTutorAnswer() {
        return subjectOfTutorAnswer;
    }

    public e<List<LPMessageModel>> getSubjectOfVirtualChat() {
        return subjectOfVirtualChat;
    }

    public io.reactivex.subjects.b<LPDocViewUpdateModel> getSubjectOfWebpageUpdate() {
        return subjectOfWebpageUpdate;
    }

    public LPInteractionAwardModel getSubjectValueOfAward() {
        return replaySubjectOfAward.r();
    }

    public LPWebPageInfoModel getWebPageInfo() {
        return webPageInfoSubscribe.getParameter();
    }

    /**
     * && binds tighter than ||, so room teachers and assistants always qualify, while group
     * teachers and assistants qualify only in NewSmallGroup rooms.
     */
    public boolean isAdmin() {
        return getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant() && getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup;
    }

    /**
     * The room-wide ban wins. Otherwise a user in a non-zero group follows the group flag, and a
     * group-0 user falls back to the room-wide flag, which is false at that point.
     */
    public boolean isChatForbidden() {
        if (isSuperGroupForbidChat) {
            return true;
        }
        // Group 0 means the user belongs to no group, so group bans do not apply.
        if (getLPSDKContext().getGroupId() != 0) {
            return isGroupForbidChat;
        }

        return isSuperGroupForbidChat;
    }

    public boolean isClassStarted() {
        return isClassStarted;
    }

    public boolean isForbidAll() {
        return isForbidAll;
    }

    public boolean isForbidMe() {
        return isForbidMe;
    }

    public boolean isMixStreamPad() {
        // A null from m() reads as false.
        if (subjectOfMixStreamPad.m() == null) {
            return false;
        }
        return subjectOfMixStreamPad.m();
    }

    public boolean isVideoInMain() {
        // A null from m() reads as false, so video is not in main until a switch has been
        // published.
        if (subjectPPTSwitch.m() == null) {
            return false;
        }
        return subjectPPTSwitch.m();
    }

    /**
     * Resets the subscribe and history flags so that a later subscribeObservers can start again.
     * It then tears down timers and subjects, destroys the debug view model if launch created one,
     * and drops the roll-call listener.
     */
    public void onDestroy() {
        super.destroy();
        isSubscribe = false;
        hasReloadHistroyMessage = false;
        unSubscribeObservers();

        // debugViewModel exists only after onRoomLaunchSuccess, hence the null check.
        if (debugViewModel != null) {
            debugViewModel.onDestroy();
        }
        // Cleared last, after the subjects are completed, so no pending result reaches a dead
        // listener.
        rollCallListener = null;
    }

    /**
     * Second launch phase. Non-admins request the quiz state, then the later cache batch and the
     * slide and drawing permissions are requested. The SDK report is sent, and virtual chat is
     * turned on when the partner enables it for a room that is not push-live.
     */
    public void onPostRoomLaunchSuccess() {
        // 非老师、助教请求问答
        if (!isAdmin()) {
            // Teachers and assistants skip this request.
            getLPSDKContext().getRoomServer().sendQuizReq(getLPSDKContext().getCurrentUser().getNumber());
        }
        // 请求广播缓存
        requestBroadcastCachePost();
        // 请求老师是否授权ppt操作
        getLPSDKContext().getRoomServer().requestStudentPPTAuth(false, new LPResRoomStudentPPTAuthModel());
        // 多人小班课请求学生画笔授权
        if (getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
            getLPSDKContext().getRoomServer().requestStudentDrawingAuth(false, new LPReRoomStudentAuthModel());
        }
        // 请求镜像
        getLPSDKContext().getRoomServer().requestMirrorModeList();
        // The report is sent once per launch, and its disposable is kept for teardown.
        requestSDKReport();
        // Virtual chat stays off in push-live rooms even when the partner enables it.
        if (getLPSDKContext().getPartnerConfig().enableLiveRoomSendVirtualChat
                && !getLPSDKContext().getRoomInfo().isPushLive) {
            enableLiveRoomSendVirtualChat = true;
            getVirtualChatArtJsonFileUrl();
        }
    }

    /**
     * First launch phase, run once room data is available. It sets layout and slide defaults from
     * the partner config, requests user and ban state, builds the whitelist before requesting
     * caches, and requests the state specific to the room type. debugViewModel is created here,
     * and getPublishSubjectOfDebugVideo reads it.
     */
    public void onRoomLaunchSuccess() {
        if (getLPSDKContext().getPartnerConfig().templateName == LPConstants.TemplateType.VIDEO ||
                getLPSDKContext().getPartnerConfig().templateName == LPConstants.TemplateType.LIVE_WALL) {
            // The video and live-wall templates start in gallery layout, set without notifying
            // observers.
            roomLayoutSwitchSubscribe.setParameterWithoutNotify(LPConstants.RoomLayoutMode.GALLERY);
        }

        // Seeds the slide-turning ban from the partner default. A cached is_student_can_change_ppt
        // broadcast may replace it later.
        forbidOfStudentSwitchPPT.setParameter(getLPSDKContext().getPartnerConfig().liveStudentDisablePageChangeDefault == 1);

        // 请求用户状态
        getLPSDKContext().getRoomServer().requestUserState(getLPSDKContext().getCurrentUser().getNumber());
        // 请求全体禁言状态
        getLPSDKContext().getRoomServer().requestForbidChatAll(getLPSDKContext().getCurrentUser().groupId);

        // Must run before requestBroadcastCache, which walks the whitelist.
        makeCustomBroadcastList();
        // Cache replies arrive through the broadcast cache stream and are handled by
        // handleBroadcastCache.
        requestBroadcastCache();

        // Replaces the initial false with the login model's started state, which the warming-up
        // and virtual-chat checks read.
        isClassStarted = getLPSDKContext().getRoomLoginModel().started;

        if (getLPSDKContext().getCurrentUser().type == LPConstants.LPUserType.Teacher) {
            // Only the teacher publishes the scheduled start and end times.
            getLPSDKContext().getRoomServer().sendClassTime(getLPSDKContext().getRoomInfo().startTime, getLPSDKContext().getRoomInfo().endTime);
        }

        if (getLPSDKContext().getPartnerConfig() != null && getLPSDKContext().getPartnerConfig().customerBroadcast != null) {
            // Partner configs may raise or lower the payload cap used by sendBroadCast.
            maxCustomBroadcastLength = getLPSDKContext().getPartnerConfig().customerBroadcast.maxLength;
        }

        // Created here rather than in the constructor.
        debugViewModel = new LPDebugViewModel(getLPSDKContext());

        // The award snapshot fills awardGroupMap through onGroupInfoAward.
        getLPSDKContext().getRoomServer().requestGroupInfoAward();
        getLPSDKContext().getRoomServer().requestCommandLotteryStatus();
        // Study rooms (classSubType 1) request their active users, ranking and status, plus the
        // tutor group when quick tutoring is enabled. Other rooms request the real start time
        // cache, which drives the virtual-chat clock.
        if (getLPSDKContext().getRoomInfo().classSubType == 1) {
            getLPSDKContext().getRoomServer().requestStudyActiveUserStatus();
            getLPSDKContext().getRoomServer().requestStudyTimeRank();
            getLPSDKContext().getRoomServer().requestStudyRoomStatus();
            // selfStudyTeachQuickly equal to 1 enables the tutor group request.
            if (getLPSDKContext().getPartnerConfig().selfStudyTeachQuickly == 1) {
                getLPSDKContext().getRoomServer().requestTutorGroup();
            }
        } else {
            // Its reply starts sendVirtualChat from the elapsed seconds.
            getLPSDKContext().getRoomServer().requestBroadcastCache("classroom_real_start_time");
        }
        if (getLPSDKContext().getCurrentUser().type != LPConstants.LPUserType.Student) {
            // Non-students ask for the last roll-call result, and onRollCallResult treats the
            // first reply as restored state.
            getLPSDKContext().getRoomServer().requestRollCallResult(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getGroupId());
        }

        if (getLPSDKContext().getRoomInfo().roomType != LPConstants.LPRoomType.NewSmallGroup) {
            // Requested only outside NewSmallGroup rooms. The result is handled on the main thread
            // by onWarmingUpVideoLoaded.
            getLPSDKContext().getWebServer().f(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getRoomToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.c.a(this))
                    .subscribe(lpWarmingUpVideoModel -> onWarmingUpVideoLoaded(lpWarmingUpVideoModel), Throwable::printStackTrace);
        }

        if (getLPSDKContext().getPartnerConfig().liveRoomBroadcast) {
            // Requested only when the partner enables liveRoomBroadcast. The reply is handled by
            // onLiveBroadcastLoaded.
            getLPSDKContext().getWebServer().d(String.valueOf(getLPSDKContext().getRoomInfo().roomId),
                    getLPSDKContext().getRoomToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.c.a(this))
                    .subscribe(s -> onLiveBroadcastLoaded(s));
        }


        // Requested only when the partner enables the live-sell public button.
        if (getLPSDKContext().getPartnerConfig().enableLiveSellUserPublicButton) {
            getLPSDKContext().getRoomServer().requestMixScreenChange(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getCurrentUser());
        }
        // 请求 PK 状态
        getLPSDKContext().getRoomServer().requestPKStatus(getLPSDKContext().getCurrentUser().getNumber());
        // Requested only for students when the partner's industryType is 1.
        if (getLPSDKContext().getCurrentUser().getType() == LPConstants.LPUserType.Student
                && getLPSDKContext().getPartnerConfig().industryType == 1) {
            getLPSDKContext().getWebServer().a(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getCurrentUser().name, getLPSDKContext().getCurrentUser().number, getLPSDKContext().getCurrentUser().avatar, getLPSDKContext().getRoomToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.c.a(this))
                    .subscribe(seatList -> onSeatListLoaded(seatList), Throwable::printStackTrace);
        }
    }

    /**
     * Admins broadcast answer_end with an empty object and false in the argument position that
     * sendBroadCast fills with needCache. Other users get -1014.
     */
    public void requestAnswerSheetEnd() {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(new Object());
            getLPSDKContext().getRoomServer().requestBroadcastSend("answer_end", jsonObject, false, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    /**
     * Admins broadcast the answer sheet as answer_start, which receivers rebuild field by field in
     * handleBroadcast.
     */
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
        // Sent with true in the needCache position, so joiners can restore the permissions through
        // the paint_color cache.
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(map);
            getLPSDKContext().getRoomServer().requestBroadcastSend("paint_color", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 课堂倒计时
    public void requestBJTimer(LPBJTimerModel bjTimerModel) {
        // Sent with caching, and the cached copy is flagged isCache when restored.
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(bjTimerModel);
            getLPSDKContext().getRoomServer().requestBroadcastSend("bjy_timer_countdown", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 请求开始或停止云录制
    public void requestCloudRecord(boolean isRecord) {
        // Same payload as the status-based overload but without a trigger field. Non-admins get
        // -1014 with the cloud record hint.
        if (isAdmin()) {
            Map<String, Object> keyValueMap = new HashMap<>();
            keyValueMap.put("webrtc_type", getLPSDKContext().getRoomInfo().webRTCType);
            keyValueMap.put("record_signal", getLPSDKContext().getRoomInfo().recordSignal);
            getLPSDKContext().getRoomServer().requestRecordCourse(isRecord, getLPSDKContext().getCurrentUser().type, keyValueMap);
        } else {
            LPRoomStatusListener statusListener = getLPSDKContext().getRoomErrorListener();
            String hint = getResources().getString(R.string.lp_recorder_hint, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission), getResources().getString(R.string.lp_override_cloud_record));
            statusListener.onLivingError(new LPError(-1014, hint));
        }
    }

    /**
     * Returns the processing subject in every case. The requests are sent only when canCloudRecord
     * holds, and outside NewSmallGroup rooms the courseware drawings are cleared first.
     */
    public z<LPResRoomCloudRecordStartProcessingModel> requestCloudRecordStartProcessing() {
        if (canCloudRecord()) {
            // 先清除一下课件上的内容
            if (getLPSDKContext().getRoomInfo().roomType != LPConstants.LPRoomType.NewSmallGroup) {
                // The clean request names this room and the current user.
                getLPSDKContext().getRoomServer().requestCloudRecordShapeClean(String.valueOf(getLPSDKContext().getRoomInfo().roomId), getLPSDKContext().getCurrentUser().userId);
            }
            getLPSDKContext().getRoomServer().requestCloudRecordStartProcessing();
        }
        // Callers subscribe to the returned subject for processing updates, which
        // onCloudRecordProcessing feeds.
        return publishSubjectOfCloudRecordProcess;
    }

    /**
     * Admins broadcast component_destroy for the given component type, which receivers parse in
     * handleBroadcast.
     */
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
            // Serialized to text and parsed back, turning the model into a JsonElement for the
            // broadcast.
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
            // The payload carries a boolean. The receiver's int read then throws and its boolean
            // fallback applies.
            JsonElement jsonElement = LPJsonUtils.jsonParser.parse("{forbid:" + forbid + "}");
            getLPSDKContext().getRoomServer().requestBroadcastSend("forbid_mic_change", jsonElement, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014));
        }
    }

    /**
     * Room teachers and assistants broadcast forbid_all_change, which handleBroadCastCommon
     * applies on receivers, and request a room ban. Group teachers and assistants only request a
     * ban for their group. The duration is 24 * 3600 = 86400 seconds when banning and -1 when
     * lifting; other users get -1014 with the chat-ban hint.
     */
    public void requestForbidAllChat(boolean forbidAll) {
        if (getLPSDKContext().isTeacherOrAssistant()) {
            // forbidAll is encoded as 1 or 0, which the receiver's int read handles directly.
            JsonElement jsonElement = LPJsonUtils.jsonParser.parse("{forbidAll:" + (forbidAll ? 1 : 0) + "}");
            getLPSDKContext().getRoomServer().requestBroadcastSend("forbid_all_change", jsonElement, true, true);
            // 禁言时长（秒），-1 为解除
            int during = forbidAll ? 24 * 3600 : -1;
            // The same duration goes to the room server and the chat server.
            getLPSDKContext().getRoomServer().requestForbidAll(getLPSDKContext().getCurrentUser(), getLPSDKContext().getGroupId(), during);
            getLPSDKContext().getChatServer().requestForbidAll(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getCurrentUser(), getLPSDKContext().getGroupId(), during);
        } else if (getLPSDKContext().isGroupTeacherOrAssistant()) {
            // A group teacher or assistant sends no room-wide broadcast.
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
            // Allowed for room-level and group-level teachers and assistants. Others get -1014.
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        } else {
            getLPSDKContext().getRoomServer().requestForbidList();
        }
    }

    //举手禁用开关
    public void requestForbidRaiseHand(boolean forbid) {
        if (isAdmin()) {
            // The payload carries 1 or 0, read by the receiver's int branch.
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
        if (getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant()) {
            // Allowed for room-level and group-level teachers and assistants without the
            // NewSmallGroup restriction of isAdmin.
            JsonElement jsonElement = LPJsonUtils.jsonParser.parse("{forbid:" + (forbid ? 1 : 0) + "}");
            getLPSDKContext().getRoomServer().requestBroadcastSend("is_student_can_change_ppt", jsonElement, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014));
        }
    }

    /**
     * Broadcasts can_operate for H5 slides, which receivers publish on publishSubjectOfH5PPTAuth.
     * Teachers and assistants at both levels may send it.
     */
    public void requestH5PPTAuth(boolean canOperate) {
        if (getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("can_operate", canOperate);
            getLPSDKContext().getRoomServer().requestBroadcastSend("h5_ppt_auth_update", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }


    /**
     * Admins ask the server to remove the user with the given number, optionally banning chat and
     * drawing.
     */
    public void requestKickOutUser(String number, boolean forbidChat, boolean forbidDraw) {
        if (isAdmin()) {
            getLPSDKContext().getRoomServer().requestKickOutUser(number, forbidChat, forbidDraw);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    // 打开网页或者关闭网页
    public void requestOpenWebPage(LPWebPageInfoModel webPageInfoModel) {
        // Sent with caching, so the web page state is restored for joiners.
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(webPageInfoModel);
            getLPSDKContext().getRoomServer().requestBroadcastSend("web_page_info", jsonObject, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    /**
     * Broadcasts where video sits. Receivers read isVideoInMain in the ppt_video_switch handler.
     */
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
     * Sent without any role check.
     */
    public void requestPlayerViewUpdate(LPPlayerViewUpdateModel playerViewUpdateModel) {
        JsonObject jsonObject = LPJsonUtils.toJsonObject(playerViewUpdateModel);
        getLPSDKContext().getRoomServer().requestBroadcastSend("player_view_update", jsonObject, true, true);
    }

    /**
     * The mute flag is sent as a boolean and is not cached.
     */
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
        // Sent without any role check, with caching.
        JsonObject jsonObject = LPJsonUtils.toJsonObject(redPacketModel);
        getLPSDKContext().getRoomServer().requestBroadcastSend("interaction_red_packet", jsonObject, true, true);
    }

    /**
     * The mode is sent as a bare primitive, which the room_layout handler reads as an int or as a
     * numeric string.
     */
    public void requestRoomLayoutSwitch(LPConstants.RoomLayoutMode mode) {
        if (getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant()) {
            JsonPrimitive value = new JsonPrimitive(mode.getLayoutMode());
            getLPSDKContext().getRoomServer().requestBroadcastSend("room_layout", value, true, true);
        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    /**
     * Admins send a live revoke and also overwrite the timer cache with an empty object.
     * handleBroadcastCache treats a cached timer whose start time and duration are both zero as
     * stopped.
     */
    public void requestTimerRevoke() {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(new Object());
            getLPSDKContext().getRoomServer().requestBroadcastSend("tool_timer_revoke", jsonObject, false, true);
            // The same empty object is reused as the new cached value.
            getLPSDKContext().getRoomServer().requestBroadcastSend("tool_timer_cache", jsonObject, true, true);

        } else {
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission)));
        }
    }

    /**
     * Attaches to the room server streams once. Live and cached broadcasts go to handleBroadcast
     * and handleBroadcastCache, while most other streams are moved to the main thread and reposted
     * on the context bus. Subscriptions are scoped to this view model through AutoDispose.
     */
    public void subscribeObservers() {
        if (isSubscribe) {
            return;
        }
        isSubscribe = true;

        try {
            // Connectivity watching is skipped when LiveSDK.skipNetworkCheck is set. An
            // IllegalArgumentException while setting it up is printed, and the remaining
            // subscriptions still run.
            if (!LiveSDK.skipNetworkCheck){
                ReactiveNetwork
                        .observeNetworkConnectivity(getLPSDKContext().getContext())
                        .compose(RxUtils.observableIO2Main())
                        .as(AutoDispose.autoDisposable(this))
                        .subscribe(networkStatus -> {
                            // Only the DISCONNECTED detailed state counts as offline. CONNECTING
                            // and other intermediate states are reported as connected.
                            boolean connected = networkStatus.getDetailedState() != NetworkInfo.DetailedState.DISCONNECTED;
                            getLPSDKContext().networkConnectedChanged(connected);
                        });
            }
        }catch (IllegalArgumentException illegalArgumentException){
            illegalArgumentException.printStackTrace();
        }

        // Live broadcasts are parsed here rather than on the bus.
        getLPSDKContext().getRoomServer()
                .getObservableOfBroadcastReceive()
                .j(AutoDispose.autoDisposable(this))
                .subscribe(this::handleBroadcast);

        // Cached broadcasts take the cache parser, which tags results as restored.
        getLPSDKContext().getRoomServer()
                .getObservableOfBroadcastCache()
                .j(AutoDispose.autoDisposable(this))
                .subscribe(this::handleBroadcastCache);

        // Custom casts are reposted unchanged on the bus, and errors are only printed.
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

        // User-out events are moved to the main thread before posting.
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
                    // Notices with empty content were filtered out before this point.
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


        // Class start events are posted first. Only a status of true then sets isClassStarted, and
        // false leaves it unchanged.
        getLPSDKContext().getRoomServer().getObservableOfClassStart()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpClassStartModel -> {
                    getLPSDKContext().getBus().post(lpClassStartModel);
                    // A start event with status false does not clear the flag.
                    if (lpClassStartModel.status) {
                        isClassStarted = true;
                    }
                });

        getLPSDKContext().getRoomServer().getObservableOfCommandReceive()
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(jsonObject -> {
            // A class_end command clears the flag before the command is posted.
            if ("class_end".equals(jsonObject.commandType)) {
                isClassStarted = false;
            }
        }).as(AutoDispose.autoDisposable(this))
                .subscribe(jsonObject -> getLPSDKContext().getBus().post(jsonObject));

        // Login conflicts are posted on the bus for the conflict handling.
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
                    // Question pull results are posted on the main thread.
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
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpCloudRecordStatusModel -> {
                    // Processing notices are held back one second before posting.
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
                    // Answer pull failures are reported as LPError -1 carrying the error message.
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
                    // isForbidAll follows the forbid-chat-all state directly.
                    isForbidAll = receiveForbidChatAllModel.isForbid();
                    getLPSDKContext().getBus().post(receiveForbidChatAllModel);
                });
        //全员禁言状态
        getLPSDKContext().getRoomServer().getObservableOfForbidAll()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpReceiveForbidAllModel -> {
                    // From the forbid-all stream it is true only when the stream reports open and
                    // this user is an admin.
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
                    // Only lottery statuses above 0 are merged with explicit lottery starts.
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
        // Only the inner model list of the active-user event is posted.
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
                    // Copies only the target group and the auto-switch flag.
                    LPStudyRoomSwitchModelInside data = new LPStudyRoomSwitchModelInside();
                    data.targetGroupId = receiveSwitchDiscussionGroupModels.targetGroupId;
                    data.autoSwitch = receiveSwitchDiscussionGroupModels.autoSwitch;
                    return data;
                })
                .filter(data -> {
                    // Switch events are passed on only to users who are neither room-level nor
                    // group-level teachers or assistants.
                    return (!getLPSDKContext().isTeacherOrAssistant() && !getLPSDKContext().isGroupTeacherOrAssistant());
                })
                .map(data -> {
                    // Converted into the public study room model before posting.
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
                    // Status events copy target group, room id, status and start time before
                    // conversion.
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
                    // Tutor group invitations are for teachers and assistants only.
                    return getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant();
                })
                .map(studyGroupInsideModels -> {
                    List<LPStudyGroupInsideModel> list = new ArrayList<>();
                    // Null or empty lists map to an empty list, which the next filter drops.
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
                    // Posted as a list of inside models.
                    getLPSDKContext().getBus().post(studyGroupInsideModel);
                });

        //点名结果
        getLPSDKContext().getRoomServer().getObservableOfRollCallResult()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(lpRollCallResultModel -> {
                    // Roll-call results reach the listener only for teachers and assistants, and
                    // only when a listener is set.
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
                    // Both mix screen change streams end in the same bus post.
                    getLPSDKContext().getBus().post(lpUpdateMixStreamParamModel);
                });

        //在小班课中拉取分组是否有新消息状态
        if ((getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant())
                && getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
            // Only teachers and assistants in NewSmallGroup rooms request the unread group status,
            // and errors are ignored.
            getLPSDKContext().getWebServer().requestGroupMessageStatus(getLPSDKContext().getRoomInfo().roomId + "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(hasUnreadGroups -> {
                        getLPSDKContext().getBus().post(hasUnreadGroups);
                    }, throwable -> {

                    });
        }

        // PK statuses that are not rank updates are merged with PK starts.
        getLPSDKContext().getRoomServer().getObservableOfPKStatus()
                .filter(data -> !data.rank)
                .mergeWith(getLPSDKContext().getRoomServer().getObservableOfPKStart())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> getLPSDKContext().getBus().post(data));
    }

    /**
     * Returns null when the question was sent, otherwise LPError -1028. An existing ban is checked
     * first. A disabled question feature (enableLiveQuestionAnswer not 1) returns the same banned
     * message, and audition users get a separate message.
     */
    public LPError sendQuestion(String content) {
        // Set by the question pull and the question ban handlers.
        if (isQuestionForbidStatus) {
            return new LPError(-1028, "已被老师禁止提问");
        } else if (getLPSDKContext().getPartnerConfig().enableLiveQuestionAnswer == 1) {
            // The audition check applies only when the feature is enabled.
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
     * Public cache request with the same key check and rate limit as sendBroadCast. It returns
     * -1020 for a key outside both channels, -1022 when isRobot refuses, and null once the request
     * has gone to the custom or regular cache channel.
     */
    public LPError requestBroadcastCache(String key) {
        String customKeys = getLPSDKContext().getPartnerConfig().customerBroadcast == null ? "" : getLPSDKContext().getPartnerConfig().customerBroadcast.keys;

        boolean isCustomBroadcast = shouldUseCustomCast(key);
        // A key must either use the custom channel or appear in the configured custom keys.
        if (!isCustomBroadcast && !customKeys.contains(key)) {
            return LPError.getNewError(-1020);
        } else if (isRobot()) {
            return LPError.getNewError(-1022);
        } else {
            if (isCustomBroadcast) {
                getLPSDKContext().getRoomServer().requestCustomCastCache(key);
            } else {
                getLPSDKContext().getRoomServer().requestBroadcastCache(key);
            }
        }
        return null;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: key allowed (-1020), JSON text
     * within maxCustomBroadcastLength (-1021), rate limit (-1022). After that, custom-cast keys
     * are sent by anyone, while regular keys need isAdmin (-1023). Calls rejected by the first two
     * checks never reach isRobot, so they use none of the rate budget.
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
            // A non-admin refused here has already been counted by isRobot.
            return LPError.getNewError(-1023);
        } else {
            getLPSDKContext().getRoomServer().requestBroadcastSend(
                    key,
                    LPJsonUtils.toJsonObject(data),
                    needCache,
                    true
            );
        }
        // null means the broadcast was sent.
        return null;
    }

    /**
     * Recording sends no trigger. Stopped sends trigger end, and any other status sends pause,
     * alongside the room's WebRTC type and record signal. Non-admins get -1014 with the cloud
     * record hint.
     */
    public void requestCloudRecord(LPConstants.CloudRecordStatus cloudRecordStatus) {
        if (isAdmin()) {
            Map<String, Object> data = new HashMap<>();
            data.put("webrtc_type", getLPSDKContext().getRoomInfo().webRTCType);
            data.put("record_signal", getLPSDKContext().getRoomInfo().recordSignal);
            // Only non-recording statuses carry a trigger.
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
     * Sends the live start signal first. It then adds start_time, the current milliseconds, to the
     * same JSON object and saves it as the timer cache, from which handleBroadcastCache subtracts
     * the elapsed time for joiners.
     */
    public void requestTimerStart(LPTimerModel timerModel) {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(timerModel.value);

            getLPSDKContext().getRoomServer().requestBroadcastSend("tool_timer_start",
                    jsonObject, false, true);

            // Added after the tool_timer_start call returns, for the cached copy.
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

    /**
     * Admins broadcast the homework upload setting with caching, and receivers store it in
     * allowUploadHomeworkSubject.
     */
    public void requestUpdateAllowUploadHomeWork(LPAllowUploadHomeworkModel model) {
        if (isAdmin()) {
            JsonObject jsonObject = LPJsonUtils.toJsonObject(model);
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
        // Sent without a role check and without caching.
        JsonObject jsonObject = LPJsonUtils.toJsonObject(model);
        getLPSDKContext().getRoomServer().requestBroadcastSend(
                "presenter_uplink_loss_rate", jsonObject, false, true
        );
    }

    /**
     * 提交答题结果
     */
    public boolean submitAnswers(LPAnswerModel answersModel, long timeUsed) {
        // A null model returns false and sends nothing.
        if (answersModel == null) {
            return false;
        }
        LPReRoomAnswerSendModel answerSendModel = new LPReRoomAnswerSendModel();
        answerSendModel.commandType = "submit_answer";

        // Answers go back to the user who started the sheet. The answer_start handler copied that
        // user's id from user_id.
        answerSendModel.toUserId = answersModel.userId;
        answerSendModel.answers = answersModel.options;
        answerSendModel.timeUsed = timeUsed;
        getLPSDKContext().getRoomServer().sendAnswerResponse(answerSendModel,
                getLPSDKContext().getCurrentUser().getUserId(), answerSendModel.toUserId);
        return true;
    }

    /**
     * During a room-wide ban, accepting (result 1) clears forbidMe and any other result sets it.
     * Outside a ban the flag is left alone. The result is sent either way.
     */
    public void sendSpeakInviteRes(int result) {
        // isForbidAll is true inside this branch, so the flag becomes simply result != 1.
        if (isForbidAll()) {
            setForbidMe(result != 1 && isForbidAll());
        }
        getLPSDKContext().getRoomServer().sendSpeakInviteRes(result);
    }

    /**
     * Only clears the flag; no class-end event is published.
     */
    public void setClassEnd() {
        isClassStarted = false;
    }

    public void setForbidMe(boolean forbidMe) {
        isForbidMe = forbidMe;
    }

    /**
     * Virtual chat ticks stay silent until this is set to true.
     */
    public void setHasReloadHistroyMessage(boolean hasReloadHistroyMessage) {
        this.hasReloadHistroyMessage = hasReloadHistroyMessage;
    }

    /**
     * canHandleRollCall checks this listener, so roll calls are ignored while none is set.
     */
    public void setOnRollCallListener(OnPhoneRollCallListener rollCallListener) {
        this.rollCallListener = rollCallListener;
    }

}
