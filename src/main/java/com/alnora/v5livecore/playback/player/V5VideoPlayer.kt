package com.alnora.v5livecore.playback.player

import android.view.Surface
import com.alnora.v5livecore.playback.player.listeners.OnPlayerErrorListener
import com.alnora.v5livecore.playback.player.listeners.OnPlayerStatusChangeListener
import com.alnora.v5livecore.playback.player.listeners.OnPlayingTimeChangeListener
import com.alnora.v5livecore.playback.player.listeners.OnSeekCompleteListener

/** The playback's video player. Positions are ms; time and seek listeners get seconds. */
interface V5VideoPlayer {
    val currentUrl: String?
    val currentPosition: Int
    val duration: Int
    val playerState: PlayerStatus

    /** Opens [url] and plays from [playOffset] ms; an encrypted video first gets its key. */
    fun setDataSource(url: String, encrypt: Boolean = false, playOffset: Int = 0)
    fun play()
    fun pause()
    fun seekTo(second: Int)
    fun setPlayRate(rate: Float)
    fun getPlayRate(): Float
    fun setVolume(volume: Float)
    fun setSurface(surface: Surface?)
    fun setOnPlayerErrorListener(listener: OnPlayerErrorListener?)
    fun setOnSeekCompleteListener(listener: OnSeekCompleteListener?)
    fun addOnPlayerStatusChangeListener(listener: OnPlayerStatusChangeListener)
    fun addOnPlayingTimeChangeListener(listener: OnPlayingTimeChangeListener)
    fun destroy()
}
