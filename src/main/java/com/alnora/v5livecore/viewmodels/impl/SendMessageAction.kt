/*
 * Prepares an outgoing message and dispatches it by filling in its sender, recipient and status,
 * announcing it as Prepare, then sending it directly or uploading its media first.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.context.ChatType
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MediaMessageContent
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.SendMessageStatus

internal class SendMessageAction(
    private val message: LiveMessage<MessageContent>,
    private val viewModel: ChatViewModel
) {

    suspend fun run() {
        // Group chats pass the conversation ID as the group, and every other chat type passes an
        // empty string.
        val group = when (message.chatType) {
            ChatType.Group -> message.conversationID
            else -> ""
        }
        message.to = message.conversationID
        message.from = viewModel.context.currentUser
        // Media starts at UPLOAD_PREPARE because its file must be uploaded before sending; every
        // other message is SENDING at once.
        message.msgStatus = if (message.content !is MediaMessageContent) {
            MsgStatus.SENDING
        } else {
            MsgStatus.UPLOAD_PREPARE
        }
        // Prepare is emitted before the upload or send call is started.
        viewModel.accessSendMessageStatusFlow()
            .emit(SendMessageStatus.Prepare(message))
        when (message.content) {
            is MediaMessageContent -> viewModel.accessUploadMedia(
                message,
                group
            )

            else -> viewModel.accessSendChatMessage(message, group)
        }
    }
}
