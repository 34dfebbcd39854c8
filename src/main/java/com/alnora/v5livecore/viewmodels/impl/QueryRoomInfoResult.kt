/*
 * Folds a room-info query into the view model: it copies the reconnect flag and status onto the
 * response, emits it, then fires the start or reconnect flow, optionally a switch, then
 * completion.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.mergeRoomInfoFrom

private suspend fun RoomViewModel.applyQueryRoomInfo(
    resp: RPCResponse<JoinRoomResponse>,
    queryResult: JoinRoomResponse,
    needSwitch: Boolean
) {
    resp.result.isReconnect = queryResult.isReconnect
    resp.result.status = queryResult.status
    roomInfoFlow.emit(resp.result)
    setRoomStarted(resp.result.started)
    if (isRoomNotStarted()) {
        roomStartedFlow.emit(Unit)
    } else if (queryResult.isReconnect) {
        reconnectFlow.emit(Unit)
    }
    // For a switch, queryResult is merged with the response and flagged as coming from the query.
    if (needSwitch) {
        mergeRoomInfoFrom(queryResult, resp.result)
        queryResult.fromQueryRoom = true
        switchRoomFlow.emit(queryResult)
    }
    onQueryRoomCompleted()
    queryRoomResultFlow.emit(resp.result)
}
