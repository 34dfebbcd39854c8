/*
 * Plays back a recorded room by loading a local signal file for a path and appending each signal
 * to a ModulesSignalsHandler. The bound player's prepare, time ticks, seeks and completion then
 * become ranges passed to that handler's dispatchSeekRange. The handler answers through
 * broadcastDispatcher, which parses or forwards each response into the shared flow registered for
 * its method. Responses with the method "customData" are routed again by key into flows from
 * registerCustomDataFlow. currPlayTimeValue is the position every listener reads and updates.
 * Callers register flows and handlers, call joinRoom, and call release to clear the maps and
 * cancel the scope.
 */
package com.alnora.v5livecore.playback.server

import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.CustomData
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.playback.player.PlayerStatus
import com.alnora.v5livecore.playback.player.V5VideoPlayer
import com.alnora.v5livecore.playback.player.listeners.OnPlayerStatusChangeListener
import com.alnora.v5livecore.playback.player.listeners.OnPlayingTimeChangeListener
import com.alnora.v5livecore.playback.player.model.SeekDirection
import com.alnora.v5livecore.playback.player.model.SeekInfo
import com.alnora.v5livecore.playback.server.signals.LocalSignalLoader
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

internal class PlaybackRoomServer : IPlaybackServer {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others, such as the
     * custom data collector.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("RoomServerCoroutine"))

    private var videoPlayer: V5VideoPlayer? = null

    private var isSignalsLoaded: Boolean = false

    /**
     * Last playback position seen, and the start of the next range passed to dispatchSeekRange; it
     * is reset to 0 on prepare and set on each tick and seek.
     */
    private var currPlayTimeValue: Int = 0

    private fun logTag(): String = "sample-PlaybackServer"

    /**
     * WsMessage method / Flow to broadcast server message.
     */
    private val broadcastFlowMap =
        ConcurrentHashMap<String, Pair<Flow<Any>, TypeToken<*>>>()

    /**
     * Keyed by CustomData.key, and its token parses only the custom data value, not a whole RPC
     * message.
     */
    private val customDataFlowMap =
        ConcurrentHashMap<String, Pair<Flow<Any>, TypeToken<*>>>()

    private val modelsSignalsHandler: ModulesSignalsHandler by lazy {
        ModulesSignalsHandler()
    }

    private val broadcastDispatcher by lazy {
        object : BroadcastDispatcher {
            override suspend fun dispatchBroadcast(response: LocalRPCResponse<*>) {
                this@PlaybackRoomServer.dispatchBroadcast(response)
            }

            override suspend fun dispatchMessage(response: LocalRPCResponse<*>, message: String) {
                this@PlaybackRoomServer.dispatchBroadcastMessage(response, message)
            }
        }
    }

    /**
     * Reading this property registers a flow under the method "customData" in broadcastFlowMap, so
     * broadcasts with that method reach handleCustomData.
     */
    private val customDataFlow: MutableSharedFlow<LocalRPCResponse<CustomData>> by lazy {
        registerBroadcastFlow("customData", object : TypeToken<RPCResponse<CustomData>>() {})
    }

    /**
     * Has no replay, so a result emitted before anyone collects getJoinRoomSuccessSignal is
     * dropped.
     */
    private val joinRoomSuccessFlow: MutableSharedFlow<Boolean> by lazy {
        MutableSharedFlow()
    }

    val seekInfoFlow: MutableSharedFlow<SeekInfo> by lazy {
        MutableSharedFlow()
    }

    private val localSignalLoader: LocalSignalLoader by lazy {
        LocalSignalLoader()
    }

    private var onErrorBlock: ((V5Error) -> Unit) = {}

    /**
     * Forwards broadcast custom data to the registered custom data flows.
     */
    init {
        // broadcastFlowMap is declared above this block, so it already exists when the lazy
        // customDataFlow registers into it.
        coroutineScope.launchWithGlobalHandler {
            customDataFlow.map { it.rpcResponse.data }.collect { handleCustomData(it) }
        }
    }

    /**
     * Passes the span from the last seen time to the new one, so ticks at 5 and then 6 give (5,
     * 6).
     */
    private val timeChangeListener = OnPlayingTimeChangeListener { currTime, allTime ->
        modelsSignalsHandler.dispatchSeekRange(
            oldUid = currPlayTimeValue.toLong(),
            newUid = currTime.toLong(),
            broadcastDispatcher = broadcastDispatcher,
            seekInfo = null
        )
        // Updated only after dispatch, so the next tick's span starts where this one ended.
        currPlayTimeValue = currTime
    }

    private val statusChangeListener = OnPlayerStatusChangeListener { status ->
        if (status == PlayerStatus.STATE_PREPARED) {
            // On prepare, position 0 is announced, and (-1, 0) is dispatched so the span reaches
            // time 0.
            val seekInfo = SeekInfo(0, SeekDirection.FORWARD)
            emitSeekInfo(seekInfo)

            modelsSignalsHandler.dispatchSeekRange(
                oldUid = -1,
                newUid = 0,
                broadcastDispatcher = broadcastDispatcher,
                seekInfo = seekInfo
            )

            currPlayTimeValue = 0
        } else  if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            // No later tick follows completion, so a one-unit span past the last position is
            // dispatched; a last position of 120 gives (120, 121).
            modelsSignalsHandler.dispatchSeekRange(
                oldUid = currPlayTimeValue.toLong(),
                newUid = (currPlayTimeValue + 1).toLong(),
                broadcastDispatcher = broadcastDispatcher,
                seekInfo = null
            )
        }
    }

    private suspend fun dispatchBroadcastMessage(
        response: LocalRPCResponse<*>,
        message: String
    ) {
        V5Logger.instance.debug("${logTag()}-Disp", message)
        // Messages whose method has no registered flow, or that the token can't parse, are
        // dropped. The cast holds because registerBroadcastFlow only accepts RPCResponse tokens,
        // and the wrapper keeps the incoming timestamp.
        broadcastFlowMap[response.method]?.let { (broadcastFlow, typeToken) ->
            JsonUtils.fromJson(message, typeToken)?.let { broadcastMessage ->
                val localRPCResponse = LocalRPCResponse(
                    timestamp = response.timestamp,
                    rpcResponse = broadcastMessage as RPCResponse<*>
                )
                // Both register methods store MutableSharedFlow, so registered entries pass this
                // check, and the unchecked cast lets any payload be emitted.
                if (broadcastFlow is MutableSharedFlow<*>) {
                    (broadcastFlow as MutableSharedFlow<Any>).emit(
                        localRPCResponse
                    )
                }
            }
        }
    }

    /**
     * Unlike dispatchBroadcastMessage, this forwards the response object unchanged without parsing
     * it.
     */
    private suspend fun dispatchBroadcast(response: LocalRPCResponse<*>) {
        broadcastFlowMap[response.method]?.let { (broadcastFlow, _) ->
            if (broadcastFlow is MutableSharedFlow<*>) {
                V5Logger.instance.verbose("${logTag()}-Disp", "onDispatch ${JsonUtils.toJson(response)}")
                (broadcastFlow as MutableSharedFlow<Any>).emit(response)
            }
        }
    }

    fun joinRoom(roomMessagePath: String?, videoPlayer: V5VideoPlayer, onError: ((V5Error) -> Unit)) {
        this.videoPlayer = videoPlayer
        this.onErrorBlock = onError

        // Listeners are attached before loading finishes, so ticks and seeks can arrive while
        // signals are still being appended.
        bindPlayer(videoPlayer)

        coroutineScope.launchWithGlobalHandler {
            // Each loaded signal is appended through the callback, and the returned flag is what
            // joinRoomSuccessFlow receives.
            isSignalsLoaded = localSignalLoader.loadSignalFile(roomMessagePath) {
                modelsSignalsHandler.appendSignal(it)
            }

            V5Logger.instance.debug(this@PlaybackRoomServer.tag(), "Local signal load: $isSignalsLoaded")
            joinRoomSuccessFlow.emit(isSignalsLoaded)
        }
    }

    private fun emitSeekInfo(seekInfo: SeekInfo) {
        coroutineScope.launchWithGlobalHandler {
            seekInfoFlow.emit(seekInfo)
        }
    }

    private fun bindPlayer(player: V5VideoPlayer?) {
        player?.setOnSeekCompleteListener { _, newTime ->
            val oldTime = currPlayTimeValue
            currPlayTimeValue = newTime
            V5Logger.instance.debug(this.tag(), "seek complete $oldTime / $newTime")

            // emit seek info
            val seekDirection = if (newTime > oldTime) {
                SeekDirection.BACKWARD
            } else {
                SeekDirection.FORWARD
            }
            val seekInfo = SeekInfo(newTime, seekDirection)
            emitSeekInfo(seekInfo)

            // For BACKWARD the span starts at the previous time. Otherwise it starts at -1, the
            // same start used on prepare, so the span runs from that start up to newTime.
            val oldUid = if (seekInfo.seekDirection == SeekDirection.BACKWARD) {
                oldTime
            } else {
                -1
            }
            modelsSignalsHandler.dispatchSeekRange(
                oldUid = oldUid.toLong(),
                newUid = newTime.toLong(),
                broadcastDispatcher = broadcastDispatcher,
                seekInfo = seekInfo
            )
        }
        player?.addOnPlayerStatusChangeListener(statusChangeListener)
        player?.addOnPlayingTimeChangeListener(timeChangeListener)
    }

    private suspend fun handleCustomData(customData: CustomData) {
        customDataFlowMap[customData.key]?.apply {
            val (customDataFlow, typeToken) = this
            try {
                // apply is inline, so this return leaves handleCustomData and a failed parse emits
                // nothing; the value is turned into a string before parsing.
                val data = JsonUtils.fromJson(customData.value.toString(), typeToken) ?: return
                V5Logger.instance.debug(logTag(), "data = $data")

                if (customDataFlow is MutableSharedFlow<*>) {
                    (customDataFlow as MutableSharedFlow<Any>).emit(data)
                }
            } catch (e: Exception) {
                // Parse failures are logged with the key and raw value, and nothing is emitted for
                // that entry.
                e.printStackTrace()
                V5Logger.instance.error(logTag(), "custom data json parse fail: ${customData.key} / ${customData.value}")
            }
        }
    }

    override fun getJoinRoomSuccessSignal(): Flow<Boolean> = joinRoomSuccessFlow

    override fun <T> registerBroadcastFlow(
        method: String,
        typeToken: TypeToken<RPCResponse<T>>,
        replay: Int
    ): MutableSharedFlow<LocalRPCResponse<T>> {
        val sharedFlow = MutableSharedFlow<LocalRPCResponse<T>>(replay)
        // Registering the same method again replaces the earlier flow, which then gets no more
        // messages.
        broadcastFlowMap[method] = sharedFlow to typeToken
        return sharedFlow
    }

    override fun addSignalsHandler(handler: SignalsHandler) {
        modelsSignalsHandler.addSignalsHandler(handler)
    }

    override fun <T : Any> registerCustomDataFlow(method: String, typeToken: TypeToken<T>, replay: Int): MutableSharedFlow<T> {
        val sharedFlow = MutableSharedFlow<T>(replay)
        // Later custom data with this key is parsed with this token and emitted here, replacing
        // any earlier flow for the key.
        customDataFlowMap[method] = sharedFlow to typeToken
        return sharedFlow
    }

    /**
     * Clears only the loaded flag and the player reference, and keeps the registered flows,
     * handlers and scope.
     */
    fun reset() {
        isSignalsLoaded = false
        videoPlayer = null
    }

    fun release() {
        reset()
        broadcastFlowMap.clear()
        customDataFlowMap.clear()
        localSignalLoader.destroy()
        modelsSignalsHandler.onDestroy()
        // Cancelled last, after the maps are cleared, so coroutines launched in this scope
        // afterwards do not run.
        coroutineScope.cancel()
    }
}
