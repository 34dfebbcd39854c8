/*
 * Forwards each command lottery model unchanged to routerViewModel.actionCommandLotteryStart by
 * calling its r method, returning nothing.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPCommandLotteryModel

class CommandLotteryStartRelay(private val routerViewModel: RouterViewModel)
    : Function1<LPCommandLotteryModel, Unit> {
    override fun invoke(model: LPCommandLotteryModel) {
        routerViewModel.actionCommandLotteryStart.r(model)
    }
}
