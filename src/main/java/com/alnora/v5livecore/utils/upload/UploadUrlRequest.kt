/*
 * Pairs upload parameters with a fixed platform string for URL requests.
 */
package com.alnora.v5livecore.utils.upload

/**
 * 上傳網址請求實體。
 */
class UploadUrlRequest(val params: UploadParams) {
    val platform = "dashboard-generate-url"
}
