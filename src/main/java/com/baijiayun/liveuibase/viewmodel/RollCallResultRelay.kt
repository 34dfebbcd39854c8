/*
 * Forwards each roll call result model unchanged to routerViewModel.actionRollCallResult by
 * calling its r method, returning nothing.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPRoomRollCallResultModel

class RollCallResultRelay(private val routerViewModel: RouterViewModel)
    : Function1<LPRoomRollCallResultModel, Unit> {
    override fun invoke(model: LPRoomRollCallResultModel) {
        routerViewModel.actionRollCallResult.r(model)
    }
}
