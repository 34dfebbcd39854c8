/*
 * Forwards each message model, null included, unchanged to thisWith.actionMsgWallState through r
 * without inspecting it.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPMessageModel

internal class LiveRoomViewModelSubscribe1_54(private val thisWith: RouterViewModel) : Function1<LPMessageModel?, Unit> {
    override fun invoke(model: LPMessageModel?) {
        thisWith.actionMsgWallState.r(model)
    }
}
