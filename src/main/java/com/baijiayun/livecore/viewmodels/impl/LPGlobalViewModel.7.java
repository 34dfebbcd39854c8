package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.R;
import com.baijiayun.livecore.models.LPAdminAuthModel;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.LPAnswerRecordModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPComponentDestroyModel;
import com.baijiayun.livecore.models.LPDataUserModel;
import com.baijiayun.livecore.models.LPDisableOtherStuVideoModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDualTeacherInteractionModel;
import com.baijiayun.livecore.models.LPDualTeacherStarChangeModel;
import com.baijiayun.livecore.models.LPGroupAwardModel;
import com.baijiayun.livecore.models.LPGroupInfoAwardModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPQuizCacheModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.LPTimerModel;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.livecore.models.LPWarmingUpVideoModel;
import com.baijiayun.livecore.models.RedPacketTopList;
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel;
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
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Room-wide view model that exposes server events as Rx subjects. Publish subjects reach only
 * current subscribers, Behavior subjects also hand the latest value to new ones, and Replay
 * subjects hand over every buffered item.
 */
public class LPGlobalViewModel extends LPBaseViewModel {

    private Disposable disposableOfCloudRecordProcess;
    private Disposable disposableOfDownVirtualChatFile;
    private Disposable disposableOfReportSDK;
    private Disposable disposableOfVirtualChatTimer;
    private CompositeDisposable disposables;
    private Disposable disposeOfAutoCloudRecordOnStartTime;
    private PublishSubject<LPDualTeacherInteractionModel> dualTeacherInteractionEffect;
    private PublishSubject<IAnnouncementModel> publishSubjectAnnouncement;
    private PublishSubject<LPAnswerEndModel> publishSubjectAnswerEnd;
    private PublishSubject<Map<Object, LPAnswerRecordModel>> publishSubjectAnswerPullRes;
    private PublishSubject<LPAnswerRankModel> publishSubjectAnswerRankRes;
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
     * Replay subject, so a late subscriber still receives every forbid-chat state pushed so far,
     * not just the last.
     */
    private ReplaySubject<Boolean> publishSubjectForbidChatSelf;
    private PublishSubject<LPRoomForbidChatModel> publishSubjectForbidChatUser;
    private PublishSubject<LPResRoomForbidListModel> publishSubjectGetForbidList;
    private PublishSubject<LPAnswerEndModel> publishSubjectOfAnswerEnd;
    private PublishSubject<LPAnswerModel> publishSubjectOfAnswerStart;
    private BehaviorSubject<Boolean> publishSubjectOfBroadcastEnable;
    private PublishSubject<LPResRoomCloudRecordStartProcessingModel> publishSubjectOfCloudRecordProcess;
    /**
     * The doc-view update subjects replay their whole history, so a view attached after updates
     * arrived can rebuild its state in order.
     */
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfDocViewUpdate;
    private BehaviorSubject<LPDualTeacherStarChangeModel> publishSubjectOfDualTeacherInteraction;
    private PublishSubject<LPRoomForbidChatResult> publishSubjectOfForbidAllChat;
    private ReplaySubject<LPDocViewUpdateModel> publishSubjectOfH5DocViewUpdate;
    private BehaviorSubject<Boolean> publishSubjectOfH5PPTAuth;
    private PublishSubject<LPError> publishSubjectOfKickOut;
    private PublishSubject<LPResRoomLoginConflictModel> publishSubjectOfLoginConflict;
    private PublishSubject<List<LPMainScreenNoticeModel>> publishSubjectOfMainScreenNotice;
    private PublishSubject<Boolean> publishSubjectOfPlayMedia;
    private ReplaySubject<Boolean> publishSubjectOfQuestionForbidStatus;
    private BehaviorSubject<Long> publishSubjectOfRealStartTime;
    private PublishSubject<String> publishSubjectOfRedPacketFinish;
    private PublishSubject<RedPacketTopList> publishSubjectOfRedPacketRankList;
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
    private PublishSubject<LPDataUserModel> publishSubjectTimerRevoke;
    private PublishSubject<LPTimerModel> publishSubjectTimerStart;
    private PublishSubject<LPResRoomUserInModel> publishSubjectUserIn;
    private PublishSubject<LPResRoomUserOutModel> publishSubjectUserOut;
    private ReplaySubject<LPInteractionAwardModel> replaySubjectOfAward;
    private BehaviorSubject<LPAdminAuthModel> subjectAdminAuth;
    private BehaviorSubject<List<LPBranchHallListInfo>> subjectOfBranchHallInfoList;
    private PublishSubject<LPGroupAwardModel> subjectOfGroupAward;
    private BehaviorSubject<LPGroupInfoAwardModel> subjectOfGroupInfoAward;
    private BehaviorSubject<Boolean> subjectOfMixScreenChange;
    private BehaviorSubject<Boolean> subjectOfMixStreamPad;
    private PublishSubject<String> subjectOfTerminateExtraStream;

