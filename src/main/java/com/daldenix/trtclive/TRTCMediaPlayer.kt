/*
 * Maps the V5MediaPlayer interface onto the music playback of a TXAudioEffectManager, with every
 * call keyed by playerID. open stores the path and config, registers an observer that forwards
 * start, progress and completion events to the event handler, and starts playback if autoPlay is
 * set. start and getTotalDuration read the stored path and config, so they depend on open having
 * run first.
 */
package com.daldenix.trtclive

import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.audio.TXAudioEffectManager.AudioMusicParam
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.daldenix.v5live.V5MediaPlayer
import com.daldenix.v5live.enums.V5AudioMixingType
import com.daldenix.v5live.enums.V5AudioPlayerError
import com.daldenix.v5live.enums.V5AudioPlayerState
import com.daldenix.v5live.listener.V5MediaPlayerEventHandler
import com.daldenix.v5live.model.V5MediaPlayerConfig

/**
 * When audioPlayer is null, every call does nothing and returns its default: 0, or 1 from start.
 */
class TRTCMediaPlayer(
    val playerID: Int,
    val audioPlayer: TXAudioEffectManager?
) : V5MediaPlayer {

    /**
     * Stays null until open, so getTotalDuration asks the manager about a null path before then.
     */
    private var filePath: String? = null
    private var mediaPlayerConfig: V5MediaPlayerConfig? = null
    /**
     * Read each time a callback fires, so a handler set after open still receives events.
     */
    private var eventHandler: V5MediaPlayerEventHandler? = null
    override fun getPosition(): Int {
        V5Logger.debug(tag(), "getPosition") //音频文件的播放进度
        // The millisecond position is a Long and is cut down to Int here.
        return audioPlayer?.getMusicCurrentPosInMS(playerID)?.toInt() ?: 0
    }

    override fun getTotalDuration(): Int {
        V5Logger.debug(tag(), "getTotalDuration") //音频文件的总时长。
        return audioPlayer?.getMusicDurationInMS(filePath)?.toInt() ?: 0
    }

    override fun open(filePath: String, mediaPlayerConfig: V5MediaPlayerConfig) {
        V5Logger.debug(tag(), "open $filePath")
        this.filePath = filePath
        this.mediaPlayerConfig = mediaPlayerConfig
        // Registering again for the same playerID replaces the earlier observer, so each open
        // rebinds the callbacks.
        audioPlayer?.setMusicObserver(playerID, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onComplete(id: Int, errorCode: Int) {
                V5Logger.debug(this@TRTCMediaPlayer.tag(), "onComplete  $id / $errorCode")
                eventHandler?.onMediaPlayerStateChanged(id, V5AudioPlayerState.FINISHED, V5AudioPlayerError.from(errorCode))

            }

            override fun onPlayProgress(id: Int, curPtsMs: Long, durationMs: Long) {
                eventHandler?.onMediaPlayerPlayingProgress(id, curPtsMs)

            }

            override fun onStart(id: Int, errorCode: Int) {
                V5Logger.debug(this@TRTCMediaPlayer.tag(), "onStart $id / $errorCode")

                // A successful or failed start is reported as OPENED, with the SDK code mapped to
                // a V5 error.
                eventHandler?.onMediaPlayerStateChanged(id, V5AudioPlayerState.OPENED, V5AudioPlayerError.from(errorCode))

            }

        })
        // Without autoPlay, the caller must call start after open.
        if (mediaPlayerConfig.autoPlay) {
            start()
        }

    }

    override fun setPosition(position: Int): Int {
        V5Logger.debug(tag(), "setPosition  $position")
        audioPlayer?.seekMusicToPosInMS(playerID, position)  //定位音频文件的播放位置，以便从指定的位置开始播放。audio location
        // Returns 0 whatever the seek does.
        return 0
    }

    override fun pause(): Int {
        V5Logger.debug(tag(), "pause  $playerID")
        audioPlayer?.pausePlayMusic(playerID)
        //暂停播放
        return 0
    }

    override fun resume(): Int {
        //继续播放
        V5Logger.debug(tag(), "resume  $playerID")
        audioPlayer?.resumePlayMusic(playerID)
        return 0
    }

    override fun setVolume(volume: Int, audioMixingType: V5AudioMixingType): Int {
        V5Logger.debug(tag(), "setVolume $volume")
        //调整每路本地播放和远端的音量大小
        audioPlayer?.setMusicPublishVolume(playerID, volume) //忽略audioMixingType参数
        // The local playout and the remote publish both get the same volume value.
        audioPlayer?.setMusicPlayoutVolume(playerID, volume)
        return 0
    }

    override fun getVolume(audioMixingType: V5AudioMixingType): Int {
        return 0
    }

    override fun setPlaybackSpeed(speed: Int): Int {
        return 0
    }

    override fun setEventHandler(eventHandler: V5MediaPlayerEventHandler?) {
        this.eventHandler = eventHandler
    }


    override fun start(): Int {
        //开始播放
        V5Logger.debug(tag(), "start  $playerID / $filePath")
        val config = mediaPlayerConfig
        val param: AudioMusicParam
        if (config != null) {
            param = AudioMusicParam(playerID, filePath)
            // For example, playCount 3 gives loopCount 2.
            param.loopCount = config.playCount - 1
        } else {
            // If open has not run, the path here is null.
            param = AudioMusicParam(playerID, filePath)
        }
        // 0 on success, 1 on failure
        return if (audioPlayer?.startPlayMusic(param) == true) 0 else 1
    }

    override fun stop(): Int {
        V5Logger.debug(tag(), "stop  $playerID")
        audioPlayer?.stopPlayMusic(playerID)  //停止播放背景音乐
        // Returns 0 whatever the stop does.
        return 0
    }
}
