/*
 * Runs a room socket and a chat socket for one live room and merges what they report into two
 * shared flows. The room server is wired in the constructor. joinRoom (or connect) stores the join
 * result and user, wires the chat server unless disableWxFeature is set, and then starts the room
 * server. Each join the room server reports updates the stored result, is re-emitted on the join
 * flow and, when the feature is on, starts or reconnects chat. rejoinUser broadcasts from both
 * servers land in one flow.
 */
package com.alnora.v5livecore.network

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.context.ClassType
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.model.ws.response.RejoinUserBroadcast
import com.alnora.v5livecore.switchclass.ChatSwitchClassHandler
import com.alnora.v5livecore.switchclass.Config
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ServerManager {
    /**
     * Collectors run on the main dispatcher under a supervisor, so one failing collector does not
     * cancel the others; only release cancels this scope.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + CoroutineName("ServerManagerCoroutine") + Dispatchers.Main)
    /**
     * Replaced on each joinRoom. Chat errors read it when they fire, so they reach the latest
     * onError, not the one in place when chat started.
     */
    private var onErrorBlock: (V5Error) -> Unit = { }

    private val roomServer: ServerImpl by lazy {
        createRoomServer()
    }

    private val chatServer: ServerImpl by lazy {
        createChatServer()
    }

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value. A
     * collector that subscribes later never sees earlier joins.
     */
    private val joinRoomSuccessFlow: MutableSharedFlow<JoinRoomResponse> by lazy {
        createJoinRoomFlow()
    }

    private val rejoinUserFlow: MutableSharedFlow<RejoinUserBroadcast> by lazy {
        createRejoinUserFlow()
    }

    fun getJoinRoomFlow(): Flow<JoinRoomResponse> {
        return joinRoomSuccessFlow
    }

    fun getRejoinUserBroadcastFlow(): Flow<RejoinUserBroadcast> {
        return rejoinUserFlow
    }

    fun getServer(serverType: ServerType = ServerType.ROOM): IServer =
        when (serverType) {
            ServerType.ROOM -> roomServer
            ServerType.CHAT -> chatServer
        }

    /**
     * Created on the first chat setup and kept across later joins; destroyed only in release.
     */
    private var chatSwitchClassHandler: ChatSwitchClassHandler? = null

    /**
     * Holds the chat collectors of the current join, so the next initChatServer can cancel them
     * before launching new ones.
     */
    private var chatScope: CoroutineScope? = null

    /**
     * Set by joinRoom and read by the join collectors of both servers, so joinRoom must run before
     * any join event arrives.
     */
    private lateinit var joinResult: JoinRoomResult

    private lateinit var userModel: UserModel

    init {
        // Room collectors start here, before any joinRoom, so the first join response is not
        // missed.
        initRoomServer()
    }

    private fun createJoinRoomFlow(): MutableSharedFlow<JoinRoomResponse> =
        MutableSharedFlow()

    private fun createRejoinUserFlow(): MutableSharedFlow<RejoinUserBroadcast> =
        MutableSharedFlow()

    private fun createRoomServer() = ServerImpl()


    private fun createChatServer(): ServerImpl {
        // The chat connection has its own reconnection settings, with logging off and shouldRetry
        // always false.
        return ServerImpl(config = ConnectionConfig(
            debugName = "Chat",
            reconnectionStrategy = ReconnectionStrategy(true, 5000L, 10000L),
            enableLog = false,
            shouldRetry = {
                false
            }
        ))
    }

    private fun initChatServer() {
        chatServer.acceptFromAnyRoom("rejoinUser")
        val chatRejoinUserFlow = chatServer.registerBroadcastFlow<RejoinUserBroadcast>(
            "rejoinUser",
            object : TypeToken<RPCResponse<RejoinUserBroadcast>>() {})
        chatScope?.cancel()
        // The new SupervisorJob is a child of the manager's job. Cancelling the manager scope ends
        // it, while cancelling it leaves the room collectors running.
        val scope = CoroutineScope(coroutineScope.coroutineContext + SupervisorJob(coroutineScope.coroutineContext[Job]))
        chatScope = scope
        scope.launchWithGlobalHandler {
            chatRejoinUserFlow.collect {
                rejoinUserFlow.emit(it.result)
            }
        }
        scope.launchWithGlobalHandler {
            chatServer.observeJoinRoom().collect {
                // Keeps the chat server on the room ID from the stored join result whenever chat
                // reports a join.
                chatServer.updateCurrentRoomID(joinResult.currentRoomID)
            }
        }
        // One handler serves every join: its interceptor stays registered on the chat server, which
        // has no way to drop it, so a second one would only pile up behind it.
        if (chatSwitchClassHandler != null) return
        val handler = ChatSwitchClassHandler(
            chatServer,
            object : Config {
                override fun getClassType(): ClassType {
                    return joinResult.classType
                }

                override fun getRoomType(): RoomType {
                    return joinResult.roomType
                }

            }
        )
        handler.registerBroadcastInterceptor()
        chatSwitchClassHandler = handler
    }

    private fun initRoomServer() {
        roomServer.acceptFromAnyRoom("rejoinUser")
        val roomRejoinUserFlow =
            roomServer.registerBroadcastFlow<RejoinUserBroadcast>(
                "rejoinUser",
                object : TypeToken<RPCResponse<RejoinUserBroadcast>>() {})
        coroutineScope.launchWithGlobalHandler {
            roomRejoinUserFlow.collect {
                rejoinUserFlow.emit(it.result)
            }
        }
        coroutineScope.launchWithGlobalHandler {
            roomServer.observeJoinRoom().collect {
                // The stored result is updated before listeners hear of the join and before chat
                // is started from it.
                joinResult.updateRoomServerResponse(it.result)
                joinRoomSuccessFlow.emit(it.result)
                if (!joinResult.disableWxFeature) {
                    // A room reconnect triggers a chat reconnect; a fresh join starts chat with
                    // the chat agents.
                    if (it.result.isReconnect) {
                        reconnectChatServer()
                    } else {
                        connectChatAgents()
                    }
                }
            }
        }
    }


    fun stopServers() {
        roomServer.leaveRoom()
        chatServer.leaveRoom()
    }

    fun setRoomId(roomID: String) {
        roomServer.updateCurrentRoomID(roomID)
        chatServer.updateCurrentRoomID(roomID)
    }

    fun release() {
        disconnectRoomServer()
        disconnectChatServer()
        // Cancelling this scope also ends the chatScope collectors, because their job is its
        // child.
        coroutineScope.cancel()
    }

    private fun disconnectChatServer() {
        chatServer.release()
        chatSwitchClassHandler?.destroy()
    }

    private fun disconnectRoomServer() {
        roomServer.release()
    }

    private fun connectChatAgents() {
        // Chat starts from joinResult.copy() and a list built from its chatAgents, and reports
        // errors through forwardError.
        val result = joinResult.copy()
        val chatAgents = result.chatAgents.toList()
        chatServer.startRoomServer(result, chatAgents, userModel, {
            forwardError(it)
        })
    }

    private fun forwardError(error: V5Error) {
        onErrorBlock(error)
    }

    private fun forwardErrorTo(onError: (V5Error) -> Unit, error: V5Error) {
        onError(error)
    }

    private fun reconnectChatServer() {
        chatServer.reconnect()
    }

    /** joinRoom, telling onStatus of each status change of the room socket. */
    fun connect(result: JoinRoomResult, userModel: UserModel, onError: (V5Error) -> Unit, onStatus: (Status) -> Unit) {
        // Set before joinRoom starts the socket, so the first status changes are reported as well.
        roomServer.onStatus = onStatus
        joinRoom(result, userModel, onError)
    }

    fun joinRoom(
        result: JoinRoomResult,
        userModel: UserModel,
        onError: (V5Error) -> Unit
    ) {
        joinResult = result
        // The stored user is copyAll of the argument, while startRoomServer below receives the
        // argument itself.
        this.userModel = userModel.copyAll()
        onErrorBlock = onError
        // Chat is wired before the room server starts, so its collectors exist when the room's
        // join arrives.
        if (!result.disableWxFeature) {
            initChatServer()
        }
        // Room errors go straight to this call's onError rather than through onErrorBlock.
        roomServer.startRoomServer(
            result, result.agents.toList(), userModel
        ) { forwardErrorTo(onError, it) }
    }
}
