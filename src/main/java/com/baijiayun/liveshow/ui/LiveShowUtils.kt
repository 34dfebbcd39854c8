/*
 * Helpers that read live-room view-model state to choose a layout; the 3x3 mix check depends on
 * the distinct media-user count below.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * 工具方法
 */

fun isPPTMode(routerViewModel: RouterViewModel): Boolean {
    // 2 is the PPT live show type
    return routerViewModel.liveRoom.liveShowVM.liveShowType == 2
}

fun playMixStreamWith3x3Mode(liveRoom: LiveRoom): Boolean {
    // True only when mix mode is on, more than one media user exists and the template is "3x3"; a
    // lone presenter gives a count of 1, so false.
    if (liveRoom.speakQueueVM.isMixModeOn && getMediaUserCount(liveRoom) > 1 && "3x3" == liveRoom.speakQueueVM.mixTemplate) {
        return true
    } else {
        return false
    }
}

fun getMediaUserCount(liveRoom: LiveRoom): Int {
    // Keyed by userId, so a user listed twice counts once, and the presenter counts even with
    // video off.
    val hashMap: LinkedHashMap<String, IUserModel> = linkedMapOf()
    liveRoom.speakQueueVM.activeUserList.forEach { it: IMediaModel ->
        if (it.isVideoOn || liveRoom.speakQueueVM.isPresenterUser(it.user)) {
            hashMap[it.user.userId] = it.user
        }
    }
    return hashMap.size
}
