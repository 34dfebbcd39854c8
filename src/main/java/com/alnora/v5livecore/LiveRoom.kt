package com.alnora.v5livecore

import androidx.lifecycle.DefaultLifecycleObserver
import com.google.gson.JsonObject
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.RtcConfigModel
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.Status
import com.alnora.v5livecore.viewmodels.ShapeVM
import com.alnora.v5livecore.viewmodels.SpeakVM
import kotlinx.coroutines.flow.Flow

interface LiveRoom : V5Room, DefaultLifecycleObserver {
    /** RPC 事件可观察: custom broadcasts of the room. */
    val rpcResponses: Flow<RPCResponse<JsonObject?>>

    /** 图形 */
    val shapeVM: ShapeVM

    /** 连接事件: the room server connected again after a loss. */
    val connectionEvents: Flow<Unit>

    /** 发言状态查询 */
    val speakVM: SpeakVM

    val rtcConfig: RtcConfigModel?

    fun onStatusChanged(block: (Status) -> Unit)

    fun leave()

    fun sendCustomBroadcast(
        from: UserModel,
        forward: String? = null,
        params: JsonObject,
        successBlock: ((JsonObject?) -> Unit)? = null,
        errorBlock: ((V5Error) -> Unit)? = null,
        timeoutBlock: (() -> Unit)? = null,
        ignoreLog: Boolean = false,
        timeout: Long = 5000L,
    )
}
