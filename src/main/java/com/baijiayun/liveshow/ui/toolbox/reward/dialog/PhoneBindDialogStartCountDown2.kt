package com.baijiayun.liveshow.ui.toolbox.reward.dialog

/**
 * Prints the stack trace of an error raised by the countdown.
 */
object PhoneBindDialogStartCountDown2 : (Throwable) -> Unit {
    /**
     * Only prints the trace; the error is swallowed, never rethrown.
     */
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
