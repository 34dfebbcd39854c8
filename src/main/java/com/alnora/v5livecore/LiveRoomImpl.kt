/*
 * joinRoom stores the user and starts the view models and their collectors once. It reports 25%
 * progress, then fetches join-room info over HTTP and hands the result to JoinRoomResultCollector,
 * or a failure to handleJoinHttpError. The room is published only when roomVM reports join
 * success: roomResult then goes out on joinRoomResults with progress 100, and later successes
 * count as rejoins. The internal fields are shared with the collector classes launched here.
 * quitRoom tears everything down and runs when the observed lifecycle is destroyed.
 */
package com.alnora.v5livecore

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.RtcConfigModel
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.http.answerOf
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.NetworkManager
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.network.ServerManager
import com.alnora.v5livecore.network.Status
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.ChatVM
import com.alnora.v5livecore.viewmodels.ShapeVM
import com.alnora.v5livecore.viewmodels.impl.BaseViewModel
import com.alnora.v5livecore.viewmodels.impl.ChatViewModel
import com.alnora.v5livecore.viewmodels.impl.DocViewModel
import com.alnora.v5livecore.viewmodels.impl.ProductViewModel
import com.alnora.v5livecore.viewmodels.impl.QuestionViewModel
import com.alnora.v5livecore.model.SEIMessageModel
import com.alnora.v5livecore.monitor.BehaviorMonitor
import com.alnora.v5livecore.rtc.V5RTCEngineDecorator
import com.daldenix.v5live.enums.V5RTCStreamType
import com.alnora.v5livecore.viewmodels.impl.PreRegistrationViewModel
import com.alnora.v5livecore.viewmodels.impl.RoomViewModel
import com.alnora.v5livecore.viewmodels.impl.ShapeViewModel
import com.alnora.v5livecore.viewmodels.impl.SpeakViewModel
import com.alnora.v5livecore.viewmodels.impl.UserViewModel
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The live room. joinRoom: join-room info over HTTP (LiveSDK.host) -> JoinRoomResult -> room server
 * websocket (its agents) -> joinRoom reply -> queryRoomInfo -> [joinRoomResults].
 */
class LiveRoomImpl @Inject constructor() : LiveRoom {
    /**
     * Uses the main dispatcher, so collectors touch the shared fields on one thread. SupervisorJob
     * keeps one failing collector from cancelling the rest. The scope is cancelled only in
     * quitRoom.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal val serverManager = ServerManager()
    /**
     * Null until join-room info is stored, and never assigned in this class. roomInfo, rtcConfig
     * and the join-success collector read it.
     */
    internal var roomResult: JoinRoomResult? = null
    /**
     * Set first in joinRoom, so reading currentUser before joinRoom throws.
     */
    internal lateinit var userModel: UserModel
    internal var user: UserModel
        get() = userModel
        set(value) {
            userModel = value
            context.currentUserChanges.tryEmit(value)
        }
    /**
     * replay = 1 gives a late subscriber the latest step: 25 after joinRoom and 100 after join
     * success.
     */
    internal val progressFlow = MutableSharedFlow<Int>(replay = 1)
    internal var statusListener: ((Status) -> Unit)? = null
    /**
     * False until the first join success. After that, each success is recorded as a rejoin and the
     * RTC room is kept.
     */
    internal var isAlreadyJoined = false
    internal var hasActiveUsers = false
    internal val activeUsers = mutableListOf<UserModel>()
    /**
     * No replay, so errors reported while nobody collects are not kept.
     */
    private val errorFlow = MutableSharedFlow<V5Error>(extraBufferCapacity = 16)
    private val joinResultFlow = MutableSharedFlow<JoinRoomResult>(replay = 1)
    private var started = false

