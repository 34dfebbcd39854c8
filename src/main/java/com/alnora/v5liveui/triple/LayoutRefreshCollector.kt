/*
 * Recomputes the fragment's video layout on every emission, whatever the value, null included.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

private class LayoutRefreshCollector(
    private val fragment: LiveMainVideoFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        fragment.updateVideoLayout()
    }
}
