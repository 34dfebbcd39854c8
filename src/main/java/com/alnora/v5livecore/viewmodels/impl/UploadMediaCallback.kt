/*
 * Handles upload events for a media message: a failure becomes error 100 on the message, progress
 * becomes a percentage, and success records the public URL and sends the message.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MediaMessageContent
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.utils.upload.DefaultUploadCallback
import com.alnora.v5livecore.utils.upload.SignedInfo
import com.alnora.v5livecore.utils.upload.UploadException

internal class UploadMediaCallback(
    private val mediaContent: MediaMessageContent,
    private val signedInfo: SignedInfo,
    private val message: LiveMessage<MessageContent>,
    private val viewModel: ChatViewModel,
    private val group: String?
) : DefaultUploadCallback() {

    override fun onFailure(e: UploadException) {
        viewModel.forwardMessageError(
            message,
            V5Error(100, "${e.errorCode} /" + (e.message ?: "upload error"))
        )
    }

    override fun onProgress(bytesWritten: Long, totalBytes: Long) {
        // Whole-number percentage, for example 512 of 2048 bytes gives 51200 / 2048 = 25.
        val p = bytesWritten * 100 / totalBytes
        viewModel.emitMessageProgress(message, p.toInt())
    }

    override fun onSuccess(url: String) {
        // Stores the public URL, or an empty string if it is absent, and switches the status to
        // SENDING before the chat message is sent.
        mediaContent.url = signedInfo.publicUrl ?: ""
        message.msgStatus = MsgStatus.SENDING
        viewModel.sendChatMessage(message, group)
    }
}
