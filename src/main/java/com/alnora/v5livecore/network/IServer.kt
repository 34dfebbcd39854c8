package com.alnora.v5livecore.network

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.CustomDataItem
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface IServer {
    /** Asks for every custom-data key a flow is registered for. */
    fun queryAllCustomData()

    fun <T> send(
        rpcRequest: RPCRequest<T>,
        responseCallback: ResponseCallback<*>? = null,
        ignoreOutputToConsole: Boolean = false
    ): Boolean

    fun <T> sendRequest(
        rpcRequest: RPCRequest<T>,
        responseCallback: ResponseCallback<*>? = null,
        ignoreOutputToConsole: Boolean = false
    ): Boolean

    fun <T> sendCustomData(element: CustomDataItem<T>)

    fun sendCustomBroadcast(
        from: UserModel,
        forward: String? = null,
        params: JsonObject,
        error: ((V5Error) -> Unit)? = null
    )

    fun observeJsonMessages(): Flow<RPCResponse<JsonObject?>>

    fun observeJoinRoom(): Flow<RPCResponse<JoinRoomResponse>>

    /** Connection state of this server's socket. */
    fun connectionStateFlow(): Flow<ServerStatus>

    fun registerBroadcastInterceptor(interceptor: BroadcastInterceptor, addFirst: Boolean = false)

    fun <T> registerBroadcastFlow(
        method: String,
        typeToken: TypeToken<RPCResponse<T>>,
        replay: Int = 0
    ): MutableSharedFlow<RPCResponse<T>>

    /** Lets broadcasts of method through the room filter whatever their room ID. */
    fun acceptFromAnyRoom(method: String)

    fun <T : Any> registerCustomDataFlow(method: String, typeToken: TypeToken<T>, replay: Int = 0): MutableSharedFlow<T>

    /** Asks for these custom-data keys. */
    fun queryCustomData(keyList: List<String>)

    /** Asks the server for the active users; the reply goes to the "queryActiveUsers" flow. */
    fun queryActiveUsers()
}
