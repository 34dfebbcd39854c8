/*
 * Watches the mic-recording animation: when it ends, hides micRecordingIv and removes its
 * listeners; a cancel is only logged.
 */
package com.alnora.yjy

import android.animation.Animator
import android.view.View
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag

/**
 * 说话动画监听
 */
internal class MicAnimationListener(val activity: AIYjyActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        V5Logger.logTagged(activity.tag, "onAnimationEnd")
        activity.viewBinding.micRecordingIv.visibility = View.GONE
        // Removes every listener on the view, this one included, so any later play must attach its
        // listeners again.
        activity.viewBinding.micRecordingIv.removeAllAnimatorListeners()
    }

    override fun onAnimationCancel(animation: Animator) {
        V5Logger.logTagged(activity.tag, "onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
