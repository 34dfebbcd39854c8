/*
 * Wraps one recess RPC response and, when run, emits it unchanged on the view model's recessFlow.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.ws.RecessModel
import com.alnora.v5livecore.model.ws.response.RPCResponse

/**
 * 房间停播事件发送器。
 */
internal class RecessEmitter(
    private val viewModel: RoomViewModel,
    private val response: RPCResponse<RecessModel>
) {
    suspend fun run() {
        viewModel.recessFlow.emit(response)
    }
}
