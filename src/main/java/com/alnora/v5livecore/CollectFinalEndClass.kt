/*
 * Marks the current join result as not started and finally ended on each final end-class event.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

internal suspend fun collectFinalEndClass(
	model: RoomViewModel,
	impl: LiveRoomImpl,
) {
	model.finalEndClassFlow().collect {
		impl.currentJoinRoomResult()?.updateStarted(false)
		impl.currentJoinRoomResult()?.updateFinalEndClass(true)
	}
}
