package com.baijiayun.livecore.viewmodels.impl;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.utils.LPKVOSubject;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPDataUserModel;
import com.baijiayun.livecore.models.LPDivideGroupModel;
import com.baijiayun.livecore.models.LPDocViewUpdateModel;
import com.baijiayun.livecore.models.LPDualTeacherInteractionModel;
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
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserOutModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatModel;

import io.reactivex.subjects.e;
import io.reactivex.subjects.f;
import io.reactivex.z;
import java.util.List;

/**
 * Room-wide state and event streams for the live room. Getters hand out either a stream derived
 * from a field or the field itself. Fields are shared, so every caller of a getter works with the
 * same instance.
 */
public class LPGlobalViewModel extends LPBaseViewModel {
    private LPDebugViewModel debugViewModel;
    private e<LPDualTeacherInteractionModel> dualTeacherInteractionEffect;
    private LPKVOSubject<List<LPMediaCoursewareModel>> kvoOfMediaCourseware;
    private LPKVOSubject<LPRedPacketModel> kvoOfRedPacket;
    private e<IAnnouncementModel> publishSubjectAnnouncement;
    private e<Integer> publishSubjectClassEnd;
    private e<Integer> publishSubjectClassStart;
    private e<Integer> publishSubjectClassSwitch;
    private e<Integer> publishSubjectClassSwitchState;
    private e<LPResRoomDebugModel> publishSubjectDebug;
    private e<LPKVModel> publishSubjectForBroadcastCacheRev;
    private e<LPKVModel> publishSubjectForBroadcastRev;
    private f<Boolean> publishSubjectForbidChatSelf;
    private e<LPRoomForbidChatModel> publishSubjectForbidChatUser;
    private e<LPResRoomForbidListModel> publishSubjectGetForbidList;
    private e<LPAnswerEndModel> publishSubjectOfAnswerEnd;
    private e<LPAnswerModel> publishSubjectOfAnswerStart;
    private f<LPDocViewUpdateModel> publishSubjectOfDocViewUpdate;
    private e<LPRoomForbidChatResult> publishSubjectOfForbidAllChat;
    private f<LPDocViewUpdateModel> publishSubjectOfH5DocViewUpdate;
    private io.reactivex.subjects.b<Boolean> publishSubjectOfH5PPTAuth;
    private e<LPError> publishSubjectOfKickOut;
    private e<LPResRoomLoginConflictModel> publishSubjectOfLoginConflict;
    private e<List<LPMainScreenNoticeModel>> publishSubjectOfMainScreenNotice;
    private e<LPPlayCloudVideoModel> publishSubjectOfPlayCloudVideo;
    private e<Boolean> publishSubjectOfPlayMedia;
    private e<String> publishSubjectOfRedPacketFinish;
    private e<RedPacketTopList> publishSubjectOfRedPacketRankList;
    private e<Boolean> publishSubjectOfScreenStop;
    private e<Boolean> publishSubjectOfSellUpdateProduct;
    private io.reactivex.subjects.b<String> publishSubjectOfSetSpeechChair;
    private e<Boolean> publishSubjectOfShareDesktop;
    private e<Integer> publishSubjectOfSwitchGalleryLayout;
    private io.reactivex.subjects.b<Boolean> publishSubjectOfSwitchSpeechLayout;
    private e<LPTurntableModel> publishSubjectOfTurntable;
    private e<Boolean> publishSubjectQuickMute;
    private io.reactivex.subjects.b<LPJsonModel> publishSubjectQuizRes;
    private e<LPDataUserModel> publishSubjectTimerRevoke;
    private e<LPTimerModel> publishSubjectTimerStart;
    private e<LPGroupAwardModel> subjectOfGroupAward;
    private io.reactivex.subjects.b<LPGroupInfoAwardModel> subjectOfGroupInfoAward;
    private io.reactivex.subjects.b<Boolean> subjectOfMixScreenChange;
    private io.reactivex.subjects.b<Boolean> subjectOfMixStreamPad;
    private io.reactivex.subjects.b<String> subjectOfMixTemplateChange;
    private io.reactivex.subjects.b<LPPKStatusModel> subjectOfPKStatus;
    private LPKVOSubject<LPRoomRollCallResultModel> subjectOfRollCallResult;
    private e<String> subjectOfTerminateExtraStream;
    private io.reactivex.subjects.b<LPWarmingUpVideoModel> subjectOfWarmingUpVideo;
    private io.reactivex.subjects.b<Boolean> subjectPPTSwitch;
    /**
     * The PPT display mode starts as SHOW_FULL_SCREEN rather than null.
     */
    private LPKVOSubject<LPConstants.LPPPTShowWay> pptShowWay = new LPKVOSubject<>(LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN);
    private LPKVOSubject<String> pageInfo = new LPKVOSubject<>("");
    private LPKVOSubject<String> messageContent = new LPKVOSubject<>("");
    /**
     * The latest message starts as null, so readers of the current value must allow for no message
     * yet.
     */
    private LPKVOSubject<LPMessageModel> mNewMessage = new LPKVOSubject<>(null);
    private LPKVOSubject<LPQuizCacheModel> lpQuizCacheModelLPKVOSubject = new LPKVOSubject<>();
    private LPKVOSubject<Boolean> forbidAllAudioSubscribe;
    private LPKVOSubject<Boolean> forbidRaiseHandSubscribe;
    private LPKVOSubject<LPDivideGroupModel> divideGroupSubscribe;
    /**
     * Final, so it is assigned once during construction and never replaced. Streams taken from it
     * earlier stay bound to the same holder.
     */
    private final LPKVOSubject<LPConstants.RoomLayoutMode> roomLayoutSwitchSubscribe;
    private LPKVOSubject<LPPlayerViewUpdateModel> playerViewUpdateSubscribe;
    private LPKVOSubject<LPWebPageInfoModel> webPageInfoSubscribe;
    private LPKVOSubject<Boolean> forbidOfStudentSwitchPPT;

