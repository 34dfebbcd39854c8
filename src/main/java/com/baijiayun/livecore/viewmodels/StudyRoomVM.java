/*
 * Declares the study-room contract. It covers tutor groups, tutor apply and answer flows,
 * switching the room mode, question submit and recall, notes, hang-up and re-enter info,
 * active-user status, and a time ranking. State comes as streams with some getters. Request
 * methods return void, so results are read from the streams.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.listener.OnCountDownListener;
import com.baijiayun.livecore.models.LPStudyReEnterInfo;
import com.baijiayun.livecore.models.LPStudyRoomHangUp;
import com.baijiayun.livecore.models.LPStudyRoomNote;
import com.baijiayun.livecore.models.LPStudyRoomQuestionModel;
import com.baijiayun.livecore.models.LPStudyRoomTutorAnswerModel;
import com.baijiayun.livecore.models.LPStudyRoomTutorModel;
import com.baijiayun.livecore.models.LPStudyUserStatus;

import io.reactivex.Observable;

import java.util.List;

public interface StudyRoomVM {

    void start();

    void destroy();

    boolean enableTutorMode();

    boolean enableSingleTutor();

    boolean isStudyRoom();

    Observable<List<LPStudyRoomTutorModel>> getObservableOfStudyRoomTutorGroup();

    /**
     * The current tutor group is a list getter beside the group stream.
     */
    List<LPStudyRoomTutorModel> getStudyRoomCurrentTutorGroup();

    /**
     * The mode has a stream, a getter and switchStudyRoomMode as its setter.
     */
    Observable<LPConstants.StudyRoomMode> getObservableOfStudyRoomSwitch();

    LPConstants.StudyRoomMode getStudyRoomMode();

    Observable<LPStudyRoomTutorAnswerModel> getObservableOfTutorAnswer();

    Observable<LPStudyRoomTutorModel> getObservableOfStuTutorApply();

    Observable<LPStudyRoomTutorModel> getObservableOfTutorApplyResponse();

    Observable<LPStudyRoomTutorModel> getObservableOfStudyRoomTutorStart();

    Observable<LPStudyRoomTutorModel> getObservableOfStudyRoomTutorEnd();

    Observable<Boolean> getObservableOfTutorClose();

    Observable<LPStudyRoomQuestionModel> getObservableOfQuestionNotAnswer();

    /**
     * Takes image strings, text content and a list of mentioned names, and yields a Boolean.
     */
    Observable<Boolean> getObservableOfSubmitQuestion(List<String> images, String content, List<String> atList);

    Observable<List<LPStudyRoomQuestionModel>> getObservableOfQuestionAndAnswerList();

    Observable<Boolean> getObservableOfRecallQuestion();

    Observable<LPStudyRoomNote> getObservableOfStudyRoomNote();

    Observable<List<LPStudyUserStatus>> getObservableOfActiveUserStatus();

    Observable<LPStudyRoomHangUp> getObservableOfHangUp();

    Observable<LPStudyReEnterInfo> getObservableOfReEnterInfo();

    Observable<List<LPStudyUserStatus>> getObservableOfTimeRank();

    void requestTutorGroup();

    void requestTutorEnd(String tutorNumber);

    void requestActiveUserStatus();

    /**
     * One call sets or clears hang-up for the given user id.
     */
    void requestHangUp(boolean isHangup, String userId);

    /**
     * The apply takes a time limit and a countdown listener. Cancel, agree and disagree each take
     * the tutor teacher's id.
     */
    void requestTutorApply(String userName, int timeLimit, OnCountDownListener listener);

    void cancelTutorApply(String tutorTeacherId);

    void agreeTutorApply(String tutorTeacherId);

    void disagreeTutorApply(String tutorTeacherId);

    void switchStudyRoomMode(LPConstants.StudyRoomMode mode);

    /**
     * The ranking has a list getter, a stream and requestTimeRank.
     */
    List<LPStudyUserStatus> getTimeRankList();

    void requestTimeRank();

    boolean enableDiscussMode();

    boolean isFromTutorOutside();

    boolean enableTutorOutside();
}
