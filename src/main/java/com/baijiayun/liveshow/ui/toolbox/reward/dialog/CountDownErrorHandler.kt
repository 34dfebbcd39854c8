/*
 * Error callback that prints each received throwable's stack trace to standard error.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

/**
 * Being a function type, this singleton can be passed wherever a (Throwable) -> Unit is expected.
 */
private object CountDownErrorHandler : (Throwable) -> Unit {
    override fun invoke(obj: Throwable) {
        obj.printStackTrace()
    }
}
