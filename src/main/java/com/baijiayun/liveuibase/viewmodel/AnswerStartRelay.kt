/*
 * Forwards each answer model unchanged to routerViewModel.answerStart by calling its r method.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPAnswerModel

class AnswerStartRelay(private val routerViewModel: RouterViewModel)
    : Function1<LPAnswerModel, Unit> {
    override fun invoke(model: LPAnswerModel) {
        routerViewModel.answerStart.r(model)
    }
}
