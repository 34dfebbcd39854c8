package com.alnora.v5livecore.model.ws.request

import com.alnora.v5livecore.model.UserModel

/**
 * One request over the room websocket: {id, method, params, currentRoomID, toUserID, fromUserInfo,
 * forward, group}. id 0 means unassigned; the sending server numbers it.
 */
data class RPCRequest<T>(
    val method: String,
    val params: T,
    val toUserID: String? = null,
    val fromUserInfo: UserModel? = null,
    val group: String? = null,
) {
    var id: Int = 0
    var forward: String? = null
    var currentRoomID: String? = null
}
