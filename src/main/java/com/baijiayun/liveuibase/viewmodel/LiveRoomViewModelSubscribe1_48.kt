/*
 * Hands each answer model, possibly null, unchanged to thisWith.answerStart through r.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPAnswerModel

internal class LiveRoomViewModelSubscribe1_48(private val thisWith: RouterViewModel) : Function1<LPAnswerModel?, Unit> {
    override fun invoke(model: LPAnswerModel?) {
        thisWith.answerStart.r(model)
    }
}
