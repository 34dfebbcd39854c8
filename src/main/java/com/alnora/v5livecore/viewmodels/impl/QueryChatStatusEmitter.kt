/*
 * Forwards an already received chat-status RPC response unchanged to the view model's
 * query-chat-status flow; emit must be called from a coroutine.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.ws.response.QueryChatStatusResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse

internal class QueryChatStatusEmitter(
    private val viewModel: ChatViewModel,
    private val response: RPCResponse<QueryChatStatusResponse>
) {

    suspend fun emit() {
        viewModel.accessQueryChatStatusFlow().emit(response)
    }
}
