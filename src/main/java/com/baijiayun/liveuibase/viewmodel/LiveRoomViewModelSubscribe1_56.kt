/*
 * Predicate for active-response models that ignores the model and returns true only when the
 * current user's type is Student.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel

internal class LiveRoomViewModelSubscribe1_56(private val thisWith: RouterViewModel) : Function1<LPResActiveModel, Boolean> {
    override fun invoke(it: LPResActiveModel): Boolean {
        return thisWith.liveRoom.currentUser.type == LPConstants.LPUserType.Student
    }
}
