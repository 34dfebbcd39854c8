/*
 * Passes each mask type to showMask, but drops it while a loading fragment is present.
 */
package com.alnora.aimathui

import kotlinx.coroutines.flow.FlowCollector

internal class MaskTypeCollector(
    private val activity: AIMathActivity,
) : FlowCollector<MaskType> {

    override suspend fun emit(value: MaskType) {
        if (activity.loadingFragment != null) {
            return
        }
        activity.showMask(value)
    }
}
