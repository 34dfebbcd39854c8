/*
 * Maps a nullable camera on/off flag to a flow that emits it once, or emits nothing when it is
 * null.
 */
package com.alnora.v5livecore.rtc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

internal class CameraStateFlowMapper : suspend (Boolean?) -> Flow<Boolean> {
    override suspend operator fun invoke(value: Boolean?): Flow<Boolean> =
        if (value == null) {
            // A null value gives a flow that completes at once without emitting.
            emptyFlow()
        } else {
            flowOf(value)
        }
}
