/*
 * Clears the started flag of the current join result on each stop-class event.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

internal suspend fun CollectStartedFromStopClass(model: RoomViewModel, impl: LiveRoomImpl) {
    model.stopClassFlow().collect {
        impl.currentJoinRoomResult()?.updateStarted(false)
    }
}
