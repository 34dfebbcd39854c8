/*
 * start runs a linear animator from 1 to 0 over the given millis, stores each value in progress
 * and redraws. onDraw then sweeps an arc of 360 × progress degrees from the top. stop cancels the
 * run and clears the ring, and a new start stops the previous run first. The animator pauses while
 * the view is off the window and resumes when it returns.
 */
package com.alnora.v5liveui.triple.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/** A ring that empties over a count-down (the raise-hand request's wait); onEnd runs when it is empty. */
class CountDownCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val rect = RectF()
    private var animator: ValueAnimator? = null
    var progress = 0f
        private set

    fun start(millis: Long, onEnd: () -> Unit = {}) {
        stop()
        animator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = millis
            interpolator = LinearInterpolator()
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // A cancel is followed by onAnimationEnd as well, so this flag keeps stop() from
                // firing onEnd; only a run that reaches 0 calls it.
                private var cancelled = false
                override fun onAnimationCancel(a: android.animation.Animator) { cancelled = true }
                override fun onAnimationEnd(a: android.animation.Animator) { if (!cancelled) onEnd() }
            })
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        animator?.pause()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val half = paint.strokeWidth / 2
        // Inset by half the stroke width so the stroke's outer edge stays inside the view.
        rect.set(half, half, width - half, height - half)
        // -90° is twelve o'clock, and the sweep runs clockwise: progress 0.25 draws the top-right
        // quarter.
        canvas.drawArc(rect, -90f, 360f * progress, false, paint)
    }
}
