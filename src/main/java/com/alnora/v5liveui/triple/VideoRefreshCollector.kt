/*
 * Any emission, null or not, makes the fragment recompute its video layout.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

private class VideoRefreshCollector(
    private val fragment: LiveMainVideoFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.updateVideoLayout()
    }
}
