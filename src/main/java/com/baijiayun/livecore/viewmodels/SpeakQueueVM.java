/*
 * Declares the speaking-queue and media contract. It covers speaker lists, speak apply and invite,
 * media publish and control, and drawing rights. It also covers presenter switching, mixed-stream
 * templates, mirror modes, and the as-camera user. Most state comes as a stream plus a getter.
 * Three streams are typed e rather than Observable. Commands return void, boolean or LPError. Only
 * start and destroy act as lifecycle calls.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.livecore.models.LPSpeakInviteConfirmModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import io.reactivex.subjects.e;
import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public interface SpeakQueueVM {

    /**
     * The speak queue and active users are both lists of IMediaModel, while the apply list holds
     * IUserModel.
     */
    List<IMediaModel> getSpeakQueueList();

    List<IMediaModel> getActiveUserList();

    List<IUserModel> getApplyList();

    void start();

    boolean getDrawingAuth();

    Set<String> getStudentsDrawingAuthSet();

    Observable<Boolean> getPublishSubjectOfDrawingAuth();

    Observable<Boolean> getPublishSubjectOfStudentDrawingAuth();

    /**
     * Returns an LPError at once instead of reporting through a stream.
     */
    LPError requestStudentDrawingAuthChange(boolean isAllowDraw, String userId);

    Observable<List<IMediaModel>> getObservableOfActiveUsers();

    /**
     * Returns e rather than Observable, as do the mix-mode presenter and mix-mode publish methods.
     */
    e<IMediaModel> getObservableOfMediaPublish();

    Observable<IMediaModel> getObservableOfMediaDeny();

    Observable<IMediaModel> getObservableOfSpeakApply();

    e<IUserModel> getObservableOfMixModePresenterChange();

    Observable<IMediaModel> getObservableOfSpeakApplyDeny();

    Observable<LPMirrorModeModel> getObservableOfMirrorMode();

    Observable<LPSpeakInviteModel> getObservableOfSpeakInvite();

    Observable<LPSpeakInviteConfirmModel> getObservableOfSpeakInviteRes();

    Observable<IMediaControlModel> getObservableOfSpeakResponse();

    Observable<IMediaControlModel> getObservableOfMediaControl();

    Observable<IMediaControlModel> getObservableOfSpeakApplyResResult();

    Observable<String> getObservableOfPresenterChange();

    /**
     * Takes an int width and yields the URL as a String stream.
     */
    Observable<String> getObservableOfAsCameraUrl(int width);

    Observable<BJYRtcCommon.VideoMirrorMode> getObservableOfMySelfMirrorMode();

    Observable<Boolean> getObservableOfStopAsCamera();

    IMediaModel getMixedStreamingModel();

    e<IMediaModel> getObservableOfMixModeMediaPublish();

    Observable<Boolean> getObservableOfMixScreenShowOtherUser();

    Observable<Boolean> getObservableOfMicApply();

    Observable<Boolean> getObservableOfWebrtcMode();

    Observable<String> getObservableOfMixTemplateChange();

    Observable<Boolean> getObservableOfEnableWarmingUpVideo();

    IUserModel getReplacedUser();

    void stopAsCameraUser();

    void sendSpeakInvite(int timeout);

    /**
     * Unlike sendSpeakInvite, this names a user and returns a boolean, with a flag for whether
     * that user is on the media list.
     */
    boolean sendSpeakInviteReq(String userNumber, boolean isOnMediaList);

    void requestSwitchPresenter(String userId);

    String getMixTemplate();

    /**
     * Takes the presenter both as an LPUserModel and as a separate number string.
     */
    void requestMixTemplate(String templateId, String bottomExtra, LPUserModel presenter, String presenterNumber);

    void requestMixScreenChange(boolean isShowOtherUser);

    void destroy();

    /*
    模式切换
     */
    void requestMirrorModeAllSwitch(boolean isMirrorVideo, boolean isMirrorScreen);

    /**
     * The per-user version adds a user number and video id to the two mirror flags of the
     * all-users call.
     */
    void requestMirrorModeSwitch(String number, String videoId, boolean isMirrorVideo, boolean isMirrorScreen);

    void agreeSpeakApply(String userNumber);

    void disagreeSpeakApply(String userNumber);

    void closeOtherSpeak(String userNumber);

    void requestMicApply();

    /**
     * One overload returns a boolean; the other returns void and takes a countdown listener.
     */
    boolean requestSpeakApply();

    void requestSpeakApply(OnSpeakApplyCountDownListener countDownListener);

    void cancelSpeakApply();

    /**
     * Takes separate audio and video flags for one video id and returns a boolean.
     */
    boolean controlRemoteUser(String videoId, boolean audio, boolean video);

    boolean isReplacedUser();

    /**
     * setMixModeOn and isMixModeOn form a setter and getter pair.
     */
    void setMixModeOn(boolean isOn);

    boolean isMixModeOn();

    boolean isMixScreenShowOtherUser();

    boolean isMixStreamClass();

    boolean isPresenterUser(IUserModel user);

    String getPresenter();

    boolean isSpeakersFull();

    boolean isSupportMixStreaming();

    boolean enableWarmingUpVideo();

    boolean hasAsCameraUser();

    IMediaModel getAsCameraModel();

    boolean enableAsCamera();

    boolean enableAttachPhoneCamera();

    /**
     * Mirror state is kept as two string sets, one for vertical and one for horizontal.
     */
    Set<String> getVerticalMirrorModeSet();

    Set<String> getHorizontalMirrorModeSet();
}
