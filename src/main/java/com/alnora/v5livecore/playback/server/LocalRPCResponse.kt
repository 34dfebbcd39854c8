/*
 * Wraps an RPCResponse with a timestamp and exposes its fields through shortcut properties. from,
 * group and currentRoomID are copied once at construction, so reassigning them changes only the
 * wrapper, while error reads and writes straight through to the wrapped response.
 */
package com.alnora.v5livecore.playback.server

import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.response.RPCResponse

/**
 * As a data class, equals, hashCode and copy consider only timestamp and rpcResponse; the
 * properties declared in the body are ignored.
 */
data class LocalRPCResponse<T>(
    val timestamp: Long,
    val rpcResponse: RPCResponse<T>
) {
    var from: UserModel? = rpcResponse.from

    var group: String? = rpcResponse.group

    var currentRoomID: String? = rpcResponse.currentRoomID

    val id: Int
        get() = rpcResponse.id

    val method: String?
        get() = rpcResponse.method

    val result: T
        get() = rpcResponse.result

    val response get() = rpcResponse
    val data: T get() = rpcResponse.result
    val groupID get() = group

    var error: RPCResponse.RPCError?
        get() = rpcResponse.error
        set(value) {
            rpcResponse.error = value
        }

    // Create a new LocalRPCResponse with a different result but same timestamp
    fun withResult(newResult: T): LocalRPCResponse<T> {
        // Create a new response with the new result but preserving all other data
        val newRpcResponse = RPCResponse<T>(rpcResponse.id, newResult).apply {
            // Fields are taken from the wrapped rpcResponse, not from this wrapper's own from,
            // group and currentRoomID, so values reassigned on the wrapper are not carried into
            // the new one.
            error = rpcResponse.error
            method = rpcResponse.method
            from = rpcResponse.from
            group = rpcResponse.group
            currentRoomID = rpcResponse.currentRoomID
        }
        return LocalRPCResponse(timestamp, newRpcResponse)
    }

    fun isBroadcast(): Boolean {
        return rpcResponse.isBroadcast
    }

    fun isResponse(): Boolean {
        return rpcResponse.isResponse
    }

    fun isSuccess(): Boolean {
        return rpcResponse.isSuccess
    }
}
