/*
 * Pushes a join-room RPC response through the view model's flows in a fixed order: the result
 * first, then start or reconnect, an optional room switch, and finally the query result.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.updateFrom

/**
 * 处理加入房间响应对房间状态的更新。
 */
internal class RoomInfoUpdate(
    private val viewModel: RoomViewModel,
    private val response: RPCResponse<JoinRoomResponse>,
    private val result: JoinRoomResponse,
    private val needSwitch: Boolean
) {
    suspend fun run() {
        // These two fields are copied from result first, so every emission below carries them.
        response.result.isReconnect = result.isReconnect
        response.result.status = result.status
        viewModel.resultFlow.emit(response.result)

        viewModel.updateStarted(response.result.started)
        if (viewModel.shouldEmitStart()) {
            viewModel.startedFlow.emit(Unit)
        } else if (result.isReconnect) {
            viewModel.reconnectFlow.emit(Unit)
        }

        if (needSwitch) {
            result.updateFrom(response.result)
            result.fromQueryRoom = true
            viewModel.joinRoomFlow.emit(result)
        }

        viewModel.refreshRoomState()
        viewModel.queryResultFlow.emit(response.result)
    }
}
