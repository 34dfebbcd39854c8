/*
 * Predicate for virtual-goods responses that never reads the model, so its result depends only on
 * whether the current user is a Student.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel

internal class LiveRoomViewModelSubscribe1_58(private val thisWith: RouterViewModel) : Function1<LPResVirtualGoodsModel, Boolean> {
    override fun invoke(it: LPResVirtualGoodsModel): Boolean {
        return thisWith.liveRoom.currentUser.type == LPConstants.LPUserType.Student
    }
}
