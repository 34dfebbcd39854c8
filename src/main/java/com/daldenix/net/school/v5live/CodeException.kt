package com.daldenix.net.school.v5live

import com.alnora.v5livecore.download.DownloadResult

/** An error with its code, as AppEvent.Error hands it on. */
class CodeException(val code: Int, message: String) : Exception(message) {
    companion object {
        fun fromDownloadError(e: DownloadResult.Error) = CodeException(e.error.code, e.error.message)
    }
}
