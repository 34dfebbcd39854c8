/*
 * Declares dual-teacher operations: sending interaction effects and star changes, kicking out
 * users, and exposing speech chair and layout switches as z values.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.LPDualTeacherInteractionModel;
import com.baijiayun.livecore.models.LPDualTeacherStarChangeModel;

import io.reactivex.z;

import java.util.List;

/**
 * For dual teacher
 */

public interface DualTeacherVM {
    z<LPDualTeacherInteractionModel> getDualTeacherInteractionEffect();

    z<LPDualTeacherStarChangeModel> getDualTeacherUserStarChange();

    List<LPDualTeacherStarChangeModel.InterfaceType> getDualTeacherSupportInterfaceType();

    /**
     * An effect is sent together with two teacher user ids.
     */
    void requestDualTeacherInteractionEffect(LPConstants.LPDualTeacherInteractionEffect effect, String teacher1UserId, String teacher2UserId);

    void requestDualTeacherUserStarChange(LPDualTeacherStarChangeModel.InterfaceType interfaceType, String nickName);

    void requestDualTeacherKickOutUser(String userId);

    /**
     * Adds a flag to the one-argument form that says whether the user may re-enter.
     */
    void requestDualTeacherKickOutUser(String userId, boolean forbidReEnter);

    z<String> getObservableOfSetSpeechChair();

    z<Boolean> getObservableOfSwitchSpeechLayout();

    z<Integer> getObservableOfSwitchGalleyLayout();


    int getAutoStartCloudRecordStatus();

    void destroy();
}
