/*
 * Passes true to Q&A flags for an incoming LPQuestionSendModel: admins flag hasNewQa for any
 * model, while other users flag it only for published questions or ones they sent.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionSendModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin

internal class LiveRoomViewModelSubscribe1_45(private val thisWith: RouterViewModel, private val liveRoomViewModel: LiveRoomViewModel) :
    Function1<LPQuestionSendModel?, Unit> {
    override fun invoke(model: LPQuestionSendModel?) {
        if (thisWith.liveRoom.isAdmin) {
            liveRoomViewModel.routerViewModel.hasNewQa.r(true)
        } else {
            if ((model!!.status and QuestionStatus.QuestionPublished.status) != 0) {
                liveRoomViewModel.routerViewModel.hasNewQaPublished.r(true)
                liveRoomViewModel.routerViewModel.hasNewQa.r(true)
            } else if (model.from.number == thisWith.liveRoom.currentUser.number) {
                liveRoomViewModel.routerViewModel.hasNewQa.r(true)
            }
        }
    }
}
