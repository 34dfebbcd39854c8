/*
 * Handles a failed playback record creation by logging the throwable and passing it to the room's
 * request error handling; nothing is emitted to the collector.
 */
package com.alnora.v5livecore.playback

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.playback.PlaybackRecordModel
import kotlinx.coroutines.flow.FlowCollector

class CreatePlaybackRecordErrorHandler(private val playbackRoom: PlaybackRoomImpl) {

    suspend fun handle(collector: FlowCollector<PlaybackRecordModel>, e: Throwable) {
        V5Logger.error(playbackRoom.tag(), "createPlaybackRecord fail $e")
        playbackRoom.handleRequestError(e as HttpException)
    }
}
