package com.alnora.v5livecore.network

import com.alnora.v5livecore.model.ws.response.RPCResponse

/** Hands a broadcast on to the server's flows, after the room filter (used by interceptors). */
interface BroadcastDispatcher {
    /** Emits the response object as it is. */
    suspend fun dispatchBroadcast(rpcResponse: RPCResponse<*>)

    /** Parses message with the flow's type and emits it. */
    suspend fun dispatchBroadcastMessage(rpcResponse: RPCResponse<*>, message: String)
}
