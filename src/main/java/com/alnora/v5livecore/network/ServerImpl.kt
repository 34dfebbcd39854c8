/*
 * Keeps one live-room connection over a websocket, sends RPC requests on it and routes incoming
 * broadcasts to typed shared flows. startRoomServer must run first: it stores the join result, a
 * copy of the user, the error callback and the room ID, then sets up and connects the socket.
 * Every outgoing request goes through send, which stamps it with the current room ID. Incoming
 * broadcasts pass the interceptors in list order, then the room-ID filter, then are parsed with
 * the TypeToken registered for their method and emitted on that method's flow; custom data values
 * are routed by key through a second registry. release destroys the socket, clears both registries
 * and cancels the scope, so the instance cannot be reused.
 */
package com.alnora.v5livecore.network

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.CustomData
import com.alnora.v5livecore.model.CustomDataItem
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.TextMessageContent
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.model.ws.request.JoinRoomRequest
import com.alnora.v5livecore.model.ws.request.QueryCustomDataRequest
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.ChatMessageBroadcast
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * 直播间RoomServer
 */
internal class ServerImpl(val config: ConnectionConfig = ConnectionConfig())
    : IServer, WebsocketRoomServerListener {
    /**
     * Errors are dropped until startRoomServer replaces this with the caller's callback.
     */
    private var onErrorBlock: (V5Error) -> Unit = ::ignoreInitError
    /**
     * Set only in startRoomServer; createJoinRoomRequest and debugLogToUI read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userModel: UserModel
    /**
     * Built on first use, so the socket reads config only once the room server is started.
     */
    private val websocket by lazy { WebsocketRoomServer(config) }
    /**
     * Set only in startRoomServer; onLoginSuccess and createJoinRoomRequest depend on it.
     */
    private lateinit var joinRoomResult: JoinRoomResult

    //当前房间ID
    private var currentRoomID: String? = null
    /**
     * Starts at IDLE and changes only in onStatusChanged.
     */
    private val statusFlow = MutableStateFlow(ServerStatus.IDLE)
    /** Told of each status change of the socket. */
    var onStatus: ((Status) -> Unit)? = null
    /**
     * Checked front to back; the first interceptor that returns true stops the rest, and the
     * broadcast is not dispatched.
     */
    private val broadcastInterceptorList = mutableListOf<BroadcastInterceptor>()
    /**
     * Methods whose broadcasts skip the room-ID check in shouldIgnoreBroadcast; duplicates are
     * kept and it is emptied only by release.
     */
    private val broadcastFilterWhiteList = mutableListOf<String>()
    /**
     * SupervisorJob keeps one failed child from cancelling the collector started in init. The
     * scope is cancelled in release.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + CoroutineName("RoomServerCoroutine") + Dispatchers.IO)

    /**
     * Passed to interceptors, so they can push a broadcast into normal dispatch after transforming
     * or delaying it.
     */
    private val broadcastDispatcher by lazy {
        object : BroadcastDispatcher {
            override suspend fun dispatchBroadcast(rpcResponse: RPCResponse<*>) {
                // Emits the response object itself without parsing it again.
                this@ServerImpl.dispatchBroadcast(rpcResponse)
            }

            override suspend fun dispatchBroadcastMessage(rpcResponse: RPCResponse<*>, message: String) {
                this@ServerImpl.dispatchBroadcastMessage(rpcResponse, message)
            }
        }
    }

    //加入房间成功
    private val joinRoomSuccessFlow: MutableSharedFlow<RPCResponse<JoinRoomResponse>> by lazy {
        // There is no replay, so results emitted while nothing is collecting are lost.
        MutableSharedFlow<RPCResponse<JoinRoomResponse>>()
    }

    override fun observeJoinRoom(): Flow<RPCResponse<JoinRoomResponse>> {
        return joinRoomSuccessFlow
    }

    //房间广播消息Flow
    private val broadcastFlowMap = ConcurrentHashMap<String, Pair<Flow<Any>, TypeToken<out Any>>>()

    /**
     * 接收自定义json消息
     */
    private val customMessageFlow: MutableSharedFlow<RPCResponse<JsonObject?>> by lazy {
        // Being lazy, this enters "customMessage" in broadcastFlowMap only when first read, which
        // happens the first time a custom message response arrives.
        registerBroadcastFlow<JsonObject?>(
            "customMessage",
            object : TypeToken<RPCResponse<JsonObject?>>() {}
        )
    }

    /**
     * 接收自定义Json广播消息
     */
    override fun observeJsonMessages(): Flow<RPCResponse<JsonObject?>> {
        // Reading customBroadcastFlow here is what first registers "customBroadcast"; until then
        // such broadcasts find no map entry and are dropped.
        return customBroadcastFlow
    }

    /**
     * 接收自定义json广播消息
     */
    private val customBroadcastFlow: MutableSharedFlow<RPCResponse<JsonObject?>> by lazy {
        registerBroadcastFlow<JsonObject?>(
            "customBroadcast",
            object : TypeToken<RPCResponse<JsonObject?>>() {}
        )
    }

    //自定义消息发送时间记录(ms), 用于频率限制
    private val customMessageSendRateLimitList: MutableList<Long> = mutableListOf()

    //房间custom data Flow
    private val customDataFlowMap = ConcurrentHashMap<String, Pair<Flow<Any>, TypeToken<out Any>>>()

    /**
     * 接收自定义data
     */
    private val customDataFlow: MutableSharedFlow<RPCResponse<CustomData>> by lazy {
        // Read in init, so "customData" broadcasts have a flow registered from construction
        // onward.
        registerBroadcastFlow<CustomData>(
            "customData",
            object : TypeToken<RPCResponse<CustomData>>() {}
        )
    }

    init {
        // Runs for the life of the scope and routes each received item by its key through
        // handleCustomData.
        coroutineScope.launchWithGlobalHandler {
            customDataFlow.map { it.result }.collect {
                handleCustomData(it)
            }
        }
    }

    /**
     * 开启房间服务器
     */
    fun startRoomServer(
        joinRoomResult: JoinRoomResult,
        agents: List<String>,
        userModel: UserModel,
        onError: (V5Error) -> Unit
    ) {
        // The fields are assigned before the socket is set up so that callbacks fired during
        // connection see them.
        this.joinRoomResult = joinRoomResult
        this.userModel = userModel.copyAll()
        this.onErrorBlock = onError
        this.currentRoomID = joinRoomResult.currentRoomID

        // This instance is the socket's listener for login, errors, status, timeouts and incoming
        // broadcasts.
        websocket.setUp(agents, joinRoomResult.sign, this)
        websocket.setNetworkStatusListener(object : NetworkStatusListener {
            override fun onNetworkStatusChanged(status: NetworkStatus) {
                when (status) {
                    NetworkStatus.Connected -> {
                        debugLogToUI("网络连接成功")

                    }

                    NetworkStatus.Disconnected -> {
                        debugLogToUI("网络断开")
                    }

                    NetworkStatus.WeakConnection -> {
                        debugLogToUI("网络差")
                    }
                }
            }

        })
        // Connecting comes last, after the listeners are in place.
        websocket.connectIfIdle()
    }

    /**
     * Changes the room ID that send stamps on requests and that shouldIgnoreBroadcast compares
     * against, without reconnecting.
     */
    fun updateCurrentRoomID(currentRoomID: String?) {
        this.currentRoomID = currentRoomID
    }

    override fun <T> registerBroadcastFlow(
        method: String,
        typeToken: TypeToken<RPCResponse<T>>,
        replay: Int
    ): MutableSharedFlow<RPCResponse<T>> {
        val flow = MutableSharedFlow<RPCResponse<T>>(replay = replay)
        // Registering the same method again replaces the entry, so the earlier flow stops
        // receiving.
        broadcastFlowMap[method] = flow to typeToken
        return flow
    }

    override fun <T : Any> registerCustomDataFlow(
        method: String,
        typeToken: TypeToken<T>,
        replay: Int
    ): MutableSharedFlow<T> {
        val flow = MutableSharedFlow<T>(replay = replay)
        // As with broadcasts, a repeated key replaces the earlier flow.
        customDataFlowMap[method] = flow to typeToken
        return flow
    }

    /**
     * 自定义消息发送频率控制
     * @Return false : 可发送
     * @Return true : 频率过高不能发送
     */
    private fun checkCustomMessageSendRateLimit(): Boolean {
        // Up to 10 sends in the last minute are always allowed, and 240 or more always refused. In
        // between, sends in the last second are counted. Example: 15 kept timestamps, 11 of them
        // within 1000 ms, gives sendInSecond = 11 > 10, so refused; with 10 it is accepted and
        // recorded. Refused attempts are not recorded.
        val current = System.currentTimeMillis()
        // Drops timestamps older than 60000 ms, so the list only covers the last minute.
        customMessageSendRateLimitList.removeAll { ms ->
            current - ms > TimeUnit.MINUTES.toMillis(1)
        }

        when {
            //周期时间内发送数量小于10, 可以继续发送
            customMessageSendRateLimitList.size < 10 -> {
                customMessageSendRateLimitList.add(current)
                return false
            }
            //周期时间内发送数量不小于240, 不能发送
            customMessageSendRateLimitList.size >= 240 -> return true
            else -> {
                var sendInSecond = 0
                //从最近一次发送往前统计1秒内的发送数量
                var index = customMessageSendRateLimitList.size - 1
                // Walks back from the newest entry and stops at the first entry older than one
                // second; this relies on the list being in time order.
                while (index >= 0 && current - customMessageSendRateLimitList[index] <= TimeUnit.SECONDS.toMillis(1)) {
                    sendInSecond++
                    index--
                }
                //每秒中发送数量大于10, 不能发送
                return if (sendInSecond > customTimeLimitSecNum) {
                    true
                } else {
                    customMessageSendRateLimitList.add(current)
                    false
                }
            }
        }
    }

    /**
     * 发送自定义消息
     * @param from 发送方用户信息
     * @param to 接收方用户id
     * @param forward 转发信息
     * @param params 消息内容
     */
    fun sendCustomMessage(
        from: UserModel,
        to: String,
        forward: String? = null,
        params: JsonObject
    ) {
        // No error callback is passed, so a message that is too long or too frequent is dropped
        // without notice.
        sendRateLimited(forward) {
            sendCustomMessageRequest(params, to, from, forward)
        }
    }

    private fun sendRateLimited(forward: String?, error: ((V5Error) -> Unit)? = null, send: () -> Unit) {
        // Length is measured in encoded bytes, not characters; the limit is 5 × 1024 = 5120 bytes.
        // It is checked before the rate limit so rejected messages use up no slot.
        if (forward != null && forward.toByteArray().size > 5 * 1024) {
            error?.invoke(V5Error(2200, "自定义消息过长"))
            return
        }
        // An accepted send is recorded inside the check itself.
        if (checkCustomMessageSendRateLimit()) {
            error?.invoke(V5Error(2400, "自定义消息发送过于频繁"))
            return
        }
        send.invoke()
    }

    private fun sendCustomMessageRequest(params: JsonObject, to: String, from: UserModel, forward: String?) {
        val request = RPCRequest<JsonObject>(
            method = "customMessage",
            params = params,
            toUserID = to,
            fromUserInfo = from
        ).apply {
            this.forward = forward
        }
        // A successful response is emitted on customMessageFlow; no error handler is given, so
        // failed sends are not reported.
        val callback = ResponseCallback<JsonObject?>(
            typeToken = object : TypeToken<RPCResponse<JsonObject?>>() {},
            success = ::handleCustomMessageResponse
        )
        send(request, callback)
    }

    /**
     * 处理自定义消息响应
     */
    private fun handleCustomMessageResponse(it: RPCResponse<JsonObject?>) {
        // Emitting needs a coroutine because the response callback is not suspending.
        coroutineScope.launchWithGlobalHandler {
            customMessageFlow.emit(it)
        }
    }

    /**
     * 发送自定义广播消息
     */
    override fun sendCustomBroadcast(
        from: UserModel,
        forward: String?,
        params: JsonObject,
        error: ((V5Error) -> Unit)?
    ) {
        sendRateLimited(forward, error) {
            sendCustomBroadcastRequest(params, from, error, forward)
        }
    }

    private fun sendCustomBroadcastRequest(
        params: JsonObject,
        from: UserModel,
        error: ((V5Error) -> Unit)?,
        forward: String?
    ) {
        val request = RPCRequest<JsonObject>(
            method = "customBroadcast",
            params = params,
            fromUserInfo = from
        ).apply {
            this.forward = forward
        }
        // Server-side errors go to the caller's optional callback; a success response is
        // discarded.
        val callback = ResponseCallback<JsonObject?>(
            typeToken = object : TypeToken<RPCResponse<JsonObject?>>() {},
            success = ::ignoreBroadcastResponse,
            error = { invokeErrorHandler(error, it) }
        )
        // A false from send means the socket did not take the request; that is reported as code
        // 2000.
        if (!send(request, callback)) {
            error?.invoke(V5Error(2000, "自定义广播发送失败"))
        }
    }

    /**
     * 发送自定义data
     */
    override fun <T> sendCustomData(data: CustomDataItem<T>) {
        // No callback is attached, so the result of storing the data is not observed here.
        val request = RPCRequest<CustomDataItem<T>>(
            method = "customData",
            params = data
        )
        sendRequest(request)
    }

    /**
     * 离开房间
     */
    fun leaveRoom() {
        // The empty Any() serves as the request's params.
        sendRequest(RPCRequest<Any>(method = "leaveRoom", params = Any()))
    }

    /**
     * 查询自定义属性
     */
    override fun queryCustomData(keyList: List<String>) {
        // Keys are sent as one comma-joined string, e.g. ["a","b"] becomes "a,b".
        val param = QueryCustomDataRequest(keys = keyList.joinToString(","))
        val request = RPCRequest<QueryCustomDataRequest>(
            method = "queryCustomData",
            params = param
        )
        // Query errors are ignored. Each returned item goes through the same key routing as pushed
        // custom data.
        val callback = ResponseCallback<List<CustomData>>(
            typeToken = object : TypeToken<RPCResponse<List<CustomData>>>() {},
            success = { handleCustomDataList(it.result) },
            error = ::ignoreQueryError
        )
        send(request, callback)
    }

    private fun handleCustomDataList(customDataList: List<CustomData>?) {
        coroutineScope.launchWithGlobalHandler {
            customDataList?.forEach { handleCustomData(it) }
        }
    }

    /**
     * 解析自定义data并分发到对应Flow
     */
    private suspend fun handleCustomData(data: CustomData) {
        // Keys without a registered flow are dropped. The value's JSON text is parsed with that
        // key's TypeToken, a null parse result ends the call, and parse errors are logged instead
        // of thrown.
        customDataFlowMap[data.key]?.let { (flow, typeToken) ->
            try {
                val result = JsonUtils.fromJson(data.value.toString(), typeToken) ?: return
                V5Logger.debug(logTag, "data = $result")
                // Only MutableSharedFlow entries can be emitted to; the cast is unchecked, so the
                // registered TypeToken must match the flow's element type.
                if (flow is MutableSharedFlow) {
                    (flow as MutableSharedFlow<Any>).emit(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                V5Logger.error(logTag, "custom data json parse fail: ${data.key} / ${data.value}")
            }
        }
    }

    /**
     * 当房间连接成功回调
     */
    override fun onLoginSuccess(result: RPCResponse<JoinRoomResponse>) {
        // The room ID is updated from the server response before the result is emitted, so
        // collectors that send right away use the new ID.
        coroutineScope.launchWithGlobalHandler {
            joinRoomResult.updateRoomServerResponse(result.result)
            currentRoomID = joinRoomResult.currentRoomID
            V5Logger.info(
                logTag,
                "onJoinRoomSuccess, roomID=${currentRoomID}, status=${result.result.status}, isReconnect=${result.result.isReconnect}"
            )
            joinRoomSuccessFlow.emit(result)
        }
    }

    /**
     * 房间服务连接失败错误回调
     */
    override fun onError(error: V5Error) {
        V5Logger.error(logTag, "onError: ${error.code} / ${error.message}")
        // Passes the error to the callback given in startRoomServer, or drops it if none was
        // given.
        onErrorBlock.invoke(error)
    }

    /**
     * websocket无响应回调
     */
    override fun onResponseTimeout(id: String, method: String) {
        debugLogToUI("id=$id method=$method 响应超时")
    }

    override fun onStatusChanged(status: Status) {
        // The state flow is updated before the onStatus callback runs.
        statusFlow.value = ServerStatus.of(status)
        onStatus?.invoke(status)
        when (status) {
            Status.Connected -> debugLogToUI("连接成功")
            Status.Reconnecting -> debugLogToUI("重连中")
            Status.Disconnected -> debugLogToUI("连接断开")
            else -> {}
        }
    }

    /**
     * 房间广播回调
     */
    override suspend fun processIncoming(response: RPCResponse<Any>, dataString: String) {
        // A consuming interceptor may still re-dispatch through broadcastDispatcher; otherwise the
        // broadcast stops here.
        if (shouldIntercept(dataString, response)) {
            V5Logger.debug("$logTag-BC", "Interceptor handler, $dataString")
            return
        }
        dispatchBroadcastMessage(response, dataString)
    }

    /**
     * 发送websocket消息
     */
    override fun <T> send(
        request: RPCRequest<T>,
        callback: ResponseCallback<*>?,
        ignoreOutputToConsole: Boolean
    ): Boolean {
        // Overwrites any room ID the caller set, so requests always carry this server's current
        // room.
        request.currentRoomID = currentRoomID
        return websocket.sendRequest(request, callback, ignoreOutputToConsole)
    }

    override fun <T> sendRequest(
        request: RPCRequest<T>,
        callback: ResponseCallback<*>?,
        ignoreOutputToConsole: Boolean
    ): Boolean {
        // Delegates to send, so the room ID is stamped the same way.
        return send(request, callback, ignoreOutputToConsole)
    }

    override fun connectionStateFlow(): Flow<ServerStatus> = statusFlow

    override fun queryActiveUsers() {
        sendRequest(RPCRequest<Any>(method = "queryActiveUsers", params = Any()))
    }

    /**
     * 添加广播消息拦截器
     */
    override fun registerBroadcastInterceptor(interceptor: BroadcastInterceptor, addFirst: Boolean) {
        // addFirst lets an interceptor run ahead of all those already registered.
        if (addFirst) {
            broadcastInterceptorList.add(0, interceptor)
        } else {
            broadcastInterceptorList.add(interceptor)
        }
    }

    private fun shouldIntercept(dataString: String, response: RPCResponse<Any>): Boolean {
        // any stops at the first interceptor that returns true, so later ones never see that
        // broadcast.
        return broadcastInterceptorList.any {
            it.intercept(dataString, response, broadcastDispatcher)
        }
    }

    /**
     * 当收到广播消息
     */
    private suspend fun dispatchBroadcast(response: RPCResponse<*>) {
        // Same room-ID filter as dispatchBroadcastMessage.
        if (shouldIgnoreBroadcast(
                response.currentRoomID,
                response.method
            )
        ) {
            V5Logger.debug(
                "$logTag-BC",
                "CurrRoomID un match, Curr RoomID:$currentRoomID; Broadcast RoomID: ${response.currentRoomID}, Method: ${response.method}"
            )
            return
        }
        // Emits the response as is, without parsing, so its runtime type must suit the flow
        // registered for its method.
        broadcastFlowMap[response.method]?.let { (flow, _) ->
            if (flow is MutableSharedFlow) {
                V5Logger.debug("$logTag-Disp", "onDispatch ${JsonUtils.toJson(response)}")
                (flow as MutableSharedFlow<Any>).emit(response)
            }
        }
    }

    private fun shouldIgnoreBroadcast(fromRoomID: String?, method: String?): Boolean {
        // Example: with filterByRoomID on and currentRoomID "r1", a broadcast from "r2" for a
        // method not on the list is ignored. A null room ID on both sides counts as a match.
        if (!config.filterByRoomID) return false
        if (!method.isNullOrEmpty() && broadcastFilterWhiteList.contains(method)) return false
        return fromRoomID != currentRoomID
    }

    /**
     * 广播消息过滤
     * @param method 广播指令
     */
    override fun acceptFromAnyRoom(method: String) {
        broadcastFilterWhiteList.add(method)
    }

    /**
     * 分发房间广播消息
     */
    private suspend fun dispatchBroadcastMessage(
        response: RPCResponse<*>,
        dataString: String,
    ) {
        if (shouldIgnoreBroadcast(
                response.currentRoomID,
                response.method
            )
        ) {
            V5Logger.debug(
                "$logTag-BC",
                "CurrRoomID un match, Curr RoomID:${currentRoomID}; Broadcast RoomID: ${response.currentRoomID}, Method: ${response.method}"
            )
            return
        }
        V5Logger.debug("$logTag-Disp", dataString)
        broadcastFlowMap[response.method]?.let { (flow, typeToken) ->
            val result = JsonUtils.fromJson(dataString, typeToken)
            if (result != null && flow is MutableSharedFlow) {
                (flow as MutableSharedFlow<Any>).emit(result)
            }
        }

    }

    override fun queryAllCustomData() {
        // Copies the key set of the custom data registry into a list for the query.
        val keyList = customDataFlowMap.keys()
        queryCustomData(Collections.list(keyList))
    }

    /**
     * Needs startRoomServer to have run, since it reads joinRoomResult and userModel.
     */
    override fun createJoinRoomRequest(): RPCRequest<Any> {
        val joinRoomRequest = JoinRoomRequest()
        joinRoomRequest.appID = joinRoomResult.appID
        joinRoomRequest.roomID = joinRoomResult.userRoomID
        joinRoomRequest.token = joinRoomResult.sign
        joinRoomRequest.user = userModel
        joinRoomRequest.version = "0.4.33"
        return RPCRequest(
            method = "joinRoom",
            params = joinRoomRequest
        )
    }

    /**
     * hashCode tells apart log lines from several server instances.
     */
    private val logTag get() = "yaww-${config.name}Server-${hashCode()}"

    private fun stopRoomServer() {
        websocket.destroy()
    }

    /**
     * 停止房间服务并释放资源
     */
    fun release() {
        // The socket is destroyed first so no further callbacks reach the cleared maps; cancelling
        // the scope last means later launches on it do not run.
        stopRoomServer()
        broadcastFlowMap.clear()
        customDataFlowMap.clear()
        broadcastInterceptorList.clear()
        broadcastFilterWhiteList.clear()
        coroutineScope.cancel()
    }

    fun reconnect() {
        websocket.reconnect()
    }

    private fun debugLogToUI(message: String) {
        // Only in debug mode: a fake "sendMessage" broadcast is built with the local user as
        // sender and the current room ID, so status text shows in chat through the normal dispatch
        // path and passes the room filter.
        if (LiveSDK.isDebug()) {
            V5Logger.debug("$logTag-ResponseTimeout", "show message: $message")

            val messageContent = TextMessageContent("[测试信息] $message")
            val json = JsonUtils.toJson(messageContent)
            val messageJson = JsonUtils.fromJson(json, JsonObject::class.java)
            val id = UUID.randomUUID().toString().replace("-", "")
            val liveMessage = LiveMessage(
                conversationID = "",
                contentType = MsgType.TEXT,
                content = messageJson
            )
            // A local message has no server ID, so its local ID is used as its ID.
            liveMessage.id = liveMessage.localId
            liveMessage.msgStatus = MsgStatus.SENT

            val chatMessageBroadcast = ChatMessageBroadcast(
                id = id,
                message = liveMessage,
                from = userModel
            )
            val rpcResponse = RPCResponse(
                id = -1,
                result = chatMessageBroadcast
            )
            rpcResponse.currentRoomID = currentRoomID
            rpcResponse.method = "sendMessage"
            coroutineScope.launchWithGlobalHandler {
                val dataString = JsonUtils.toJson(rpcResponse)
                dispatchBroadcastMessage(rpcResponse, dataString)
            }
        }
    }

    companion object {

        /**
         * Per-second limit: more than this many sends in the last second is refused once 10 or
         * more sends fall in the last minute.
         */
        private const val customTimeLimitSecNum = 10

        private fun ignoreInitError(it: V5Error) {}

        private fun ignoreQueryError(it: V5Error) {}

        private fun invokeErrorHandler(function: ((V5Error) -> Unit)?, it: V5Error) {
            function?.invoke(it)
        }

        private fun ignoreBroadcastResponse(it: RPCResponse<JsonObject?>) {}

    }

}
