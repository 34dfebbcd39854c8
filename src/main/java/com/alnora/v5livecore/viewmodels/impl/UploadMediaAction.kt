/*
 * Starts uploading a media message's local file to a signed URL, with an UploadMediaCallback to
 * finish the send, or reports error 100 when no signed URL exists.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MediaMessageContent
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.utils.upload.SignedInfo
import com.alnora.v5livecore.utils.upload.Uploader

internal class UploadMediaAction(
    private val info: SignedInfo?,
    private val mediaContent: MediaMessageContent,
    private val viewModel: ChatViewModel,
    private val message: LiveMessage<MessageContent>,
    private val group: String?
) {

    suspend fun run() {
        // Proceeds only if info, its sign and its signedUrl are all non-null and signedUrl is
        // non-empty, so the info!! below cannot throw.
        if (!info?.sign?.signedUrl.isNullOrEmpty()) {
            val p = mediaContent.localPath
            val t = info?.sign?.signedHeader?.get("Content-Type")
            Uploader.upload(
                info?.sign?.signedUrl ?: "",
                p,
                UploadMediaCallback(mediaContent, info!!, message, viewModel, group),
                t
            )
            return
        }
        viewModel.forwardMessageError(message, V5Error(100, "sign is null"))
    }
}
