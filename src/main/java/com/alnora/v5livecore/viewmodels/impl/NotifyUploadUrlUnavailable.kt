/*
 * Reports an unavailable upload URL by handing onResult a null SignedInfo.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.utils.upload.SignedInfo

private fun notifyUploadUrlUnavailable(onResult: (SignedInfo?) -> Unit) {
    onResult(null)
}
