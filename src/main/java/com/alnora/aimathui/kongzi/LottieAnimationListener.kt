/*
 * Listens to the mic on/off animation. When it ends, it logs, hides micRecordingIv and strips
 * every animator listener from that view; a cancel is only logged.
 */
package com.alnora.aimathui.kongzi

import android.animation.Animator
import android.view.View
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag

/**
 * 开/关麦动画监听
 * */
class LottieAnimationListener(private val activity: AIKZActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        V5Logger.infoTagged(activity.tag(), "onAnimationEnd")
        activity.viewBinding.micRecordingIv.visibility = View.GONE
        // After this clearing, a later playback must add its listener again to be notified.
        activity.viewBinding.micRecordingIv.removeAllAnimatorListeners()
    }

    override fun onAnimationCancel(animation: Animator) {
        V5Logger.infoTagged(activity.tag(), "onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
