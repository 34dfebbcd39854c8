/*
 * Lets a virtual goods response through only for a user whose type is Student; the response's
 * contents play no part in the result.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel

class StudentVirtualGoodsFilter(private val routerViewModel: RouterViewModel)
    : Function1<LPResVirtualGoodsModel, Boolean> {
    override fun invoke(it: LPResVirtualGoodsModel) =
            routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
}
