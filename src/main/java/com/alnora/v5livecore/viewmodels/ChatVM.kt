package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.SendMessageStatus
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The mutating methods have empty default bodies, so an implementation need only override the ones
 * it supports.
 */
interface ChatVM {
    /** Received messages, in batches. */
    fun observeMessages(): Flow<List<LiveMessage<MessageContent>>>

    /** History of one conversation, as asked for by [joinConversation]. */
    fun observeMessagesByRoom(conversationID: String): Flow<List<LiveMessage<MessageContent>>>

    /** Whole-room mute. */
    fun observeMuteAll(): Flow<Boolean>

    fun observeJoinRoom(): Flow<JoinRoomResponse>

    /** True while the current user is on the chat blacklist. */
    fun observeInChatBlacklist(): Flow<Boolean> = emptyFlow()

    fun observeChatDisabled(): Flow<Boolean> = emptyFlow()

    fun observeSendStatus(): Flow<SendMessageStatus>

    /** IDs of messages deleted in the conversation. */
    fun observeRoomId(conversationID: String): Flow<String>

    /** Deletes message id of the conversation. */
    fun delMessage(conversationID: String, senderUserRoomID: String, id: String, callback: (Boolean, V5Error?) -> Unit) {
    }

    /** Asks for the conversation's history. */
    fun joinConversation(conversationID: String) {
    }

    /** Sends a message (uploading its media first). */
    fun appendMessage(message: LiveMessage<MessageContent>) {
    }

    fun setMuted(mute: Boolean) {
    }

    fun blockUser(userID: String) {
    }

    fun unblockUser(userID: String) {
    }
}
