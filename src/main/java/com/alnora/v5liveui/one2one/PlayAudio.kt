/*
 * Handles an audio command sent as JSON from the web page. It binds the command's uuid to one slot
 * in a fixed pool of RTC media players, then plays, resumes, stops or pauses that slot's player.
 * Slot ownership lives in uuid2AudioPlayerStateMap on the view, which getAudioPlayerState searches
 * by slot id. Player events therefore update the state of whichever uuid now owns the slot, and
 * that state is reported back to the page through the callback named in the config. Each call
 * replaces the slot's event handler before it acts.
 */
package com.alnora.v5liveui.one2one

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.download.DownloadManager
import com.alnora.v5livecore.model.js.AudioPlayerCallback
import com.alnora.v5livecore.model.js.AudioPlayerState
import com.alnora.v5livecore.model.js.PlayAudioConfig
import com.alnora.v5livecore.utils.JsonUtils
import com.daldenix.v5live.enums.V5AudioPlayerError
import com.daldenix.v5live.enums.V5AudioPlayerState
import com.daldenix.v5live.listener.V5MediaPlayerEventHandler
import com.daldenix.v5live.model.V5MediaPlayerConfig
import java.io.File

fun CocosWebView.runPlayAudio(data: String) {

    val playAudioConfig = JsonUtils.fromJson(data, PlayAudioConfig::class.java)
    // A uuid that already holds a slot keeps it. Otherwise a round-robin slot: the old index is
    // taken, then incremented. With maxAudioPlayerCount 3, calls 0,1,2,3 use slots 0,1,2,0.
    val existingState = uuid2AudioPlayerStateMap[playAudioConfig.uuid]
    val audioPlayerId = existingState?.playerID ?: (audioPlayerIndex++ % maxAudioPlayerCount)
    V5Logger.instance.debug(
        tag(),
        "calledByJS playerID=$audioPlayerId, playAudio=$data"
    )

    // Only the first state bound to this player slot is dropped
    val iterator = uuid2AudioPlayerStateMap.entries.iterator()
    // Removing the slot's previous owner, which may be this uuid's own old entry, keeps
    // getAudioPlayerState(audioPlayerId) from finding a stale state. existingState was read before
    // this loop, so the play branch still sees the old state.
    while (iterator.hasNext()) {
        if (iterator.next().value.playerID == audioPlayerId) {
            iterator.remove()
            break
        }
    }

    // The new state starts with no recorded state or progress, even when the same uuid keeps its
    // slot.
    uuid2AudioPlayerStateMap[playAudioConfig.uuid] =
        AudioPlayerState(
            playAudioConfig.uuid,
            playAudioConfig.callback
        ).apply {
            this.playerID = audioPlayerId
        }

    val mediaPlayer = liveRoom.rtcEngine.getMediaPlayer(audioPlayerId)
    mediaPlayer.setEventHandler(object : V5MediaPlayerEventHandler {
        override fun onMediaPlayerPlayingProgress(playerId: Int, progress: Long) {
            // The captured slot id is used and the playerId argument is ignored, so progress goes
            // to the slot's current owner.
            getAudioPlayerState(audioPlayerId)?.apply {
                this.progress = progress
            }
        }

        override fun onMediaPlayerStateChanged(
            playerId: Int,
            state: V5AudioPlayerState,
            error: V5AudioPlayerError
        ) {
            V5Logger.instance.debug(this@runPlayAudio.tag(), "onMediaPlayerStateChanged playerId=$playerId, state=$state")
            // Errors go only to sendErrorMessage. The stored state is not changed and the page
            // callback is not called.
            if (error.value != V5AudioPlayerError.OK.value) {
                sendErrorMessage(
                    errcode = error.value,
                    errtext = "音频播放器出错 ${error.name}"
                )
            } else {
                getAudioPlayerState(audioPlayerId)?.apply {
                    this.state = state
                    // The page receives the uuid, the converted state and the last progress
                    // recorded for this slot.
                    executeJavascript(
                        this.callback,
                        JsonUtils.toJson(AudioPlayerCallback(this.uuid, V5AudioPlayerState.from2(state), this.progress))
                    )
                }
            }
        }
    })

    // Any other action does nothing, but the slot has already been rebound and its handler
    // replaced.
    when (playAudioConfig.action) {
        "play" -> {
            val playAudioState = existingState
            // Only a uuid whose previous state was PAUSED resumes. A new uuid, or one in any other
            // state, reopens the source from its path.
            if (playAudioState?.state == V5AudioPlayerState.PAUSED) {
                mediaPlayer.resume()
            } else {
                mediaPlayer.open(
                    (if (playAudioConfig.isFilePath && isWebViewLoadLocalResource) {
                        File(
                            DownloadManager.getResourceDownloadDir(docModel.resource!!, isSlideTab = true),
                            playAudioConfig.path
                        ).absolutePath
                    } else {
                        playAudioConfig.path
                    })!!,
                    V5MediaPlayerConfig(
                        playCallbackInterval = (playAudioConfig.callbackInterval * 1000).toLong()
                    )
                )
            }
        }

        "stop" -> {
            mediaPlayer.stop()
        }

        "pause" -> {
            mediaPlayer.pause()
        }
    }

}
