/*
 * When a notice scroll ends, clears the notice container and detaches it from the ppt container,
 * ready for the next notice.
 */
package com.baijiayun.live.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class NoticeAnimatorListener(private val activity: LiveRoomTripleActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.mainScreenNoticeContainer?.run { removeAllViews() }
        activity.pptContainer.removeView(activity.mainScreenNoticeContainer)
    }
}
