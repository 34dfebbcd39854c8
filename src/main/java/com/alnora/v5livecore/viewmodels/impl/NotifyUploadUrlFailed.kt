/*
 * Reports a failed upload URL request by passing null to onResult.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.utils.upload.SignedInfo

private fun notifyUploadUrlFailed(onResult: (SignedInfo?) -> Unit) {
    onResult(null)
}
