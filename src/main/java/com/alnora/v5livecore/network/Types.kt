/*
 * Connection-level types for the websocket servers. They cover the state enums and the mapping
 * from a socket's Status to the ServerStatus shown to observers. They also cover the reconnect
 * policy, per-connection settings and the callbacks a room server's socket drives.
 * ConnectionConfig takes several settings from ConnectConfigKt and exposes its values under second
 * names.
 */
package com.alnora.v5livecore.network

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.RPCResponse

enum class Status { Idle, Connecting, Connected, Reconnecting, Disconnected, Error }

enum class NetworkStatus { Connected, Disconnected, WeakConnection }

enum class ReconnectReason { OnFailure, Timeout }

enum class ServerType { ROOM, CHAT }

enum class ServerStatus { IDLE, CONNECTING, CONNECTED, RECONNECTING, DISCONNECTED;
    companion object {
        fun of(status: Status) = when (status) {
            Status.Connecting -> CONNECTING
            Status.Connected -> CONNECTED
            // Error is reported as RECONNECTING, so observers of ServerStatus never see a separate
            // error state.
            Status.Reconnecting, Status.Error -> RECONNECTING
            Status.Disconnected -> DISCONNECTED
            Status.Idle -> IDLE
        }
    }
}

/** unlimited: keep reconnecting; otherwise each agent is tried about once. Delays in ms. */
class ReconnectionStrategy(val unlimited: Boolean, val minDelay: Long, val maxDelay: Long) {
    /** Join errors after which reconnecting is pointless (token expired). */
    var shouldStopReconnect: (V5Error) -> Boolean = { it.code == 3203 }
}

/**
 * By default, reconnecting is limited and uses the ConnectConfigKt delays. Every RPC error except
 * codes 2000, 2001 and 4000 passes shouldRetry.
 */
class ConnectionConfig(
    val debugName: String = "Room",
    val reconnectionStrategy: ReconnectionStrategy =
        ReconnectionStrategy(false, ConnectConfigKt.getMaxReconnectMinDelayTime(), ConnectConfigKt.getMaxReconnectMaxDelayTime()),
    val enableLog: Boolean = true,
    /** Which RPC errors are also raised as error 8000. */
    val shouldRetry: (RPCResponse.RPCError) -> Boolean = { it.code != 2000 && it.code != 2001 && it.code != 4000 },
) {
    // name and tag both return debugName; reconnectConfig and rpcErrorFilter return the
    // constructor values.
    val name get() = debugName
    val tag get() = debugName
    val reconnectConfig get() = reconnectionStrategy
    val rpcErrorFilter get() = shouldRetry
    /** Broadcasts of another room are dropped. */
    val filterByRoomID = true
    val maxHeartbeatFailures get() = ConnectConfigKt.getMaxSendHeartErrorCount()
    // Read once at construction, while maxHeartbeatFailures calls its getter on every read.
    val requestTimeout = ConnectConfigKt.RESPONSE_TIMEOUT_DURATION
}

interface WebsocketRoomServerListener {
    fun createJoinRoomRequest(): RPCRequest<Any>
    fun onLoginSuccess(result: RPCResponse<com.alnora.v5livecore.model.ws.response.JoinRoomResponse>)
    suspend fun processIncoming(response: RPCResponse<Any>, dataString: String)
    fun onError(error: V5Error)
    fun onStatusChanged(status: Status)
    fun onResponseTimeout(id: String, method: String)
}
