/*
 * Flow collector that hides the activity's image each time the collected Unit flow emits.
 */
package com.alnora.aimathui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 隐藏图片
 */
internal class AIMathActivityCollectBusinessFlow10_1(
    private val activity: AIMathActivity
) : FlowCollector<Unit> {
    override suspend fun emit(it: Unit) {
        activity.apply {
            hideImage()
        }
    }
}
