/*
 * Predicate that ignores the media model and returns true only while
 * thisWith.liveRoom.isClassStarted is true.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaModel

internal class LiveRoomViewModelSubscribe1_9(private val thisWith: RouterViewModel) : Function1<IMediaModel, Boolean> {
    override fun invoke(it: IMediaModel): Boolean {
        return thisWith.liveRoom.isClassStarted
    }
}
