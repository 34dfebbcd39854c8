/*
 * Emulates a seekable media player on an audio-effect slot. Play, pause, seek and volume go to the
 * effect player under effectId, while the position is computed here from base plus the uptime
 * elapsed since `since`, scaled by speed. While running, tick reports progress every
 * playCallbackInterval and reposts itself until the position reaches the total; it then stops the
 * effect and reports FINISHED. A since below zero means not running, and each state-changing call
 * rewrites base and since so the formula holds across pauses, seeks and speed changes.
 */
package com.daldenix.hslive

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.daldenix.v5live.V5AudioEffectPlayer
import com.daldenix.v5live.V5MediaPlayer
import com.daldenix.v5live.enums.V5AudioMixingType
import com.daldenix.v5live.enums.V5AudioPlayerError
import com.daldenix.v5live.enums.V5AudioPlayerState
import com.daldenix.v5live.listener.V5MediaPlayerEventHandler
import com.daldenix.v5live.model.V5AudioEffectConfig
import com.daldenix.v5live.model.V5MediaPlayerConfig

/**
 * A V5MediaPlayer on ByteRTC's audio-effect player, as effect playerId + 10000. That player tells no
 * position, so it is kept here from the calls: it runs while playing (at the speed set), follows
 * setPosition, and is reported every playCallbackInterval ms until the file's length (FINISHED).
 */
class ByteMediaPlayer(private val playerId: Int, private val effects: V5AudioEffectPlayer) : V5MediaPlayer {
    private val handler = Handler(Looper.getMainLooper())
    private val effectId = playerId + 10000
    private var filePath: String? = null
    private var config = V5MediaPlayerConfig()
    private var eventHandler: V5MediaPlayerEventHandler? = null
    private var base = 0L
    /**
     * Uptime in ms when running began, or -1 while not running; base is the position in ms at that
     * moment.
     */
    private var since = -1L
    /**
     * Percent, where 100 is normal speed.
     */
    private var speed = 100
    private var volume = 100
    private val tick: Runnable = Runnable { progress() }

    private fun state(state: V5AudioPlayerState, error: V5AudioPlayerError = V5AudioPlayerError.OK) {
        eventHandler?.onMediaPlayerStateChanged(playerId, state, error)
    }

    private fun progress() {
        val total = getTotalDuration()
        // A total of zero or less never finishes, so ticking goes on.
        if (total > 0 && getPosition() >= total) {
            effects.stop(effectId)
            base = 0
            since = -1
            state(V5AudioPlayerState.FINISHED)
        } else {
            eventHandler?.onMediaPlayerPlayingProgress(playerId, getPosition().toLong())
            handler.postDelayed(tick, config.playCallbackInterval)
        }
    }

    private fun run() {
        since = SystemClock.uptimeMillis()
        // Removing first keeps a single tick chain even when one run follows another.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, config.playCallbackInterval)
        state(V5AudioPlayerState.PLAYING)
    }

    override fun setEventHandler(eventHandler: V5MediaPlayerEventHandler?) {
        this.eventHandler = eventHandler
    }

    override fun open(filePath: String, mediaPlayerConfig: V5MediaPlayerConfig) {
        if (since >= 0) stop()
        this.filePath = filePath
        config = mediaPlayerConfig
        base = 0
        if (effects.preload(effectId, filePath) != 0) return state(V5AudioPlayerState.FAILED, V5AudioPlayerError.OPEN_FAILED)
        state(V5AudioPlayerState.OPENED)
        if (config.autoPlay) start()
    }

    override fun getPosition(): Int {
        // Example: base 2000, since 1000 ms ago, speed 150 gives 2000 + 1000 * 150 / 100 = 3500,
        // which is then capped at a positive total.
        val position = base + if (since < 0) 0 else (SystemClock.uptimeMillis() - since) * speed / 100
        val total = getTotalDuration()
        return (if (total > 0) minOf(position, total.toLong()) else position).toInt()
    }

    override fun getTotalDuration(): Int = effects.getDuration(effectId)

    override fun getVolume(audioMixingType: V5AudioMixingType): Int = volume

    override fun setPosition(position: Int): Int {
        base = position.toLong()
        // When not running, the position is only stored, and the next start passes it as startPos.
        if (since < 0) return 0
        handler.removeCallbacks(tick)
        since = -1
        effects.stop(effectId)
        return start()
    }

    override fun setVolume(volume: Int, audioMixingType: V5AudioMixingType): Int {
        this.volume = volume
        return effects.setVolume(effectId, volume)
    }

    override fun start(): Int {
        val path = filePath ?: return -1
        val result = effects.start(effectId, path, V5AudioEffectConfig(playCount = config.playCount, startPos = base.toInt()))
        if (result == 0) run() else state(V5AudioPlayerState.FAILED, V5AudioPlayerError.OPEN_FAILED)
        return result
    }

    override fun stop(): Int {
        handler.removeCallbacks(tick)
        base = 0
        since = -1
        state(V5AudioPlayerState.STOPPED)
        return effects.stop(effectId)
    }

    override fun pause(): Int {
        if (since < 0) return -1
        // The position is frozen into base before since is cleared; clearing first would drop the
        // elapsed part.
        base = getPosition().toLong()
        since = -1
        handler.removeCallbacks(tick)
        state(V5AudioPlayerState.PAUSED)
        return effects.pause(effectId)
    }

    override fun resume(): Int {
        if (since >= 0 || filePath == null) return -1
        val result = effects.resume(effectId)
        if (result == 0) run()
        return result
    }

    override fun setPlaybackSpeed(speed: Int): Int {
        // Re-anchoring counts the time so far at the old speed before the new speed applies.
        base = getPosition().toLong()
        if (since >= 0) since = SystemClock.uptimeMillis()
        this.speed = speed
        return 0
    }
}
