/*
 * Shows the emitted mask type on the activity, but skips it while a loading fragment is present.
 */
package com.alnora.aimathui.kongzi

import com.alnora.aimathui.MaskType

import kotlinx.coroutines.flow.FlowCollector

/**
 * 遮罩类型收集器
 */
internal class MaskTypeCollector(
    private val activity: AIKZActivity
) : FlowCollector<MaskType> {

    override suspend fun emit(value: MaskType) {
        // A non-null loading fragment means the mask is not applied at all, and it is not queued
        // for later.
        if (activity.loadingFragment == null) {
            activity.showMask(value)
        }
    }
}
