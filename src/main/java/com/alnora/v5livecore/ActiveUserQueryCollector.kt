/*
 * Each QueryUserResponse emitted is ignored as data; it only asks the room's current server to
 * query active users again.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.model.ws.response.QueryUserResponse
import kotlinx.coroutines.flow.FlowCollector

private class ActiveUserQueryCollector(
    private val liveRoom: LiveRoomImpl,
) : FlowCollector<QueryUserResponse> {

    override suspend fun emit(value: QueryUserResponse) {
        liveRoom.serverManager.serverOf().queryActiveUsers()
    }
}
