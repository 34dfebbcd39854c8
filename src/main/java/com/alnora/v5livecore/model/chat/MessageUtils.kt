/*
 * Turns a message whose content is raw JSON into one with typed content. convert rebuilds the
 * message and uses createContent to decode its content by contentType. It decodes any quoted
 * message through createReference, then copies the properties the constructor does not take.
 */
package com.alnora.v5livecore.model.chat

import com.google.gson.JsonObject
import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.utils.JsonUtils

object MessageUtils {

    /**
     * The when has no else, so these branches cover every MsgType; the JSON is turned back into a
     * string and parsed into the matching class.
     */
    private fun createContent(type: MsgType, contentJson: JsonObject): MessageContent {
        return when (type) {
            MsgType.TEXT -> JsonUtils.fromJson(contentJson.toString(), TextMessageContent::class.java)

            MsgType.IMAGE -> JsonUtils.fromJson(contentJson.toString(), ImageMessageContent::class.java)

            MsgType.EMOJI -> JsonUtils.fromJson(contentJson.toString(), EmojiMessageContent::class.java)

            MsgType.UN_KNOW -> JsonUtils.fromJson(
                contentJson.toString(),
                UnKnowMessageContent::class.java
            )
        }
    }

    /**
     * A missing reference stays null, and a quoted message's content is decoded by its own
     * contentType, not the outer message's.
     */
    private fun createReference(msg: ReferenceMsg<JsonObject>?): ReferenceMsg<MessageContent>? {
        return msg?.let {
            ReferenceMsg(
                it.sender,
                it.contentType,
                createContent(it.contentType, it.content)
            )
        }
    }

    fun convert(
        message: LiveMessage<JsonObject>
    ): LiveMessage<MessageContent> {
        return LiveMessage(
            message.time,
            message.chatType,
            message.conversationID,
            message.contentType,
            createContent(message.contentType, message.content),
            message.mentioned,
            createReference(message.reference),
            message.ext,
            message.rewards
        ).apply {
            this.id = message.id
            // The constructor has just drawn a fresh UUID, and this replaces it with the source's
            // localId, or an empty string when that is null, so the converted copy keeps the
            // source's JSON id.
            this.localId = message.localId ?: ""
            this.from = message.from
            this.to = message.to
            this.msgStatus = message.msgStatus
        }

    }

}