    /**
     * One context, shared by every view model, gives them the server manager and this room.
     */
    private val context = LiveContext(serverManager, this)
    override val roomVM = RoomViewModel(context)
    private val chatViewModel by lazy { ChatViewModel(context) }
    override val chatVM: ChatVM get() = chatViewModel
    override val userVM = UserViewModel(context)
    private val shapeViewModel = ShapeViewModel(context)
    override val shapeVM: ShapeVM get() = shapeViewModel
    override val speakVM = SpeakViewModel(context)
    override val preRegistrationVM = PreRegistrationViewModel(context)
    override val productVM = ProductViewModel(context)
    override val questionVM = QuestionViewModel(context)
    override val docVM = DocViewModel(context)
    override val rtcEngine = V5RTCEngineDecorator()
    override val behaviorMonitor = BehaviorMonitor()
    override val seiMessages: Flow<SEIMessageModel> get() = rtcEngine.seiMessages
    /**
     * Rebuilt on each read from the current roomInfo, leaving chat out when disableWxFeature is
     * set. startViewModels reads it before any join info exists, so the default JoinRoomResult
     * decides there. quitRoom uses whatever result is current at that time.
     */
    private val viewModels: List<BaseViewModel> get() =
        listOf(roomVM, userVM, shapeViewModel, speakVM, preRegistrationVM, productVM, questionVM, docVM) + (if (roomInfo.disableWxFeature) emptyList() else listOf(chatViewModel))

    /**
     * Never null: a new default JoinRoomResult is returned before join info arrives.
     */
    override val roomInfo: JoinRoomResult get() = roomResult ?: JoinRoomResult()
    override val currentUser: UserModel get() = userModel
    override val joinRoomResults: Flow<JoinRoomResult> get() = joinResultFlow
    override val errors: Flow<V5Error> get() = errorFlow
    override val rpcResponses: Flow<RPCResponse<JsonObject?>> get() = context.server().observeJsonMessages()
    /**
     * drop(1) discards the first value each collector receives, whether replayed or the initial
     * join. Only later join successes, i.e. reconnections, come through.
     */
    override val connectionEvents: Flow<Unit> get() = joinResultFlow.drop(1).map { }
    override val rtcConfig: RtcConfigModel? get() = roomResult?.rtcConfig

    internal fun currentJoinRoomResult() = roomResult
    internal fun currentJoinResult() = roomResult

    /**
     * Logs the error, emits it on errors and records its code with the behavior monitor. It then
     * calls the SDK-wide error callback if one is set.
     */
    internal fun reportError(error: V5Error) {
        V5Logger.error("LiveRoom", "error $error")
        errorFlow.tryEmit(error)
        behaviorMonitor.record("error", "${error.code}")
        LiveSDK.onOccurErrorCallback?.invoke(error)
    }

    /**
     * The view models and their collectors are launched before the HTTP fetch, so the join-success
     * collector is already in place when the room server replies.
     */
    override fun joinRoom(context: Context, joinRoomParams: JoinRoomParams) {
        user = joinRoomParams.user
        startViewModels()
        progressFlow.tryEmit(25)
        scope.launchWithGlobalHandler {
            // A one-value flow: catch sends any failure of the fetch (not of the collector) to
            // handleJoinHttpError. A successful result goes to JoinRoomResultCollector.
            flow { emit(fetchJoinRoomResult(joinRoomParams)) }
                .catch { handleJoinHttpError(joinRoomParams, it) }
                .collect(JoinRoomResultCollector(this@LiveRoomImpl, joinRoomParams, context))
        }
    }

    /** HTTP join-room info; an answer with a code other than 0, of another shape, or no answer, is an HttpException. */
    private suspend fun fetchJoinRoomResult(params: JoinRoomParams): JoinRoomResult {
        val response = answerOf { NetworkManager.instance.liveService.joinRoom(params) }
        // Code 0 with data returns the data. Code 0 with null data, or any other code, throws
        // HttpException carrying the code, message and errorData.
        if (response.code != 0 || response.data == null) throw HttpException(response.code, response.message, response.errorData)
        return response.data
    }

