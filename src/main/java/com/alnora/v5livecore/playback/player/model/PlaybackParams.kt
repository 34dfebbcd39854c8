/*
 * Holds app, room, user and token values plus an offline flag and optional PlayConfig, as a
 * Parcelable that can be passed between Android components.
 */
package com.alnora.v5livecore.playback.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaybackParams @JvmOverloads constructor(
    val appID: String,
    var roomID: String,
    var token: String,
    val userID: String,
    val offline: Boolean = false,
    val userName: String = "",
    var playConfig: PlayConfig? = null
) : Parcelable {
    /**
     * Always mirrors offline, which is fixed at construction; roomID, token and playConfig can
     * still be reassigned.
     */
    val isOfflinePlayback get() = offline
}
