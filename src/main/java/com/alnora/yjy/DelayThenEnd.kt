/*
 * Waits the seconds left (duration minus position), then calls block; for example, duration 30 and
 * position 25 waits 5000 ms.
 */
package com.alnora.yjy

import kotlinx.coroutines.delay

/**
 * 等剩余秒数后再执行结束回调
 */
internal suspend fun delayThenEnd(
    duration: Int,
    position: Int,
    block: () -> Unit
) {
    delay((duration - position) * 1000L)
    block()
}
