/*
 * Result and broadcast payloads of the room and chat websockets, read as RPCResponse<T>.result.
 * Nearly every field has a default, and lists default to empty, so a payload without a field
 * yields that default. Two classes add logic: ChatBlackBroadcast compares its user with the
 * current user, and QueryShapeResponse carries a roomID set on the client.
 */
package com.alnora.v5livecore.model.ws.response

import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.RewardType
import com.alnora.v5livecore.model.StreamInfo
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.chat.LiveMessage
import com.google.gson.JsonObject

data class AddActiveUserResponse(val users: MutableList<UserModel> = mutableListOf(), val user: UserModel? = null)
data class RemoveActiveUserResponse(val users: MutableList<UserModel> = mutableListOf())
/**
 * Defaults to a user with an empty id when the payload has none.
 */
data class JoinUserBroadcast(val user: UserModel = UserModel(""))
data class QueryUserResponse(val users: MutableList<UserModel> = mutableListOf(), val lastID: String = "")
data class PublishStreamResponse(val streams: List<StreamInfo> = emptyList())
data class EvictBroadcast(val userID: String = "", val reason: Int = 0)
data class UpdateUserPermissionBroadcast(val userID: String = "", val video: Boolean = false, val audio: Boolean = false)
data class RejoinUserBroadcast(val user: UserModel? = null)

data class Reward(val type: RewardType = RewardType.LIKE, val count: Int = 0)
/**
 * Carries a single reward, a list of rewards, or neither; each may be absent.
 */
data class GiveRewardResponse(val userID: String = "", val reward: Reward? = null, val rewards: List<Reward>? = null)
data class ControlMediaModel(val video: Boolean = false, val audio: Boolean = false)
data class HiddenTeacherWindow(val connectVideo: Boolean = true)

/** A chat message as broadcast by the chat server ("sendMessage"). */
data class ChatMessageBroadcast(val id: String? = null, val message: LiveMessage<JsonObject>, val from: UserModel? = null)

data class ChatBlackBroadcast(val userID: String = "") {
    /**
     * True only when userID equals the current user's id. An empty userID matches only a current
     * user whose id is also empty.
     */
    fun isMine(context: LiveContext) = userID == context.currentUser.id
}
data class DelChatMessageBroadcast(val id: String = "", val conversationID: String = "")
data class QueryChatMessageResponse(val messages: List<ChatMessageBroadcast>? = null)
data class QueryChatStatusResponse(
    val type: Int = 0,
    val target: String? = null,
    val chatBlackList: List<String>? = null,
    val disableChat: Boolean = false,
)

data class QueryDocsResponse(
    val activeID: Int = 0,
    val activePage: Int = 0,
    val totalPage: Int = 0,
    val latestID: Int = 0,
    val docs: List<com.alnora.v5livecore.model.doc.DocModel> = emptyList(),
)

data class QueryShapeResponse(
    val isSwitchClass: Boolean = false,
    val docId: Int = 0,
    val page: Int = 0,
    val shapes: List<OperateShapeResponse<JsonObject>> = emptyList(),
) {
    /**
     * A JVM transient field, so it is not read from the payload. The client sets it after parsing.
     */
    @Transient
    var roomID: String = ""
    /**
     * Same value as isSwitchClass.
     */
    val switchClass: Boolean get() = isSwitchClass
}

/**
 * Unlike its neighbours, both fields are required constructor arguments with no defaults.
 */
data class ClearShapeResponse(val docID: Int, val pageID: Int)

data class RaiseHandBroadcast(val raise: Boolean = false, val userID: String = "", val userRoomID: String = "", val user: UserModel? = null)
data class ApprovalRaiseHandBroadcast(val active: Boolean = false, val agree: Boolean = false)
data class InviteActiveBroadcast(val invite: Boolean = false, val userRoomID: String = "")
/**
 * reason is a raw Int here, while ApprovalInviteRequest sends an InviteFailReason.
 */
data class ApprovalInviteBroadcast(val agree: Boolean = false, val reason: Int = 0)
