/*
 * Calls the upload-address callback with null each time run is invoked.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.utils.upload.SignedInfo

/** 以空值调用上传地址回调。 */
internal class UploadUrlEmptyCallback(
    private val callback: (SignedInfo?) -> Unit
) {
    fun run() {
        callback(null)
    }
}
