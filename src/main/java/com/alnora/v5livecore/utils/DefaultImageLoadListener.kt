package com.alnora.v5livecore.utils

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import com.alnora.v5live.v5log.V5Logger

/** Image request listener that logs failed loads; subclasses add their own handling. */
open class DefaultImageLoadListener : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        V5Logger.error("ImageLoad", "load failed ${request.data}: ${result.throwable.message}")
    }
}
