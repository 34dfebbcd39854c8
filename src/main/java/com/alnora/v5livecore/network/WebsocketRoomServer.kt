/*
 * Keeps one OkHttp WebSocket to a room server, cycling through the backup agent URLs and sending a
 * join-room RPC once each socket opens, then a ping every 10 seconds. sendRequest gives each
 * request a reply flow and a timeout job, both keyed by the request id, and onMessage parses each
 * frame, passes broadcasts to the listener and hands replies to the matching flow. Socket
 * failures, join errors and timeouts, repeated heartbeat failures and network changes all lead to
 * reconnect. reconnect closes the old socket, waits a random delay, arms a 5 s timer and connects
 * to the next agent. setUp must run before the first connect because nextUrl reads the agent list
 * and token, and destroy cancels the scope and unregisters the network listener.
 */
package com.alnora.v5livecore.network

import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.util.NetworkUtils
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithHandler
import com.alnora.v5livecore.utils.rpcToV5Error
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebsocketRoomServer(
    private val connectionConfig: ConnectionConfig
) : WebSocketListener() {

    /**
     * Recomputed on every access; the hashCode keeps log lines from separate instances apart.
     */
    private val logTag: String
        get() = "acme-WS-${connectionConfig.tag}-${hashCode()}"

    /**
     * Set by setUp and appended as a query parameter by nextUrl on every connect.
     */
    private var token: String? = null

    /**
     * The only socket whose callbacks are acted on. connect writes it under the instance lock, and
     * closeConnection nulls it so that later callbacks from the closed socket count as stale.
     */
    private var webSocket: WebSocket? = null

    private var listener: WebsocketRoomServerListener? = null
    private var networkStatusListener: NetworkStatusListener? = null
    private var heartBeatJob: Job? = null
    /**
     * Counts consecutive heartbeat failures; a ping reply or closeConnection resets it.
     */
    private var sendHeartErrorCount = 0
    /**
     * Counts reconnect attempts since the last successful join; with limited reconnects it is
     * compared against the number of agents.
     */
    private var reconnectCount = 0
    /**
     * Null until onOpen or a network callback sets it; only false makes reconnect give up at once.
     */
    private var networkConnected: Boolean? = null
    /**
     * Together with joinRoomError this picks the error code reported when reconnecting gives up; a
     * successful join clears both.
     */
    private var reconnectReason: ReconnectReason? = null
    private var joinRoomError: V5Error? = null
    /**
     * Becomes true after the first successful join, so every later join is reported with
     * isReconnect set.
     */
    private var hasSuccess = false

    /**
     * SupervisorJob keeps one failed child, such as a response timer, from cancelling the
     * heartbeat or the others; destroy cancels the whole scope.
     */
    private val coroutineScope = CoroutineScope(
        SupervisorJob() + CoroutineName("WebsocketRoomServerCoroutine") + Dispatchers.Default
    )

    private val backupAgents = mutableListOf<String>()

    /**
     * Starts at -1 so that the first nextUrl call picks index 0.
     */
    private var currentAgentIndex = -1

    private var status: Status = Status.Idle

    /**
     * Supplies ids only for requests that arrive with id 0, and keeps counting across reconnects.
     */
    private val rpcRequestId = AtomicInteger(0)
    /**
     * Maps the request id to the reply flow and the TypeToken used to parse the typed reply. An
     * entry leaves on reply, on timeout, on send failure or in closeConnection.
     */
    private val responseFlowMap: ConcurrentHashMap<String, Pair<Flow<Any?>, TypeToken<*>>> =
        ConcurrentHashMap()
    /**
     * Holds timeout jobs keyed by request id; the reconnect timer uses the fixed key "-1000" in
     * the same map.
     */
    private val responseTimeoutMap: ConcurrentHashMap<String, Job> =
        ConcurrentHashMap()

    /**
     * OkHttp calls this for every socket it creates, on its own threads, so each callback first
     * checks which socket fired.
     */
    private val webSocketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // onOpen (OkHttp's thread) can run before connect() has stored the new socket, so it
            // waits for connect() (the lock), and a socket no longer current is ignored.
            if (webSocket != synchronized(this@WebsocketRoomServer) { this@WebsocketRoomServer.webSocket }) return
            // This cancels the 5 s reconnect timer started by reconnect().
            cancelReconnectTimer()
            // Only fills an unknown state, so a false set by the network callback is not
            // overwritten here.
            if (networkConnected == null) {
                networkConnected = true
            }
            startHeartBeat()
            // The heartbeat is started before the join request goes out, so pings run even while
            // login is pending.
            doLogin()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {

            // Status is Idle before the first connect and after destroy, and any frame arriving
            // then is dropped.
            if (status == Status.Idle) {
                V5Logger.instance.debug("$logTag-OnMessage", "already invoke close $text")
                return
            }

            if (webSocket != this@WebsocketRoomServer.webSocket) {
                V5Logger.instance.error(
                    "$logTag-OnMessage",
                    "websocket is old, old: $webSocket ; new: ${this@WebsocketRoomServer.webSocket} ; $text "
                )
                return
            }

            // Parsed with an Any payload only to read the id, method, broadcast flag and error. A
            // reply is parsed again below with its caller's TypeToken.
            val response =
                JsonUtils.fromJson<RPCResponse<Any>>(text, object : TypeToken<RPCResponse<Any>>() {})
            // Parsing happens on the socket thread, but dispatch and the suspending emit run in
            // the scope, so the reader is never blocked.
            // Each message starts on the socket thread, in the order received, and a reply's callback
            // runs at once (sendRequest), so a reply cannot overtake a broadcast received before it (or
            // the reverse) and let an old state win.
            coroutineScope.launchWithHandler(start = CoroutineStart.UNDISPATCHED) {

                if (response.isBroadcast) {
                    listener?.processIncoming(response, text)
                } else {
                    // A ping reply resets the failure count whether or not it reports success.
                    if (response.requestMethod == "ping") {
                        V5Logger.instance.verbose("$logTag-Pong", text)
                        resetHeartErrorCount()
                    } else {
                        V5Logger.instance.debug("$logTag-Response", text)
                    }

                    // rpcErrorFilter decides whether an error reply is also raised through
                    // listener.onError. Either way the reply still reaches its request's flow, so
                    // the caller's failure callback runs as well. For example, method "m" with
                    // error code 5 and message "x" gives V5Error(8000, "m x（8000-5）").
                    if (!response.isSuccess) {
                        if (connectionConfig.rpcErrorFilter.invoke(response.error!!)) {
                            listener?.onError(
                                V5Error(
                                    8000,
                                    "${response.requestMethod} ${response.error!!.message}（8000-${response.error!!.code}）"
                                )
                            )
                        }
                    }

                    // Removing the entry means a second reply with the same id finds nothing.
                    val flowAndToken = responseFlowMap.remove(response.id.toString())

                    flowAndToken?.let {
                        val flow = it.first
                        val typeToken = it.second

                        @Suppress("UNCHECKED_CAST")
                        val data: Any? = JsonUtils.fromJson(text, typeToken)
                        // If the typed parse yields null nothing is emitted, and the request ends
                        // through its timeout instead.
                        if (data != null && flow is MutableSharedFlow<*>) {
                            (flow as MutableSharedFlow<Any?>).emit(data)
                        }
                    }
                }

            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            //连接失败（网络原因，dns解析，Timeout）
            V5Logger.instance.error(
                "$logTag-onFailure",
                "wb failure ${t.printStackTrace()} /${t.message}/ ${this@WebsocketRoomServer.webSocket}"
            )

            // After destroy only the reconnect timer is stopped, and no reconnect starts.
            if (status == Status.Idle) {
                cancelReconnectTimer()
                return
            }

            // A failure from any socket other than the one held, including after closeConnection
            // has nulled it, is stale.
            if (webSocket != this@WebsocketRoomServer.webSocket) {
                V5Logger.instance.error(
                    "$logTag-onFailure",
                    "websocket is old, old: $webSocket ; new: ${this@WebsocketRoomServer.webSocket} "
                )
                return
            }
            // Cancels the pending reconnect timer first so it cannot start a second reconnect for
            // the same failure.
            cancelReconnectTimer()
            setStatus(Status.Error)
            reconnectReason = ReconnectReason.OnFailure
            reconnect()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            // Only abnormal closes are logged; reconnection is driven by onFailure, the timers and
            // the network callbacks.
            if (code != 1000) {
                V5Logger.instance.error("$logTag", "onClosed code=$code, reason=$reason")
            }
        }

    }

    /**
     * Lazy, so init and destroy register and unregister the same instance.
     */
    private val networkChangeListener by lazy {
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                networkConnected = false
                networkStatusListener?.onNetworkStatusChanged(NetworkStatus.Disconnected)
            }

            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                networkConnected = true
                V5Logger.instance.debug(logTag, "rs reconnect onConnected networkType=$networkType")
                networkStatusListener?.onNetworkStatusChanged(NetworkStatus.Connected)
                // A network comeback triggers reconnect unless already Connected, and reconnect
                // itself returns early when Idle or already connecting.
                if (status == Status.Connected) {
                    V5Logger.instance.debug(logTag, "return, already connected: $status")
                    return
                }
                reconnect()
            }
        }
    }

    init {
        NetworkUtils.registerNetworkStatusChangedListener(networkChangeListener)
    }

    /**
     * Replaces the agent list, token and listener; the new values are used from the next connect.
     */
    fun setUp(backupAgents: List<String>, sign: String, listener: WebsocketRoomServerListener) {
        this.backupAgents.clear()
        this.backupAgents.addAll(backupAgents)

        token = sign
        this.listener = listener
    }

    /**
     * 重置心跳失败计数
     */
    private fun resetHeartErrorCount() {
        sendHeartErrorCount = 0
    }

    /**
     * Replaces any timer already running for this id. On expiry it drops the reply flow first, so
     * a late reply is ignored, and then runs the callback.
     */
    private fun startResponseTimer(
        requestID: String,
        method: String,
        timeout: Long,
        timeoutCallback: (() -> Unit)? = null
    ) {
        responseTimeoutMap[requestID]?.cancel()
        responseTimeoutMap[requestID] = coroutineScope.launchWithHandler {
            delay(timeout)
            responseFlowMap.remove(requestID)
            V5Logger.instance.error("$logTag-ResponseTimeout", "requestID=$requestID, method=$method, response timeout")
            timeoutCallback?.invoke()
        }
    }

    fun setNetworkStatusListener(listener: NetworkStatusListener) {
        this.networkStatusListener = listener
    }

    /**
     * 连接
     */
    private fun connect() = synchronized(this) {
        // Written under the same lock onOpen reads with, so onOpen sees the socket it belongs to.
        webSocket = NetworkManager.instance
                .okHttpClient
                .newWebSocket(
                        Request.Builder()
                                .url(nextUrl())
                                .build(),
                        webSocketListener
                )
    }

    /**
     * Starts from any status except Connecting or Reconnecting, including Connected and Error.
     */
    fun connectIfIdle() {
        if (status != Status.Connecting && status != Status.Reconnecting) {
            setStatus(Status.Connecting)
            connect()
        } else {
            V5Logger.instance.error(logTag, "already connecting $status")
        }
    }

    /***
     * 关闭链接
     */
    private fun closeConnection() {
        // Stops the heartbeat, reply timers and reconnect timer, closes the socket with code 1000
        // and drops the reference. Any callback from that socket is then stale.
        V5Logger.instance.debug(logTag, "close")
        stopHeartBeat()
        sendHeartErrorCount = 0
        // cancelResponseTimer removes entries during this loop, which ConcurrentHashMap's weakly
        // consistent key iteration allows.
        for (key in responseTimeoutMap.keys) {
            cancelResponseTimer(key)
        }
        responseFlowMap.clear()
        webSocket?.close(1000, "")
        webSocket = null
        cancelReconnectTimer()
    }

    private fun nextUrl(): String {
        // The index wraps around; with three agents successive connects use 0, 1, 2, 0.
        currentAgentIndex += 1
        if (currentAgentIndex >= backupAgents.size) {
            currentAgentIndex = 0
        }
        val url = backupAgents[currentAgentIndex]
        V5Logger.instance.info(logTag, "connect index= $currentAgentIndex, url: $url")
        // For example, an agent "<agent>" becomes "<agent>?token=<sign>".
        // An agent that already has a query gets "&token=<sign>".
        return "$url${if ('?' in url) '&' else '?'}token=$token"
    }

    fun destroy() {
        // The status is set to Idle after closing, so onMessage and onFailure ignore anything
        // still arriving, and the scope is then cancelled, so no new coroutine runs.
        closeConnection()
        setStatus(Status.Idle)
        coroutineScope.cancel()
        responseFlowMap.clear()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkChangeListener)
        networkConnected = null
    }

    private fun doLogin() {
        // With no listener, or a null request, no join is sent and the status stays as it was.
        val request = listener?.createJoinRoomRequest()
        if (request != null) {
            sendRequest(
                request,
                ResponseCallback(
                    typeToken = object :
                        TypeToken<RPCResponse<JoinRoomResponse>>() {},
                    success = { result -> onJoinRoomSuccess(result) },
                    error = { error -> onJoinRoomError(error) },
                    timeoutCallback = { onJoinRoomTimeout() }
                )
            )
        }
    }

    private fun onJoinRoomSuccess(result: RPCResponse<JoinRoomResponse>) {
        joinRoomError = null
        reconnectReason = null
        reconnectCount = 0
        // Read before hasSuccess is set below, so the first join reports false and every later one
        // true.
        result.result.isReconnect = hasSuccess
        listener?.onLoginSuccess(result)
        setStatus(Status.Connected)
        hasSuccess = true
    }

    private fun onJoinRoomError(error: V5Error) {
        // shouldStopReconnect separates errors that end the session, reported once with no retry,
        // from errors that go through reconnect and are kept for choosing the error code.
        if (connectionConfig.reconnectConfig.shouldStopReconnect(error)) {
            reconnectCount = 0
            setStatus(Status.Disconnected)
            closeConnection()
            listener?.onError(error)
        } else {
            joinRoomError = error
            setStatus(Status.Error)
            reconnect()
        }
    }

    private fun onJoinRoomTimeout() {
        setStatus(Status.Error)
        reconnectReason = ReconnectReason.Timeout
        reconnect()
    }

    /**
     * The first ping goes out 10 s after the socket opens, and pings do not wait for the previous
     * reply.
     */
    private fun startHeartBeat() {
        heartBeatJob?.cancel()
        heartBeatJob =
            coroutineScope.launchWithHandler {
                while (isActive) {
                    delay(TimeUnit.SECONDS.toMillis(10))

                    val request = RPCRequest<Any>("ping", Any())
                    sendRequest(
                        request,
                        ResponseCallback(
                            typeToken = object : TypeToken<RPCResponse<Any>>() {},
                            success = {},
                            error = { handleHeartbeatTimeout() },
                            timeoutCallback = { handleHeartbeatTimeout() }
                        ),
                        false
                    )
                }
            }
    }

    /**
     * With maxHeartbeatFailures at 3, the first and second failures report WeakConnection and the
     * third starts reconnect. An error reply and a timeout both count.
     */
    private fun handleHeartbeatTimeout() {
        sendHeartErrorCount++
        if (sendHeartErrorCount >= connectionConfig.maxHeartbeatFailures) {
            reconnectReason = ReconnectReason.Timeout
            reconnect()
        } else {
            networkStatusListener?.onNetworkStatusChanged(NetworkStatus.WeakConnection)
        }
    }

    private fun stopHeartBeat() {
        heartBeatJob?.cancel()
    }

    private fun startReconnectTimer() {
        cancelReconnectTimer()
        V5Logger.instance.debug(logTag, "start ws reconnect timer")
        // Runs on the response-timer machinery under the fixed key "-1000" with 5000 ms, so
        // cancelReconnectTimer and closeConnection stop it.
        startResponseTimer("-1000", "reconnect_timeout", 5000L) {
            onReconnectTimeout()
        }
    }

    private fun onReconnectTimeout() {
        V5Logger.instance.debug(logTag, "ws reconnect timeout, try reconnect")
        setStatus(Status.Error)
        reconnectReason = ReconnectReason.OnFailure
        reconnect()
    }

    fun reconnect() {
        V5Logger.instance.debug(
            logTag,
            "reconnect network.isConnected=${NetworkUtils.isConnected()}, networkConnected=$networkConnected, ws.status=${status}"
        )
        // A known network loss ends the session at once, without reporting an error; the network
        // callback's onConnected later calls reconnect again.
        if (networkConnected == false) {
            reconnectCount = 0
            setStatus(Status.Disconnected)
            closeConnection()
            return
        }

        if (!connectionConfig.reconnectConfig.unlimited) {
            // With two agents, the first and second calls reconnect, and the third gives up and
            // reports an error code. With unlimited reconnects this check is skipped.
            if (reconnectCount >= backupAgents.size) {
                reconnectCount = 0
                setStatus(Status.Disconnected)
                closeConnection()

                // The codes map as: no reason gives 1003; OnFailure with a join error gives 7001
                // and without one 7000; Timeout with a join error gives 7003 and without one 7002.
                val errorCode = when {
                    reconnectReason == null -> 1003
                    reconnectReason == ReconnectReason.OnFailure && joinRoomError != null -> 7001
                    reconnectReason == ReconnectReason.OnFailure && joinRoomError == null -> 7000
                    joinRoomError != null -> 7003
                    else -> 7002
                }

                listener?.onError(
                    V5Error(
                        errorCode,
                        "重连失败"
                    )
                )
                return
            }
        }

        if (status == Status.Idle) {
            V5Logger.instance.debug(logTag, "already close: $status")
            return
        }

        // The check and the status change happen together under the lock, so two concurrent
        // callers cannot both start a reconnect.
        synchronized(this) {
            if (status == Status.Reconnecting || status == Status.Connecting) {
                V5Logger.instance.debug(logTag, "already connecting: $status")
                return
            }

            setStatus(Status.Reconnecting)
        }
        reconnectCount += 1
        // Closing, waiting and connecting run off the calling thread; the status is already
        // Reconnecting, so calls during the delay return early.
        coroutineScope.launchWithHandler {
            closeConnection()
            delay(randomReconnectDelay())
            // The timer starts before connect(), so an early onOpen can cancel it.
            startReconnectTimer()
            connect()
        }
    }

    private fun randomReconnectDelay(): Long {
        // maxDelay is exclusive, and Random.nextLong throws if maxDelay is not greater than
        // minDelay; minDelay is used then.
        val (min, max) = connectionConfig.reconnectConfig.let { it.minDelay to it.maxDelay }
        return if (max > min) Random.nextLong(min, max) else min
    }

    /**
     * 取消重连定时器
     */
    private fun cancelReconnectTimer() {
        cancelResponseTimer("-1000")
    }

    private fun setStatus(value: Status) {
        // Listeners are notified on whatever thread changed the status.
        V5Logger.instance.info(logTag, "status: $value")
        status = value
        this@WebsocketRoomServer.listener?.onStatusChanged(value)
    }

    /**
     * 发送请求
     * @param request Request 请求内容
     * @param callback ResponseCallback? 回调相关定义，可空
     * @param ignoreOutputToConsole Boolean 是否跳过控制台日志输出
     * @param timeout Long 请求超时时间
     * @return Boolean 是否发送成功
     */
    fun <T, Resp> sendRequest(
        request: RPCRequest<T>,
        callback: ResponseCallback<Resp>? = null,
        ignoreOutputToConsole: Boolean = false,
        timeout: Long = connectionConfig.requestTimeout
    ): Boolean {
        // A caller-set id is kept as it is; only id 0 gets a generated one.
        if (request.id == 0) {
            request.id = rpcRequestId.getAndIncrement()
        }

        val text = JsonUtils.toJson(request)

        if (!ignoreOutputToConsole) {
            if (request.method == "ping") {
                V5Logger.instance.verbose("$logTag-send", text)
            } else {
                V5Logger.instance.debug("$logTag-send", text)
            }
        }

        var result = false

        // Without a callback, nothing is registered, so any reply is only logged and dropped in
        // onMessage.
        callback?.let { it ->
            val (typeToken, successCallback, failureCallback, timeoutCallback) = it
            // There is one flow per request. Its collector cancels the timeout before invoking the
            // success or failure callback.
            // Replay 1, as a reply can be emitted before this collector subscribes.
            val flow = MutableSharedFlow<RPCResponse<Resp>>(replay = 1)
            // Unconfined runs the collector at once on the caller's thread until it suspends in
            // first(). withTimeoutOrNull then gives null on timeout, leaving the timeout callback
            // to the separate timer.
            coroutineScope.launchWithHandler(Dispatchers.Unconfined) {
                withTimeoutOrNull(timeout) { flow.first() }?.let { response ->
                    cancelResponseTimer(response.id.toString())
                    if (response.isSuccess) {
                        successCallback?.invoke(response)
                    } else {
                        failureCallback?.invoke(response.error!!.rpcToV5Error())
                    }
                }
            }

            // Registered before sending, so even a very fast reply finds its flow.
            responseFlowMap[request.id.toString()] = Pair(flow, typeToken)

            startResponseTimer(request.id.toString(), request.method, timeout) {
                timeoutCallback?.invoke()
            }
        }

        // False when there is no current socket or OkHttp refuses the message.
        result = webSocket?.send(text) ?: false

        if (!result) {
            V5Logger.instance.error(
                "$logTag-send",
                "信令发送失败 id=${request.id}，method=${request.method}"
            )

            // On failure the request is unregistered and its error callback gets V5Error 101, and
            // then reconnect is tried.
            responseFlowMap.remove(request.id.toString())
            cancelResponseTimer(request.id.toString())
            callback?.error?.invoke(V5Error(101, "信令发送失败 ${request.method}"))

            reconnect()
        }

        return result
    }

    private fun cancelResponseTimer(requestId: String) {
        // Removes and cancels in one step; an unknown id does nothing.
        responseTimeoutMap.remove(requestId)?.cancel()
    }
}
