/*
 * Passes a media model only while the live room reports the class as started, ignoring the model.
 */
package com.baijiayun.liveuibase.viewmodel

import com.baijiayun.livecore.models.imodels.IMediaModel

class ClassStartedFilter(private val routerViewModel: RouterViewModel)
    : Function1<IMediaModel, Boolean> {
    override fun invoke(it: IMediaModel) = routerViewModel.liveRoom.isClassStarted
}
