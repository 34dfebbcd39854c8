/*
 * Forwards each message model unchanged to routerViewModel.actionMsgWallState by calling its r
 * method.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPMessageModel

class MsgWallStateRelay(private val routerViewModel: RouterViewModel)
    : Function1<LPMessageModel, Unit> {
    override fun invoke(model: LPMessageModel) {
        routerViewModel.actionMsgWallState.r(model)
    }
}
