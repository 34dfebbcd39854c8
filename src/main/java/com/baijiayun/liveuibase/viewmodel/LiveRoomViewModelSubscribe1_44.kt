/*
 * Passes true to Q&A flags for an incoming LPQuestionPubModel: admins flag hasNewQa for any model,
 * while other users flag it only for published questions or questions they own.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPQuestionPubModel
import com.baijiayun.liveuibase.toolbox.questionanswer.QuestionStatus
import com.baijiayun.liveuibase.utils.isAdmin

internal class LiveRoomViewModelSubscribe1_44(private val thisWith: RouterViewModel, private val liveRoomViewModel: LiveRoomViewModel) :
    Function1<LPQuestionPubModel?, Unit> {
    override fun invoke(model: LPQuestionPubModel?) {
        if (thisWith.liveRoom.isAdmin) {
            liveRoomViewModel.routerViewModel.hasNewQa.r(true)
        } else {
            // Bitmask test that is true whenever the QuestionPublished bit is set, whatever other
            // bits hold; for non-admins a null model throws here.
            if ((model!!.status and QuestionStatus.QuestionPublished.status) != 0) {
                liveRoomViewModel.routerViewModel.hasNewQaPublished.r(true)
                liveRoomViewModel.routerViewModel.hasNewQa.r(true)
            } else if (model.owner == thisWith.liveRoom.currentUser.number) {
                liveRoomViewModel.routerViewModel.hasNewQa.r(true)
            }
        }
    }
}
