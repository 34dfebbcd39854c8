/*
 * Predicate for component-destroy models that ignores the model and returns true only when the
 * current user's type is Teacher or Assistant.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPComponentDestroyModel

internal class LiveRoomViewModelSubscribe1_46(private val thisWith: RouterViewModel) : Function1<LPComponentDestroyModel, Boolean> {
    override fun invoke(it: LPComponentDestroyModel): Boolean {
        return thisWith.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher || thisWith.liveRoom.currentUser.type == LPConstants.LPUserType.Assistant
    }
}
