/*
 * Handles a failed join HTTP request by storing a result built from the request and reporting the
 * error, and relays connection status to an optional listener.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.event.JoinRoomEvent
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.network.Status
import com.alnora.v5livecore.utils.convert
import com.alnora.v5livecore.utils.launchWithHandler

internal fun LiveRoomImpl.handleJoinHttpError(joinRoomParams: JoinRoomParams, e: Throwable) {
    // Only appID, roomID and roomName come from the request, so the stored result is non-null
    // after a failure.
    roomResult = JoinRoomResult(
        appID = joinRoomParams.appID,
        roomID = joinRoomParams.roomID,
        roomName = joinRoomParams.roomName
    )

    val error: V5Error = (e as HttpException).convert()
    reportError(error)
    JoinRoomEvent.report("http", error)
}



internal fun LiveRoomImpl.handleStatusUpdate(status: Status) {
    // The listener runs in a coroutine on the room scope; with no listener nothing happens.
    scope.launchWithHandler {
        statusListener?.invoke(status)
    }
}
