/*
 * Forwards a roll-call result model, possibly null, unchanged to thisWith.actionRollCallResult
 * through r, with no filtering.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPRoomRollCallResultModel

internal class LiveRoomViewModelSubscribe1_50(private val thisWith: RouterViewModel) : Function1<LPRoomRollCallResultModel?, Unit> {
    override fun invoke(model: LPRoomRollCallResultModel?) {
        thisWith.actionRollCallResult.r(model)
    }
}
