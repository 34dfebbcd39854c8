/*
 * Waits the remaining seconds, then runs endBlock; duration 90, position 85 waits 5000 ms.
 */
package com.alnora.aimathui.kongzi

import kotlinx.coroutines.delay

/**
 * 等待剩余时长（秒）后执行 endBlock
 * */
private suspend fun runAfterRemaining(duration: Int, position: Int, endBlock: () -> Unit) {
    delay(1000L * (duration - position))
    endBlock.invoke()
}