    /**
     * Teardown disposes the pending timers and network requests first, so none of them can emit
     * into a subject after it has completed. The subjects are completed after that.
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

        // Completing a subject ends every current subscription. Later onNext calls are ignored,
        // and later subscribers receive only the completion.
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
        // This subject and the cloud-record one are null-checked, so they may not exist at
        // teardown. Every other subject here is dereferenced directly and must already be created,
        // or this throws.
        if (publishSubjectOfQuestionForbidStatus != null) {
            publishSubjectOfQuestionForbidStatus.onComplete();
        }
        if (publishSubjectOfCloudRecordProcess != null) {
            publishSubjectOfCloudRecordProcess.onComplete();
        }

        publishSubjectOfRedPacketFinish.onComplete();
        publishSubjectOfRedPacketRankList.onComplete();
        // The composite is disposed only once. Anything added to it afterwards is disposed
        // immediately by the composite itself.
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
     * startTimets is compared with System.currentTimeMillis(), so it must be epoch milliseconds.
     * Once the start time is reached, the request goes out at once.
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
     * Cloud recording is requested when any one of three holds: recording is already active, the
     * room has autoStartCloudRecord == 1, or the partner config sets useSecretCloudRecord.
     * Otherwise this returns with no request.
     */
    public void autoRequestCloudRecord() {
        if (!isCloudRecording && getLPSDKContext().getRoomInfo().autoStartCloudRecord != 1 && !getLPSDKContext().getPartnerConfig().useSecretCloudRecord) {
            return;
        }
        // Even when one of those conditions holds, only the presenter sends the request, and only
        // when canCloudRecord() allows it.
        if (!getLPSDKContext().isPresenter() || !canCloudRecord()) return;
        getLPSDKContext().getWebServer().getCloudRecordInfo(String.valueOf(getLPSDKContext().getRoomInfo().roomId))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::onAutoRequestCloudRecordResult);
    }

    /**
     * True only for partner cloudRecordType 1 combined with a room classSubType other than 1.
     */
    public boolean canCloudRecord() {
        return getLPSDKContext().getPartnerConfig().cloudRecordType == 1
                && getLPSDKContext().getRoomInfo().classSubType != 1;
    }

    /**
     * False when no warming-up model has arrived, or when its list is null or empty.
     */
    public boolean enableWarmingUpVideo() {
        return getLPWarmingUpVideoModel() != null && getLPWarmingUpVideoModel().list != null && !getLPWarmingUpVideoModel().list.isEmpty();
    }

    public void forbidSingleChat(IUserModel user, long forbidTime) {
        // && binds tighter than ||. Outside NewSmallGroup rooms, a group teacher or assistant may
        // forbid only users whose group equals their own, while isTeacherOrAssistant() allows any
        // user.
        boolean allowForbidChat = getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup ?
                getLPSDKContext().isGroupTeacherOrAssistant() || getLPSDKContext().isTeacherOrAssistant() ://新小班课可以禁各个组的助教与老师的聊天
                (getLPSDKContext().isGroupTeacherOrAssistant() && user.getGroup() == getLPSDKContext().getCurrentUser().getGroup()//assistant or teacher，only can forbidden the group's chat
                        || getLPSDKContext().isTeacherOrAssistant());//teacher or assistant，can forbidden all user`s chat

        // The same forbid request goes to both the room server and the chat server. If only one is
        // sent, the two can disagree about the user's state.
        if (allowForbidChat) {
            getLPSDKContext().getRoomServer().requestForbidChat(getLPSDKContext().getCurrentUser(), LPUserModel.newLPUserModel(user), forbidTime);
            getLPSDKContext().getChatServer().requestForbidChat(getLPSDKContext().getRoomInfo().roomId, getLPSDKContext().getCurrentUser(), LPUserModel.newLPUserModel(user), forbidTime);
        } else {
            // Without permission nothing is sent. Error -1014 is reported through the room error
            // listener instead.
            getLPSDKContext().getRoomErrorListener().onLivingError(new LPError(-1014,
                    getResources().getString(R.string.lp_forbid_chat_hint, getResources().getString(R.string.lp_override_role_teacher_or_assistant_has_permission))));
        }
    }

    /**
     * Never returns null. Before any admin-auth value arrives, each call builds a new default
     * model, so changes to it are not kept.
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

    public Map<Integer, Integer> getAwardGroupMap() {
        return awardGroupMap;
    }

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
     * Backed by a Behavior subject, so a new subscriber first receives the last star-change model,
     * if any.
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
        return subjectOfWarmingUpVideo.getValue();
    }

    public List<LPMediaCoursewareModel> getMediaCoursewareList() {
        // Never returns null. When no courseware value is cached, a new empty list is returned,
        // and adding to it does not change the cache.
        return kvoOfMediaCourseware.getParameter() == null ? new ArrayList<>() : kvoOfMediaCourseware.getParameter();
    }

    public Observable<LPAdminAuthModel> getObservableOfAdminAuth() {
        return subjectAdminAuth;
    }

    public Observable<LPAllowUploadHomeworkModel> getObservableOfAllowUpload() {
        return allowUploadHomeworkSubject.newObservableOfParameterChanged().C7();
    }

    public Observable<LPAnswerEndModel> getObservableOfAnswerEnd() {
        return publishSubjectAnswerEnd;
    }

    public Observable<Map<Object, LPAnswerRecordModel>> getObservableOfAnswerPullRes() {
        // The filter runs for every item on every subscription. Pull results rejected by
        // filterAnswerPullRes never reach callers.
        return publishSubjectAnswerPullRes.filter(this::filterAnswerPullRes);
    }

    public Observable<LPAnswerRankModel> getObservableOfAnswerRankRes() {
        return publishSubjectAnswerRankRes;
    }

    /**
     * Returns the subject itself, not an Observable view. Callers can read getValue() for the
     * current answer, and anything pushed through it reaches all subscribers.
     */
    public BehaviorSubject<LPAnswerModel> getObservableOfAnswerStart() {
        return publishSubjectAnswerStart;
    }

    public Observable<LPAnswerModel> getObservableOfAnswerUpdate() {
        return publishSubjectAnswerUpdate;
    }

    public Observable<Map<String, String>> getObservableOfAuthPaintColor() {
        return authPaintColorSubscribe.newObservableOfParameterChanged().C7();
    }

    /**
     * The subject is handed out directly, so callers can both subscribe and emit on it.
     */
    public PublishSubject<LPBJTimerModel> getObservableOfBJTimer() {
        return publishSubjectBJTimer;
    }

    public Observable<LPResRoomBlockedUserModel> getObservableOfBlockedUser() {
        return publishSubjectBlockedUser;
    }

    /**
     * The Behavior subject is exposed directly, so the latest branch-hall list can be read
     * synchronously through getValue().
     */
    public BehaviorSubject<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList() {
        return subjectOfBranchHallInfoList;
    }

    /**
     * A Behavior subject, so subscribers first get the latest broadcast-enable flag, if one was
     * set.
     */
    public Observable<Boolean> getObservableOfBroadcastEnable() {
        return publishSubjectOfBroadcastEnable;
    }

    /**
     * Emits only when the cached cloud-record parameter changes. getCloudRecordStatus() returns
     * the current value without waiting for a change.
     */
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
}
