/*
 * Hides the activity's image each time a signal is emitted.
 */
package com.alnora.aimathui.kongzi

import kotlinx.coroutines.flow.FlowCollector

/**
 * 隐藏图片收集器
 */
internal class HideImageCollector(
    private val activity: AIKZActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.hideImage()
    }
}
