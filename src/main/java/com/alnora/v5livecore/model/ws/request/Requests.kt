/*
 * Params objects for room websocket methods, carried as RPCRequest.params. Each class is the
 * params of one method.
 */
package com.alnora.v5livecore.model.ws.request

import com.alnora.v5livecore.context.InviteFailReason
import com.alnora.v5livecore.context.OperateShapeType
import com.alnora.v5livecore.model.UserModel

/** Params of "joinRoom"; roomID is the user's room, token the join result's sign. */
class JoinRoomRequest {
    /**
     * All fields start empty and are filled in after construction.
     */
    var appID: String = ""
    var roomID: String = ""
    var token: String = ""
    var user: UserModel? = null
    var version: String = ""
}

data class AddActiveUserRequest(val userID: String, val userRoomID: String)
/**
 * reason defaults to NO_REASON, so an agreeing answer needs no reason.
 */
data class ApprovalInviteRequest(val agree: Boolean, val reason: InviteFailReason = InviteFailReason.NO_REASON)
data class ApprovalRaiseHandRequest(val agree: Boolean, val activeUserID: String, val userRoomID: String)
data class ChatBlackRequest(val uid: String)
data class DelChatMessageRequest(val id: Int, val senderUserRoomID: String)
data class DisableChatRequest(val disabled: Boolean = false)
data class InviteActiveRequest(val invite: Boolean, val userRoomID: String)
data class QueryCustomDataRequest(val keys: String)
data class QueryShapeRequest(val docID: Int, val pageID: Int, val latestID: Int)
data class QueryUsersRequest(val lastID: String, val pageSize: Int)
data class RaiseHandRequest(val raise: Boolean, val userID: String, val userRoomID: String)
data class UpdateUserPermissionRequest(val video: Boolean, val audio: Boolean)

/** Params of "operateShape"; data is the shape, its update or its appended points. */
class OperateShapeRequest(val docID: Int, val pageID: Int, val type: OperateShapeType, val data: Any?) {
    /**
     * Set after construction, only for the shape operations that use them; otherwise they stay
     * null.
     */
    var drawID: String? = null
    var drawIDs: Array<String>? = null
    var end: Boolean? = null
}
