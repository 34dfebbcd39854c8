/*
 * Hands each lottery command model, null included, unchanged to thisWith.actionCommandLotteryStart
 * through r.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.LPCommandLotteryModel

internal class LiveRoomViewModelSubscribe1_43(private val thisWith: RouterViewModel) : Function1<LPCommandLotteryModel?, Unit> {
    override fun invoke(model: LPCommandLotteryModel?) {
        thisWith.actionCommandLotteryStart.r(model)
    }
}
