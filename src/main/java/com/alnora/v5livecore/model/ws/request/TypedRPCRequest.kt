package com.alnora.v5livecore.model.ws.request

/**
 * WebSocket RPC request that carries the expected result type of the request
 */
data class TypedRPCRequest<T, E>(
    val rpcRequest: RPCRequest<T>,
    val resultType: Class<E>
)
