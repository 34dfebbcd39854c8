/*
 * Sealed set of download events, each tied to an app ID and a room, so `when` over an AppEvent
 * must handle every outcome.
 */
package com.daldenix.net.school.v5live

sealed class AppEvent {
    abstract val roomID: String
    data class OnStart(val appID: String, override val roomID: String) : AppEvent()
    data class OnPause(val appID: String, override val roomID: String) : AppEvent()
    data class Success(val appID: String, override val roomID: String, val alreadyDownload: Boolean) : AppEvent()
    data class Error(val appID: String, override val roomID: String, val error: CodeException) : AppEvent()
    /**
     * Progress alone has mutable sizes, so updating one in place changes its data-class equality
     * and hash.
     */
    data class Progress(val appID: String, override val roomID: String, var downloadSize: Long, var totalSize: Long) :
        AppEvent()
}