    public z<LPDivideGroupModel> getObservableOfDivideGroup() {
        return divideGroupSubscribe.newObservableOfParameterChanged().C7();
    }

    public z<LPDualTeacherInteractionModel> getObservableOfDualTeacherInteractionEffect() {
        return dualTeacherInteractionEffect;
    }

    /**
     * Emits only warming-up models that pass filterWarmingUpVideoEnabled, each turned into a flag
     * by mapWarmingUpVideoEnabled. getObservableOfWarmingUpVideo gives the same field's models
     * unfiltered.
     */
    public z<Boolean> getObservableOfEnableWarmingUpVideo() {
        return subjectOfWarmingUpVideo
                .filter(warmingUpVideo -> filterWarmingUpVideoEnabled(warmingUpVideo))
                .map(warmingUpVideo -> mapWarmingUpVideoEnabled(warmingUpVideo));
    }

    public z<Boolean> getObservableOfForbidAllAudioSubscribe() {
        return forbidAllAudioSubscribe.newObservableOfParameterChanged().C7();
    }

    public z<LPRoomForbidChatResult> getObservableOfForbidAllChatStatus() {
        return publishSubjectOfForbidAllChat;
    }

    public z<Boolean> getObservableOfForbidRaiseHand() {
        return forbidRaiseHandSubscribe.newObservableOfParameterChanged().C7();
    }

    public z<Boolean> getObservableOfForbidStudentSwitchPPT() {
        return forbidOfStudentSwitchPPT.newObservableOfParameterChanged().C7();
    }

    public z<LPGroupAwardModel> getObservableOfGroupAward() {
        // ofType yields a derived stream rather than the field, so callers of this getter cannot
        // emit awards through it. Values that are not LPGroupAwardModel instances are dropped.
        return subjectOfGroupAward.ofType(LPGroupAwardModel.class);
    }

