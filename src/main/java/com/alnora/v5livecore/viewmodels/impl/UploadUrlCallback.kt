package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.http.response.HttpResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.upload.SignedInfo

/**
 * 上传地址成功回调封装。
 */
internal class UploadUrlCallback(
    private val response: RPCResponse<HttpResponse<SignedInfo>>,
    private val callback: (SignedInfo?) -> Unit
) {
    fun run() {
        // With null data the callback receives null, so callers still get an answer.
        if (response.result.data != null) {
            callback(response.result.data)
        } else {
            callback(null)
        }
    }
}
