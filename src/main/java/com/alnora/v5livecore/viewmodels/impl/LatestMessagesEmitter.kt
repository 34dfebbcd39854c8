/*
 * Wraps a conversation ID and its message list into a LatestMessages value and pushes it to the
 * view model's latest-messages flow; emit must run inside a coroutine.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.chat.LatestMessages
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent

internal class LatestMessagesEmitter(
    private val viewModel: ChatViewModel,
    private val conversationID: String,
    private val messages: List<LiveMessage<MessageContent>>
) {

    suspend fun emit() {
        viewModel.accessLatestMessagesFlow()
            .emit(
                LatestMessages(
                    conversationID = conversationID,
                    messages = messages
                )
            )
    }
}
