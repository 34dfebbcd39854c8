/*
 * Recomputes the fragment's video layout on each join-room response; nothing in the response
 * itself is read.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import kotlinx.coroutines.flow.FlowCollector

internal class JoinRoomCollector(
    private val fragment: LiveMainVideoFragment
) : FlowCollector<JoinRoomResponse> {

    override suspend fun emit(value: JoinRoomResponse) {
        onJoinRoom(value)
    }

    private fun onJoinRoom(response: JoinRoomResponse) {
        fragment.updateVideoLayout()
    }
}
