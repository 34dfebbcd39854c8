/*
 * Uploads a snapshot image to a signed URL. On success it deletes the local file and passes the
 * public URL to the page's "snapshotFinish".
 */
package com.alnora.v5liveui.one2one

import com.alnora.v5live.v5utils.util.FileUtils
import com.alnora.v5livecore.utils.upload.DefaultUploadCallback
import com.alnora.v5livecore.utils.upload.SignedInfo
import com.alnora.v5livecore.utils.upload.Uploader
import java.io.File

suspend fun CocosWebView.runTakeSnapshotUpload(it: SignedInfo, imgFile: File) {
    // When the sign is missing, this reports error code 100 and returns without uploading.
    val sign = it.sign ?: return sendErrorMessage(errcode = 100, errtext = "sign is null")
    Uploader.upload(
        sign.signedUrl,
        imgFile.absolutePath,
        object : DefaultUploadCallback() {
            override fun onSuccess(url: String) {
                FileUtils.delete(imgFile)
                executeJavascript("snapshotFinish", it.publicUrl)
            }

        },
        sign.signedHeader?.get("Content-Type")
    )
}
