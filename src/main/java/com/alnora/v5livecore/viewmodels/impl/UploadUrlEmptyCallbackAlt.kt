/*
 * Like UploadUrlEmptyCallback, run always hands null to the wrapped upload-address callback.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.utils.upload.SignedInfo

/**
 * 上传地址回调封装。
 */
internal class UploadUrlEmptyCallbackAlt(
    private val callback: (SignedInfo?) -> Unit
) {
    fun run() {
        callback(null)
    }
}
