/*
 * Polls the repository for a playback conflict for as long as the coroutine scope stays active,
 * starting from each emitted playback record. Because emit runs the loop directly, it suspends
 * until the loop returns, so upstream emits nothing new meanwhile. Each round sends the record id,
 * the room id and the player's current url and position. A failed check becomes an error
 * notification plus cancellation of the room's conflict job, and request errors are logged and
 * forwarded.
 */
package com.alnora.v5livecore.playback

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.playback.PlaybackConflictModel
import com.alnora.v5livecore.model.playback.PlaybackRecordModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * In milliseconds, as delay takes them, so 300000L waits 300 seconds between rounds.
 */
private const val CHECK_CONFLICT_INTERVAL = 300000L

class ConflictPollingCollector(
    private val scope: CoroutineScope,
    private val playbackRoom: PlaybackRoomImpl,
    private val roomId: String
) : FlowCollector<PlaybackRecordModel> {

    override suspend fun emit(value: PlaybackRecordModel) {
        checkConflictLoop(value)
    }

    // Re-checks the playback conflict every five minutes while the scope stays active
    private suspend fun checkConflictLoop(model: PlaybackRecordModel) {
        // An inactive scope skips polling entirely; otherwise the first check only comes after one
        // full interval, not at once.
        if (!scope.isActive) return
        delay(CHECK_CONFLICT_INTERVAL)
        while (true) {
            // Url and position are read afresh each round, so every check reports the player's
            // state at that moment; a null joinParams sends false for offline playback.
            playbackRoom.repository
                .checkConflict(
                    model.id.toString(),
                    roomId,
                    playbackRoom.player.currentUrl,
                    playbackRoom.player.currentPosition,
                    playbackRoom.joinParams?.isOfflinePlayback == true
                )
                .catch { e ->
                    V5Logger.error(playbackRoom.tag(), "checkPlaybackConflict fail $e")
                    // catch ends the failed request without rethrowing, so the loop goes on to the
                    // next round.
                    playbackRoom.handleRequestError(e as HttpException)
                }
                .collect(object : FlowCollector<PlaybackConflictModel> {
                    override suspend fun emit(value: PlaybackConflictModel) {
                        onConflictChecked(value)
                    }

                    private suspend fun onConflictChecked(model: PlaybackConflictModel) {
                        V5Logger.debug(scope.tag(), "checkConflict result ${model.check}")
                        // Loading state is reset for every result, whether the check passes or
                        // not.
                        playbackRoom.setLoadingState(0)
                        if (!model.check) {
                            playbackRoom.notifyError(
                                V5Error(
                                    3100,
                                    "当前房间正在回放中，请稍后再试～"
                                )
                            )
                            // When conflictJob is null, nothing is cancelled here.
                            playbackRoom.conflictJob?.cancel()
                        }
                    }
                })
            if (!scope.isActive) return
            delay(CHECK_CONFLICT_INTERVAL)
        }
    }
}
