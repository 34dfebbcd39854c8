package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.http.response.HttpResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.upload.SignedInfo

private fun notifyUploadUrl(
    resp: RPCResponse<HttpResponse<SignedInfo>>,
    onResult: (SignedInfo?) -> Unit
) {
    // With null data onResult receives null, so callers still get an answer.
    if (resp.result.data != null) {
        onResult(resp.result.data)
    } else {
        onResult(null)
    }
}
