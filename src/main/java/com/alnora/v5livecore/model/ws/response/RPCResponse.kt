package com.alnora.v5livecore.model.ws.response

import com.alnora.v5livecore.model.UserModel

/**
 * One message from the room websocket. A reply carries the id and requestMethod of its request and
 * either result or error; a broadcast carries method (no requestMethod).
 */
data class RPCResponse<T>(
    var id: Int = 0,
    var result: T,
) {
    var method: String? = null
    var requestMethod: String? = null
    var currentRoomID: String? = null
    var from: UserModel? = null
    var to: String? = null
    var group: String? = null
    var error: RPCError? = null

    val data: T get() = result
    val isBroadcast: Boolean get() = requestMethod == null
    val isResponse: Boolean get() = requestMethod != null
    val isSuccess: Boolean get() = error == null

    data class RPCError(val code: Int = 0, val message: String = "", val detail: String? = null)
}
