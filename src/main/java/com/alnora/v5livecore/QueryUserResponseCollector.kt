/*
 * Answers each user-query response by asking the chat server for the active user list.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.model.ws.response.QueryUserResponse
import kotlinx.coroutines.flow.FlowCollector

internal class QueryUserResponseCollector(private val liveRoom: LiveRoomImpl) :
    FlowCollector<QueryUserResponse> {
    override suspend fun emit(value: QueryUserResponse) {
        liveRoom.onQueryUserResponse(value)
    }
}

private fun LiveRoomImpl.onQueryUserResponse(response: QueryUserResponse) {
    // The response contents are not read, so any response triggers a fresh query.
    serverManager.chatServer().queryActiveUsers()
}
