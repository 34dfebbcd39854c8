/*
 * Animator listener that logs end and cancel events and, when the animation ends, hides the mic
 * recording view.
 */
package com.alnora.aimathui

import android.animation.Animator
import androidx.core.view.isGone
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag

internal class LottieAnimationListener(private val activity: AIMathActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        V5Logger.debug(activity.tag(), "onAnimationEnd")
        activity.viewBinding.micRecordingIv.isGone = true
        // Removing every listener, this one included, means a later animation end is not handled
        // unless a listener is added again.
        activity.viewBinding.micRecordingIv.removeAllAnimatorListeners()
    }

    override fun onAnimationCancel(animation: Animator) {
        V5Logger.debug(activity.tag(), "onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
