/*
 * Reacts to a published-question event by raising new-question flags on the router view model
 * reached through liveRoomViewModel, choosing the flags by role, publish bit and ownership.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionPubModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin

class QuestionPublishedNotifier(private val routerViewModel: RouterViewModel,
                                private val liveRoomViewModel: LiveRoomViewModel
)
: Function1<LPQuestionPubModel, Unit> {
    override fun invoke(model: LPQuestionPubModel) {
        // Admins see every question; others only published ones or their own
        if (routerViewModel.liveRoom.isAdmin) {
            liveRoomViewModel.
                    routerViewModel.hasNewQa.r(true)
        } else if (model.status and QuestionStatus.QuestionPublished.status != 0) {
            liveRoomViewModel.
                    routerViewModel.hasNewQaPublished.r(true)
            liveRoomViewModel.routerViewModel.hasNewQa.r(true)
        } else if (model.owner == routerViewModel.liveRoom.currentUser.number) {
            liveRoomViewModel.routerViewModel.hasNewQa.r(true)
        }
    }
}
