/*
 * Predicate over media models that is true when the local user is neither teacher nor assistant
 * and the media's user has type Teacher.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel

internal class LiveRoomViewModelSubscribe1_8(private val thisWith: RouterViewModel) : Function1<IMediaModel, Boolean> {
    override fun invoke(it: IMediaModel): Boolean {
        return !thisWith.liveRoom.isTeacherOrAssistant && it.user.type == LPConstants.LPUserType.Teacher
    }
}
