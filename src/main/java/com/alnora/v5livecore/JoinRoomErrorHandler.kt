/*
 * Supplies a catch-style handler for the join-room flow. On failure it still stores a minimal
 * JoinRoomResult built from the request's app ID, room ID and room name, so roomResult is non-null
 * afterwards. It then reports the failure through the room.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.utils.toV5Error
import kotlinx.coroutines.flow.FlowCollector

private class JoinRoomErrorHandler(
    private val liveRoom: LiveRoomImpl,
    private val joinRoomParams: JoinRoomParams,
) {

    /**
     * Expects cause to be an HttpException, which is converted to a V5Error before reporting.
     */
    val handle: suspend FlowCollector<JoinRoomResult>.(Throwable) -> Unit
        get() = { cause ->
            liveRoom.roomResult = JoinRoomResult(appID = joinRoomParams.appID, roomID = joinRoomParams.roomID, roomName = joinRoomParams.roomName)
            liveRoom.reportError((cause as HttpException).toV5Error())
        }
}
