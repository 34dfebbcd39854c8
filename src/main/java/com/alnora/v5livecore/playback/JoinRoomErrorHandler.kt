/*
 * Turns a failed playback info request into a V5Error, passing code 1100 and its message as the
 * default to convert, then reports it through the room; nothing is emitted downstream.
 */
package com.alnora.v5livecore.playback

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.playback.player.model.PlaybackInfoResult
import com.alnora.v5livecore.utils.convert
import kotlinx.coroutines.flow.FlowCollector

class JoinRoomErrorHandler(private val playbackRoom: PlaybackRoomImpl) {

    suspend fun handle(collector: FlowCollector<PlaybackInfoResult>, e: Throwable) {
        val error = (e as HttpException).convert(
            V5Error(
                1100,
                "请求回放信息失败"
            )
        )
        playbackRoom.notifyError(error)
    }
}
