package com.alnora.v5livecore.model.chat

import com.alnora.v5livecore.context.MentionedType
import com.alnora.v5livecore.context.V5Error

data class TextMessageContent(val text: String = "") : MessageContent

data class EmojiMessageContent(val key: String = "", val url: String = "") : MessageContent

class UnKnowMessageContent : MessageContent

/** Content with a file: localPath is the file on this device, url where it was uploaded. */
open class MediaMessageContent(@Transient var localPath: String = "", var url: String = "") : MessageContent

class ImageMessageContent(localPath: String = "", url: String = "", var width: Int = 0, var height: Int = 0) :
    MediaMessageContent(localPath, url)

data class MentionedInfo(val type: MentionedType? = null, val userIDs: List<String>? = null)

/** "deleteMessage" broadcast: the message messageID (id) of a conversation. */
data class DelMessageInfo(val conversationID: String = "", val id: String = "") {
    val messageID: String get() = id
}

data class LatestMessages(val conversationID: String, val messages: List<LiveMessage<MessageContent>>)

/** Progress or failure of sending a message; Prepare is the message about to be sent. */
open class SendMessageStatus(
    val messageID: String,
    val conversationID: String,
    val error: V5Error? = null,
    val progress: Int? = null,
) {
    class Prepare(val message: LiveMessage<MessageContent>) :
        SendMessageStatus(message.id ?: "", message.conversationID)
}
