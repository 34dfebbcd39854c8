/*
 * Each update call cancels the previous countdown. When the model is not in recess it hides the
 * view; otherwise it counts down the time left, showing mm:ss each second.
 */
package com.alnora.v5liveui.triple.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.alnora.v5livecore.model.ws.RecessModel
import com.alnora.v5liveui.triple.databinding.ViewRecessBinding

/** The recess panel: shown while the room is in recess, counting down the recess's remaining mm:ss. */
class RecessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewRecessBinding.inflate(LayoutInflater.from(context), this, true)
    private var timer: CountDownTimer? = null

    init {
        isVisible = false
    }

    fun update(model: RecessModel, now: Long = System.currentTimeMillis()) {
        timer?.cancel()
        isVisible = model.recess
        if (!model.recess) return
        // startTime is in ms; a recess without a start counts from now.
        val start = if (model.startTime > 0) model.startTime else now
        // Start 10 000 ms with 300 seconds at now 70 000 leaves 240 000 ms (04:00); a recess
        // already over is floored to 0 and shows 00:00.
        val left = (start + model.seconds * 1000L - now).coerceAtLeast(0)
        showTime(left)
        timer = object : CountDownTimer(left, 1000L) {
            override fun onTick(ms: Long) = showTime(ms)
            override fun onFinish() = showTime(0)
        }.start()
    }

    private fun showTime(ms: Long) {
        // Rounds up to whole seconds, so 59 001 ms shows 01:00.
        val s = (ms + 999) / 1000
        binding.timeTv.text = "%02d:%02d".format(s / 60, s % 60)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }
}
