/*
 * Mirrors each emitted user list into the room by setting hasActiveUsers to whether the list is
 * non-empty.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

private class ActiveUsersCollector(
    private val liveRoom: LiveRoomImpl,
) : FlowCollector<List<UserModel>> {

    override suspend fun emit(value: List<UserModel>) {
        liveRoom.hasActiveUsers = value.isNotEmpty()

        // Clear then addAll replaces the contents in place, so the room keeps the same activeUsers
        // list object.
        liveRoom.activeUsers.run {
            clear()
            addAll(value)
        }
    }
}
