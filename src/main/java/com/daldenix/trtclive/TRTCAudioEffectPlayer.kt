/*
 * Drives TXAudioEffectManager music playback as V5 audio effects, using the effect id as the music
 * id. start registers a per-id observer whose start and completion callbacks become state events,
 * while preload, stop, pause and resume report their state right after the call. The paths map
 * keeps each effect's file so getDuration can ask the manager by path. It is filled by preload and
 * start and cleared by unload.
 */
package com.daldenix.trtclive

import com.daldenix.v5live.V5AudioEffectPlayer
import com.daldenix.v5live.enums.V5AudioMixingType
import com.daldenix.v5live.enums.V5AudioPlayerError
import com.daldenix.v5live.enums.V5AudioPlayerState
import com.daldenix.v5live.listener.V5AudioEffectPlayerEventHandler
import com.daldenix.v5live.model.V5AudioEffectConfig
import com.tencent.liteav.audio.TXAudioEffectManager

/**
 * Audio effects on TRTC's TXAudioEffectManager, each effect played as the music with its id.
 * Without a manager (engine not initialised) every call returns -1.
 */
class TRTCAudioEffectPlayer(private val manager: TXAudioEffectManager?) : V5AudioEffectPlayer  {

    private val paths = HashMap<Int, String>()
    private var handler: V5AudioEffectPlayerEventHandler? = null

    private fun notify(effectID: Int, state: V5AudioPlayerState, errCode: Int = 0) {
        // Negative error codes are folded to -1 before V5AudioPlayerError.from, so -3 and -1 map
        // alike. With no handler set, the event is dropped.
        handler?.onAudioEffectPlayerStateChanged(effectID, state, V5AudioPlayerError.from(if (errCode < 0) -1 else errCode))
    }

    override fun preload(effectID: Int, filePath: String): Int {
        manager ?: return -1
        paths[effectID] = filePath
        // preload only records the path; the manager loads nothing here.
        notify(effectID, V5AudioPlayerState.PRELOADED)
        return 0
    }

    override fun unload(effectID: Int): Int {
        manager?.stopPlayMusic(effectID) ?: return -1
        paths.remove(effectID)
        return 0
    }

    override fun start(effectID: Int, filePath: String, config: V5AudioEffectConfig): Int {
        manager ?: return -1
        paths[effectID] = filePath
        // The observer is set before startPlayMusic so that the onStart result is reported.
        manager.setMusicObserver(effectID, object : TXAudioEffectManager.TXMusicPlayObserver {
            override fun onStart(id: Int, errCode: Int) =
                notify(id, if (errCode == 0) V5AudioPlayerState.PLAYING else V5AudioPlayerState.FAILED, errCode)

            override fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long) {}

            override fun onComplete(id: Int, errCode: Int) = notify(id, V5AudioPlayerState.FINISHED, errCode)
        })
        val param = TXAudioEffectManager.AudioMusicParam(effectID, filePath).apply {
            // playCount counts plays while loopCount counts repeats, so playCount 3 becomes
            // loopCount 2.
            loopCount = config.playCount - 1
            // Every mixing type except playout-only is also published.
            publish = config.mixingType != V5AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT
            startTimeMS = config.startPos.toLong()
        }
        // Returns 0 or -1 from startPlayMusic's result; the PLAYING state arrives later through
        // onStart.
        return if (manager.startPlayMusic(param)) 0 else -1
    }

    override fun stop(effectID: Int): Int {
        // The elvis returns -1 only when there is no manager, and STOPPED is reported without
        // waiting for the SDK.
        manager?.stopPlayMusic(effectID) ?: return -1
        notify(effectID, V5AudioPlayerState.STOPPED)
        return 0
    }

    override fun pause(effectID: Int): Int {
        manager?.pausePlayMusic(effectID) ?: return -1
        notify(effectID, V5AudioPlayerState.PAUSED)
        return 0
    }

    override fun resume(effectID: Int): Int {
        manager?.resumePlayMusic(effectID) ?: return -1
        notify(effectID, V5AudioPlayerState.PLAYING)
        return 0
    }

    override fun getDuration(effectID: Int): Int {
        // Stop and pause keep the path, so the duration stays available until unload.
        val path = paths[effectID] ?: return -1
        return manager?.getMusicDurationInMS(path)?.toInt() ?: -1
    }

    override fun setVolume(effectID: Int, volume: Int): Int {
        manager?.setMusicPlayoutVolume(effectID, volume) ?: return -1
        return 0
    }

    /**
     * Replaces any earlier handler; events raised before this call are lost.
     */
    override fun setEventHandler(handler: V5AudioEffectPlayerEventHandler): Int {
        this.handler = handler
        return 0
    }

}