    private fun startViewModels() {
        // A repeated joinRoom neither re-inits the view models nor launches duplicate collectors.
        if (started) return
        started = true
        viewModels.forEach { it.init() }
        scope.launchWithGlobalHandler {
            // The join reaches the UI only after queryRoomInfo succeeded.
            roomVM.observeJoinRoomSuccess().collect {
                // A success that arrives before roomResult is set is ignored.
                val result = roomResult ?: return@collect
                behaviorMonitor.record(if (isAlreadyJoined) "rejoin" else "join", result.currentRoomID)
                // The RTC room is joined once; a rejoin keeps it.
                if (!isAlreadyJoined && result.rtcInfos.isNotEmpty()) rtcEngine.applyRtcInfo(result.rtcInfos)
                isAlreadyJoined = true
                // Business and custom data are queried first. Progress then reaches 100, and the
                // result, the room state and the SDK callback follow in that order.
                context.businessDataBroker.queryBusinessData()
                context.server().queryAllCustomData()
                progressFlow.emit(100)
                joinResultFlow.emit(result)
                context.roomStateChanges.emit(it)
                LiveSDK.onJoinRoomSuccessCallback?.invoke()
            }
        }
        // Each watcher runs in its own coroutine, so one ending or failing leaves the others
        // running.
        scope.launchWithGlobalHandler { roomVM.observeRoomState().collect(ProgressUpdateCollector(this@LiveRoomImpl)) }
        scope.launchWithGlobalHandler { CollectStartedFromEndClass(roomVM, this@LiveRoomImpl) }
        scope.launchWithGlobalHandler { collectFinalEndClass(roomVM, this@LiveRoomImpl) }
        scope.launchWithGlobalHandler { CollectHiddenTeacherWindow(roomVM, this@LiveRoomImpl) }
        scope.launchWithGlobalHandler { roomVM.collectRoomServerResponses(this@LiveRoomImpl) }
        scope.launchWithGlobalHandler { userVM.observeActiveUsers().collect(ActiveUserListCollector(this@LiveRoomImpl)) }
    }

    override fun joinRoomProgress(): Flow<Int> = progressFlow

    /**
     * Holds one listener; a later call replaces it.
     */
    override fun onStatusChanged(block: (Status) -> Unit) {
        statusListener = block
    }

    override fun sendCustomBroadcast(
        from: UserModel,
        forward: String?,
        params: JsonObject,
        successBlock: ((JsonObject?) -> Unit)?,
        errorBlock: ((V5Error) -> Unit)?,
        timeoutBlock: (() -> Unit)?,
        ignoreLog: Boolean,
        timeout: Long
    ) {
        val request = RPCRequest("customBroadcast", params, fromUserInfo = from).apply { this.forward = forward }
        // On success, only the response's result field is passed on. errorBlock and timeoutBlock
        // are handed through as given.
        val callback = ResponseCallback(object : TypeToken<RPCResponse<JsonObject?>>() {},
            { successBlock?.invoke(it.result) }, errorBlock, timeoutBlock)
        // When send returns false, errorBlock is called at once with code 2000.
        if (!context.server().send(request, callback, ignoreLog)) errorBlock?.invoke(V5Error(2000, "自定义广播发送失败"))
    }

    override fun sendSEIMessage(streamType: V5RTCStreamType, message: String, repeatCount: Int) {
        rtcEngine.sendSEIMessage(streamType, message, repeatCount)
    }

    override fun leave() {
        roomVM.leaveRoom()
    }

    /** The screen observing the room is gone (BaseLiveActivity; restartActivity quits and detaches first): leave. */
    override fun onDestroy(owner: LifecycleOwner) = quitRoom()

    override fun quitRoom() {
        // Leaves through the room view model while the server is still up. Then the RTC room and
        // engine go, the view models are cleared, the server is released and the scope is
        // cancelled, ending every collector launched here. The exit callback runs last.
        leave()
        behaviorMonitor.record("quit")
        rtcEngine.leaveRoom()
        rtcEngine.destroy()
        viewModels.forEach { it.onCleared() }
        serverManager.release()
        scope.cancel()
        LiveSDK.onExitRoomCallback?.invoke()
    }
}
