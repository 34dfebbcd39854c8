/*
 * Cancels any running animator on the activity, then closes the microphone, each time a signal
 * arrives.
 */
package com.alnora.aimathui.kongzi

import kotlinx.coroutines.flow.FlowCollector

/**
 * 关闭麦克风收集器
 */
internal class CloseMicCollector(
    private val activity: AIKZActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.animator?.cancel()
        activity.closeMic()
    }
}
