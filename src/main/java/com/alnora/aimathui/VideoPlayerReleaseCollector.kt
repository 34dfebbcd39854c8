/*
 * Destroys the activity's video player on each emission and does nothing when there is none.
 */
package com.alnora.aimathui

import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayerReleaseCollector(
    private val activity: AIMathActivity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.videoPlayer?.destroy()
    }
}
