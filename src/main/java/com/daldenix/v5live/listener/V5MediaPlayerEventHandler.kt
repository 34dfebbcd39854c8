package com.daldenix.v5live.listener

import com.daldenix.v5live.enums.V5AudioPlayerError
import com.daldenix.v5live.enums.V5AudioPlayerState

/** Events of a V5MediaPlayer: state changes and play position (ms). */
interface V5MediaPlayerEventHandler {
    fun onMediaPlayerStateChanged(playerId: Int, state: V5AudioPlayerState, error: V5AudioPlayerError)
    fun onMediaPlayerPlayingProgress(playerId: Int, progress: Long)
}
