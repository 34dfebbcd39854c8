package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.SendMessageStatus
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import kotlinx.coroutines.flow.i

/**
 * The mutating methods have empty default bodies, so an implementation need only override the ones
 * it supports.
 */
interface ChatVM {
    /** 收到的訊息列表 */
    fun messages(): i<List<LiveMessage<MessageContent>>>

    fun observeMessagesByRoom(conversationID: String): i<List<LiveMessage<MessageContent>>>

    /** 是否禁言 */
    fun isMuted(): i<Boolean>
    /** 加入房間結果 **/
    fun joinRoomStatus(): i<JoinRoomResponse>

    fun isChatEnabled(): i<Boolean>

    /** 發送訊息狀態 */
    fun sendStatus(): i<SendMessageStatus>

    fun observeConversation(conversationID: String): i<String>

    /**
     * By default this does nothing and never calls callback, so a caller waiting on it gets no
     * result unless an implementation overrides it.
     */
    fun sendMessage(
        conversationID: String,
        senderUserRoomID: String,
        id: String,
        callback: (Boolean, V5Error?) -> Unit
    ) {
    }


    /** 清除所有本地訊息 */
    fun clearMessages(conversationID: String) {
    }

    /** 手動塞入一則訊息 */
    fun appendMessage(message: LiveMessage<MessageContent>) {
    }

    /** 設定是否禁言 */
    fun setMuted(mute: Boolean) {
    }

    /** 封鎖用戶 */
    fun blockUser(userID: String) {
    }

    /** 解除封鎖 */
    fun unblockUser(userID: String) {
    }
}
