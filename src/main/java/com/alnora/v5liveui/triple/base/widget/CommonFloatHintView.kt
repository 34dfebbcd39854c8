/*
 * Callers set the content with init and then call show. init only stores the tips, seconds and
 * callback, and show reads them. show replaces any running timer. dismiss, the close button and
 * detaching from the window each cancel the timer, and only a countdown that reaches zero runs the
 * callback.
 */
package com.alnora.v5liveui.triple.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.alnora.v5liveui.triple.databinding.LayoutCommonFloatHintBinding

/**
 * A hint over the class screen: title, tips and an optional close button; with seconds > 0 it
 * counts down in the message and runs the callback at zero (a room switch or a quit).
 */
class CommonFloatHintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LayoutCommonFloatHintBinding.inflate(LayoutInflater.from(context), this, true)
    private var timer: CountDownTimer? = null
    private var tips = ""
    private var seconds = 0
    private var callback: () -> Unit = {}

    init {
        isVisible = false
        binding.cancelIv.setOnClickListener { dismiss() }
    }

    fun init(
        title: String, titleRes: Int = 0, tips: String = "", tipsRes: Int = 0, showClose: Boolean = true,
        seconds: Int = 0, extra: Any? = null, callback: () -> Unit = {},
    ) {
        // A non-zero resource id wins over the given string; the tips follow the same rule.
        binding.titleTv.text = if (titleRes != 0) context.getString(titleRes) else title
        this.tips = if (tipsRes != 0) context.getString(tipsRes) else tips
        this.seconds = seconds
        this.callback = callback
        binding.cancelIv.isVisible = showClose
        binding.messageTv.text = this.tips
    }

    fun isShow() = isVisible

    fun show() {
        isVisible = true
        timer?.cancel()
        // With zero or negative seconds, the hint stays up with no countdown until it is
        // dismissed.
        if (seconds <= 0) return
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(left: Long) {
                // Seconds round up: 4200 ms left shows 5s and 1 ms shows 1s.
                binding.messageTv.text = "$tips (${(left + 999) / 1000}s)"
            }

            override fun onFinish() {
                // dismiss runs before the callback, so a callback that shows the hint again starts
                // with a fresh timer.
                dismiss()
                callback()
            }
        }.start()
    }

    fun dismiss() {
        timer?.cancel()
        timer = null
        isVisible = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }
}