    public z<LPGroupInfoAwardModel> getObservableOfGroupInfoAward() {
        // Same as the group award stream: a derived stream that keeps only LPGroupInfoAwardModel
        // instances.
        return subjectOfGroupInfoAward.ofType(LPGroupInfoAwardModel.class);
    }

    /**
     * Returns the field with its own type instead of z, so callers get the very instance this view
     * model holds, not a derived stream.
     */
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

    /**
     * Filtering is applied after the change stream, so getRedPacket() can still return a value
     * that this stream withheld from its subscribers.
     */
    public z<LPRedPacketModel> getObservableOfRedPacket() {
        return kvoOfRedPacket.newObservableOfParameterChanged().C7()
                .filter(redPacket -> filterRedPacket(redPacket));
    }

    public z<String> getObservableOfRedPacketFinish() {
        // Only finish values accepted by filterRedPacketFinish reach subscribers here.
        return publishSubjectOfRedPacketFinish.filter(redPacketFinish -> filterRedPacketFinish(redPacketFinish));
    }

    public z<RedPacketTopList> getObservableOfRedPacketRankList() {
        // Rank lists rejected by filterRedPacketRankList are dropped only for this stream. The
        // field itself still carries them.
        return publishSubjectOfRedPacketRankList.filter(redPacketTopList -> filterRedPacketRankList(redPacketTopList));
    }

    public z<LPRoomRollCallResultModel> getObservableOfRollCallResult() {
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
        return publishSubjectForBroadcastRev;
    }

    public f<Boolean> getPublishSubjectForbidChatSelf() {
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
        return publishSubjectOfDocViewUpdate;
    }

    public f<LPDocViewUpdateModel> getPublishSubjectOfH5DocViewUpdate() {
        return publishSubjectOfH5DocViewUpdate;
    }

    public e<LPResRoomLoginConflictModel> getPublishSubjectOfLoginConflict() {
        return publishSubjectOfLoginConflict;
    }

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

    public z<Boolean> getQuestionForbidStatus() {
        return publishSubjectOfQuestionForbidStatus;
    }

    public LPRedPacketModel getRedPacket() {
        return kvoOfRedPacket.getParameter();
    }

    public f<LPInteractionAwardModel> getReplaySubjectOfAward() {
        return replaySubjectOfAward;
    }

    /**
     * Reads the holder's current layout value directly instead of returning a stream.
     */
    public LPConstants.RoomLayoutMode getRoomLayoutSwitchSubscribe() {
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

    /**
     * Backed by subjectOfStudyRoomMode. The getter name says switch, but the values are study room
     * modes.
     */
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

    public boolean isAdmin() {
        // && binds tighter than ||, so a teacher or assistant is admin in every room type, while a
        // group teacher or assistant counts only when the room type is NewSmallGroup.
        // getRoomInfo() is reached only in that second case.
        return getLPSDKContext().isTeacherOrAssistant() || getLPSDKContext().isGroupTeacherOrAssistant() && getLPSDKContext().getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup;
    }

    public boolean isChatForbidden() {
        // A super-group chat ban overrides any group setting, in a group or not.
        if (isSuperGroupForbidChat) {
            return true;
        }
        // Inside a group (non-zero group id), the group's own ban decides.
        if (getLPSDKContext().getGroupId() != 0) {
            return isGroupForbidChat;
        }

        // Outside a group only the super-group flag applies. Having passed the first check, it is
        // always false at this point.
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
        // No value yet counts as false. Testing for null first keeps the unboxing on the return
        // from throwing NullPointerException.
        if (subjectOfMixStreamPad.m() == null) {
            return false;
        }
        return subjectOfMixStreamPad.m();
    }

    public boolean isVideoInMain() {
        // Same null guard: with no switch recorded yet, video is reported as not in the main area.
        if (subjectPPTSwitch.m() == null) {
            return false;
        }
        return subjectPPTSwitch.m();
    }
}
