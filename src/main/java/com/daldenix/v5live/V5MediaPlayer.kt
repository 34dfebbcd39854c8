package com.daldenix.v5live

import com.daldenix.v5live.enums.V5AudioMixingType
import com.daldenix.v5live.listener.V5MediaPlayerEventHandler
import com.daldenix.v5live.model.V5MediaPlayerConfig

/**
 * A media player for playing music files.
 */
interface V5MediaPlayer {
    /**
     * Set the media player event handler.
     *
     * @param eventHandler The event handler to set.
     */
    fun setEventHandler(eventHandler: V5MediaPlayerEventHandler?)

    /**
     * Open a music file.
     *
     * @param filePath The file path of the music file.
     * @param mediaPlayerConfig The configuration for the media player.
     */
    fun open(filePath: String, mediaPlayerConfig: V5MediaPlayerConfig)

    /**
     * Get the current playback position.
     *
     * @return The current playback position.
     */
    fun getPosition(): Int

    /**
     * Get the total duration of the music file.
     *
     * @return The total duration.
     */
    fun getTotalDuration(): Int

    /**
     * Get the volume of the music file.
     *
     * @param audioMixingType The type of audio to get the volume for.
     * @return The volume level of the music file.
     */
    fun getVolume(audioMixingType: V5AudioMixingType): Int

    /**
     * Set the playback position of the music file.
     *
     * @param position The new playback position.
     * @return The result code.
     */
    fun setPosition(position: Int): Int

    /**
     * Set the volume of the music file.
     *
     * @param volume The new volume level.
     * @param audioMixingType The type of audio to set the volume for.
     * @return The result code.
     */
    fun setVolume(volume: Int, audioMixingType: V5AudioMixingType): Int

    /**
     * Start playing the music file.
     *
     * @return The result code.
     */
    fun start(): Int

    /**
     * Stop playing the music file.
     *
     * @return The result code.
     */
    fun stop(): Int

    /**
     * Pause playing the music file.
     *
     * @return The result code.
     */
    fun pause(): Int

    /**
     * Resume playing the music file.
     *
     * @return The result code.
     */
    fun resume(): Int

    /**
     * Set the playback speed of current music file.
     * Default value is 100.
     *
     * @param speed Playback speed as a percentage.
     * @return The result code.
     */
    fun setPlaybackSpeed(speed: Int = 100): Int
}
