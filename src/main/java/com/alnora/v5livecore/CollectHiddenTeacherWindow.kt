/*
 * Copies each hidden-teacher-window value from the room model into the current join result, if one
 * exists.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel

internal suspend fun CollectHiddenTeacherWindow(model: RoomViewModel, impl: LiveRoomImpl) {
    model.hiddenTeacherWindowFlow.collect {
        impl.currentJoinRoomResult()?.updateHiddenTeacherWindow(it)
    }
}
