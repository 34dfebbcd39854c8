/*
 * Clears the started flag of the current join result on each end-class event.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

internal suspend fun CollectStartedFromEndClass(model: RoomViewModel, impl: LiveRoomImpl) {
    model.endClassFlow().collect {
        impl.currentJoinRoomResult()?.updateStarted(false)
    }
}
