/*
 * Accepts an active-response model only when the current user's type is Student, reading that type
 * on every call and ignoring the model.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel

class StudentActiveFilter(private val routerViewModel: RouterViewModel)
    : Function1<LPResActiveModel, Boolean> {
    override fun invoke(it: LPResActiveModel) =
            routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
}
