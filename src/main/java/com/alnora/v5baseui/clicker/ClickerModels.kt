package com.alnora.v5baseui.clicker

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alnora.v5baseui.R
import com.alnora.v5livecore.model.question.QuestionModel

/** One option row: its index, its text and, for picture options, the icon. */
data class ChoiceItemData(val index: Int, val text: String, val iconRes: Int? = null)

/** How the user's answer compares with the published one. */
enum class ResultType { NO_ANSWER, RIGHT, WRONG }

/** A true/false question: one pick from its options. */
class TrueFalseClickerViewInfo(private val context: Context, question: QuestionModel) : ChoiceClickerViewInfo(context, question) {
    override fun title(): String = context.getString(R.string.clicker_true_or_false)
}

interface ClickerTimerListener {
    /** Seconds left. */
    fun onTick(time: Long)
    fun onFinish()
}

/**
 * Counts down to an end time on the main thread: [start] with the end time and listener sets it up,
 * [start] without arguments runs it (a tick at once, then each second, then onFinish).
 */
class ClickerTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var endTime = 0L
    private var listener: ClickerTimerListener? = null
    private var isRunning = false

    private val tick = object : Runnable {
        override fun run() {
            val left = (endTime - System.currentTimeMillis() + 999) / 1000
            if (left <= 0) {
                isRunning = false
                listener?.onFinish()
                return
            }
            listener?.onTick(left)
            handler.postDelayed(this, 1000)
        }
    }

    /** [endTime] in ms since the epoch. */
    fun start(endTime: Long, listener: ClickerTimerListener) {
        this.endTime = endTime
        this.listener = listener
    }

    fun start() {
        cancel()
        isRunning = true
        tick.run()
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        isRunning = false
    }

    fun getIsRunning() = isRunning
}
