/*
 * Accepts media published by a teacher only for viewers who are neither teacher nor assistant; for
 * example, teacher media passes for a student, while an assistant gets false.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel

class TeacherMediaFilter(private val routerViewModel: RouterViewModel)
    : Function1<IMediaModel, Boolean> {
    override fun invoke(it: IMediaModel) =
            !routerViewModel.liveRoom.isTeacherOrAssistant
                    && it.user.type == LPConstants.LPUserType.Teacher
}
