/*
 * Passes each mask type to the activity's showMask only while loadingFragment is null; emissions
 * that arrive while it is set are dropped, not queued.
 */
package com.alnora.yjy

import com.alnora.aimathui.MaskType
import kotlinx.coroutines.flow.FlowCollector

internal class MaskTypeCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<MaskType> {

    override suspend fun emit(value: MaskType) {
        onShowMask(value)
    }

    /**
     * 处理显示遮罩操作
     *
     * @param type 遮罩类型
     */
    private suspend fun onShowMask(type: MaskType) {
        if (activity.loadingFragment == null) {
            activity.showMask(type)
        }
    }
}
