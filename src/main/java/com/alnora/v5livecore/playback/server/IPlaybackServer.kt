package com.alnora.v5livecore.playback.server

import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The local replay server: the signal file's messages come out on per-method flows as the video plays. */
interface IPlaybackServer {
    /** True once the signal file is loaded, false when it could not be. */
    fun getJoinRoomSuccessSignal(): Flow<Boolean>

    fun <T> registerBroadcastFlow(method: String, typeToken: TypeToken<RPCResponse<T>>, replay: Int = 0): MutableSharedFlow<LocalRPCResponse<T>>

    fun <T : Any> registerCustomDataFlow(method: String, typeToken: TypeToken<T>, replay: Int = 0): MutableSharedFlow<T>

    fun addSignalsHandler(handler: SignalsHandler)

    /** [registerBroadcastFlow] for a result of type [typeToken]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(method: String, typeToken: TypeToken<T>): MutableSharedFlow<LocalRPCResponse<T>> =
        registerBroadcastFlow(method, TypeToken.getParameterized(RPCResponse::class.java, typeToken.type) as TypeToken<RPCResponse<T>>)

    /** [registerBroadcastFlow] with a handler naming the response type. */
    fun <T> createFlow(method: String, handler: TypeToken<RPCResponse<T>>) = registerBroadcastFlow(method, handler)

    /** [subscribe] for a token of the whole LocalRPCResponse<T>. */
    @Suppress("UNCHECKED_CAST")
    fun <T> requestFlow(method: String, typeToken: TypeToken<LocalRPCResponse<T>>): MutableSharedFlow<LocalRPCResponse<T>> =
        subscribe(method, TypeToken.get((typeToken.type as ParameterizedType).actualTypeArguments[0]) as TypeToken<T>)
}
