/*
 * Accepts a component destroy model only when the current user is a teacher or an assistant; the
 * model's content is never read.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPComponentDestroyModel

class ComponentDestroyTeacherFilter(private val routerViewModel: RouterViewModel)
    : Function1<LPComponentDestroyModel, Boolean> {
    override fun invoke(it: LPComponentDestroyModel) = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
            || routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Assistant
}
