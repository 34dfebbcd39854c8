/*
 * Reacts to a sent-question event by raising new-question flags on the router view model reached
 * through liveRoomViewModel; a non-admin gets none for another user's unpublished question.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionSendModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin

class QuestionSentNotifier(private val routerViewModel: RouterViewModel,
                           private val liveRoomViewModel: LiveRoomViewModel
)
: Function1<LPQuestionSendModel, Unit> {
    override fun invoke(model: LPQuestionSendModel) {
        // Admins see every question; others only published ones or their own
        if (routerViewModel.liveRoom.isAdmin) {
            liveRoomViewModel.
                    routerViewModel.hasNewQa.r(true)
        } else if (model.status and QuestionStatus.QuestionPublished.status != 0) {
            liveRoomViewModel.
                    routerViewModel.hasNewQaPublished.r(true)
            liveRoomViewModel.routerViewModel.hasNewQa.r(true)
        } else if (model.from.number == routerViewModel.liveRoom.currentUser.number) {
            liveRoomViewModel.routerViewModel.hasNewQa.r(true)
        }
    }
}
