/*
 * Turns the class-switch broadcasts "toggleClass", "broadcastRoomInfo" and "broadcastDocInfo" into
 * ordinary per-method RPCResponse messages and sends them through a BroadcastDispatcher. Listeners
 * therefore receive the same method names as regular queries, such as "queryDocs",
 * "roomInfoChange" and "queryUsers". A toggleClass broadcast only records the new class type in
 * currentClassType. A later room-info broadcast stamps that type into its JoinRoomResponse, so
 * toggleClass must be handled first for the type to be current. Between onSwitchStart and
 * onSwitchComplete a timer runs; if it fires, the handler resets and emits on the flow returned by
 * getSwitchClassFlow.
 */
package com.alnora.v5livecore.switchclass

import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.context.ClassType
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.model.DisableChangePageModel
import com.alnora.v5livecore.model.DisableRaiseHandModel
import com.alnora.v5livecore.model.switch2.SwitchClassBroadcast
import com.alnora.v5livecore.model.switch2.SwitchDocInfoBroadcast
import com.alnora.v5livecore.model.switch2.SwitchRoomInfoBroadcast
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.QueryDocsResponse
import com.alnora.v5livecore.model.ws.response.QueryShapeResponse
import com.alnora.v5livecore.model.ws.response.QueryUserResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.BroadcastDispatcher
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.random.Random

/**
 * 班级切换处理器
 *
 * 继承自BaseSwitchClassHandler，处理班级切换广播
 */
class SwitchClassHandler(
    liveContext: LiveContext
) : BaseSwitchClassHandler(
    logPrefix = "Room",
    mainScope = liveContext.mainScope(),
    config = object : BaseSwitchClassHandler.Config {
        /**
         * Each call reads liveContext again, so the base handler sees the current class and room
         * type rather than values captured at construction.
         */
        override fun getClassType(): ClassType = liveContext.getClassType()
        override fun getRoomType(): RoomType = liveContext.getRoomType()
    }
) {

    // ==================== 私有成员 ====================

    private var timeoutJob: Job? = null
    // Null until setPreprocessing is called; when set, it receives every JoinRoomResponse built
    // from a room-info broadcast before that response is dispatched.
    private var preprocessing: ((JoinRoomResponse) -> Unit)? = null

    // Built with no replay and no buffer, so a timeout emitted while nothing is collecting is
    // lost. With collectors present, emit suspends until each of them has received the value.
    private val switchClassTimeoutFlow: MutableSharedFlow<Unit> by lazy {
        MutableSharedFlow<Unit>()
    }

    // ==================== 初始化块 ====================
    
    init {
        // 注册班级切换广播类型映射表
        switchBroadcastTypeTokenMap["toggleClass"] =
            object : TypeToken<RPCResponse<SwitchClassBroadcast>>() {}

        // Each key is a broadcast method name. The TypeToken keeps the full generic type
        // RPCResponse<T>, so the result can be parsed into the concrete class that
        // handleSwitchBroadcast and getResponseSignature match with "is".
        switchBroadcastTypeTokenMap["broadcastRoomInfo"] =
            object : TypeToken<RPCResponse<SwitchRoomInfoBroadcast>>() {}

        // A method name without an entry in this map has no target type registered here.
        switchBroadcastTypeTokenMap["broadcastDocInfo"] =
            object : TypeToken<RPCResponse<SwitchDocInfoBroadcast>>() {}
    }

    // ==================== 公开成员 ====================

    // 当前班级类型
    var currentClassType = ClassType.SMALL_CLASS

    // ==================== 私有方法 ====================

    /**
     * 生成随机超时时间（10-15秒）
     */
    private fun randomTimeOut() = Random.nextInt(10, 16) * 1000L

    // ==================== 公开方法 ====================

    /**
     * 获取切换班级事件流
     *
     * 返回超时事件流，检测到班级切换超时时会向该Flow发射Unit
     *
     * @return 班级切换相关事件流
     */
    fun getSwitchClassFlow(): Flow<Unit> {
        // Returned as a read-only Flow, so callers can collect timeouts but cannot emit them.
        return switchClassTimeoutFlow
    }

    /**
     * 获取班级切换方法名
     */
    override fun getSwitchMethod(): String = "toggleClass"

    /**
     * 班级切换开始时的额外处理 - 启动超时定时器
     */
    override fun onSwitchStart() {
        // 取消旧的超时定时器
        timeoutJob?.let { job ->
            if (job.isActive) {
                // Cancelling the previous job leaves only one timer pending, so a repeated switch
                // start restarts the countdown instead of adding a second one.
                job.cancel()
            }
        }

        // 启动新的超时定时器
        V5Logger.instance.debug(TAG, "start switch timer")
        // randomTimeOut draws nextInt(10, 16), whose upper bound is exclusive. This gives 10 to 15
        // seconds, for example 12 * 1000L = 12000 ms. onSwitchComplete cancels this job; otherwise
        // it resets and emits.
        timeoutJob = mainScope.launchWithGlobalHandler {
            delay(randomTimeOut())
            // 重置切换状态
            reset()
            V5Logger.instance.debug(TAG, "switch room timeout")
            // The emit happens after reset(), so collectors observe the already-reset switch
            // state.
            switchClassTimeoutFlow.emit(Unit)
        }
    }

    /**
     * 处理文档信息广播
     */
    private suspend fun handleDocInfoBroadcast(
        id: Int,
        roomId: String,
        docInfoBroadcast: SwitchDocInfoBroadcast,
        broadcastDispatcher: BroadcastDispatcher
    ) {
        V5Logger.instance.debug(
            "example-Interceptor SwitchClassHandler",
            "handleDocInfoBroadcast, docInfoBroadcast= ${JsonUtils.toJson(docInfoBroadcast)}"
        )

        // The one status object supplies the active document for "queryDocs" and the docId/page
        // for "queryShapes", so both messages describe the same page.
        val currentDocStatus = docInfoBroadcast.currentDocStatus
        // docs
        currentDocStatus.let {
            // pageStep is passed as totalPage. latestID and the docs list are copied straight from
            // the broadcast.
            val queryDocsResponse = QueryDocsResponse(
                activeID = it.docID,
                activePage = it.pageIndex,
                totalPage = it.pageStep,
                latestID = docInfoBroadcast.latestID,
                docs = docInfoBroadcast.docs
            )

            val networkData = RPCResponse(
                id = id,
                result = queryDocsResponse
            ).apply {
                this.currentRoomID = roomId
                this.method = "queryDocs"
            }

            // Docs are dispatched before shapes, so listeners learn the active document before
            // receiving shapes for it.
            broadcastDispatcher.dispatchBroadcast(networkData)
        }

        // shapes
        docInfoBroadcast.shapes.let {
            // Both isSwitchClass and switchClass are set to true, which lets shape consumers tell
            // these apart from shapes returned by a normal query.
            val queryShapeResponse = QueryShapeResponse(
                isSwitchClass = true,
                docId = currentDocStatus.docID,
                page = currentDocStatus.pageIndex,
                shapes = it
            ).apply {
                this.roomID = roomId
                this.switchClass = true
            }

            val networkData = RPCResponse(
                id = id,
                result = queryShapeResponse
            ).apply {
                this.currentRoomID = roomId
                this.method = "queryShapes"
            }

            broadcastDispatcher.dispatchBroadcast(networkData)
        }
    }

    /**
     * 处理房间信息广播
     */
    private suspend fun handleRoomInfoBroadcast(
        id: Int,
        roomId: String,
        roomInfoBroadcast: SwitchRoomInfoBroadcast,
        type: ClassType,
        broadcastDispatcher: BroadcastDispatcher
    ) {
        V5Logger.instance.debug(
            "example-Interceptor SwitchClassHandler",
            "handleRoomInfoBroadcast, roomInfoBroadcast= $roomInfoBroadcast"
        )

        // roomInfoChange
        roomInfoBroadcast.roomInfo.let {
            // When roomInfo is null, the defaults are started=false, startTime=-1, endTime=-1 and
            // finalEndClass=false. The room id comes from the RPC response, not from the broadcast
            // body.
            val joinRoomResponse = JoinRoomResponse(
                id = roomId,
                information = roomInfoBroadcast.roomInformation,
                started = it?.started ?: false,
                startTime = it?.startTime ?: -1,
                endTime = it?.endTime ?: -1,
                type = type,
                finalEndClass = it?.finalEndClass ?: false
            )

            // The callback can inspect or change the response before it is wrapped and dispatched.
            preprocessing?.invoke(joinRoomResponse)

            val networkData = RPCResponse(
                id = id,
                result = joinRoomResponse
            ).apply {
                this.currentRoomID = roomId
                this.method = "roomInfoChange"
            }

            broadcastDispatcher.dispatchBroadcast(networkData)
        }

        // disableChangePage
        val disableChangePageModel = DisableChangePageModel(roomInfoBroadcast.disableChangePage).apply {
            // 用于标示
            this.duringToggleClass = true
        }
        // duringToggleClass=true marks this page-lock change as coming from a class switch.
        RPCResponse(
            id = id,
            result = disableChangePageModel
        ).apply {
            this.currentRoomID = roomId
            this.method = "disableChangePage"
        }.also {
            broadcastDispatcher.dispatchBroadcast(it)
        }

        // disableRaiseHand
        val disableRaiseHandModel = DisableRaiseHandModel(roomInfoBroadcast.disableRaiseHand)
        // Sent on every room-info broadcast, whatever the value.
        RPCResponse(
            id = id,
            result = disableRaiseHandModel
        ).apply {
            this.currentRoomID = roomId
            this.method = "disableRaiseHand"
        }.also {
            broadcastDispatcher.dispatchBroadcast(it)
        }

        // customData
        roomInfoBroadcast.customData?.forEach {
            // One "customData" message is sent per entry; a null list sends none.
            RPCResponse(
                id = id,
                result = it
            ).apply {
                this.currentRoomID = roomId
                this.method = "customData"
            }.also { networkData ->
                broadcastDispatcher.dispatchBroadcast(networkData)
            }
        }

        // users
        val userResponse = QueryUserResponse(roomInfoBroadcast.users ?: emptyList())
        // A null user list still produces a "queryUsers" message with an empty list, so listeners
        // clear stale users.
        RPCResponse(
            id = id,
            result = userResponse
        ).apply {
            this.currentRoomID = roomId
            this.method = "queryUsers"
        }.also {
            broadcastDispatcher.dispatchBroadcast(it)
        }

        // activeUser
        val activeUserResponse = QueryUserResponse(roomInfoBroadcast.activeUsers ?: emptyList())
        // Active users follow the same null-to-empty rule as the full user list.
        RPCResponse(
            id = id,
            result = activeUserResponse
        ).apply {
            this.currentRoomID = roomId
            this.method = "queryActiveUsers"
        }.also {
            broadcastDispatcher.dispatchBroadcast(it)
        }

        // queryRecess
        roomInfoBroadcast.recessData?.let {
            // Unlike users and notices, recess data is sent only when present.
            RPCResponse(
                id = id,
                result = it
            ).apply {
                this.currentRoomID = roomId
                this.method = "queryRecess"
            }.also { networkData ->
                broadcastDispatcher.dispatchBroadcast(networkData)
            }
        }

        // queryNotices
        RPCResponse(
            id = id,
            result = roomInfoBroadcast.notices ?: emptyList()
        ).apply {
            // Notices are always dispatched, as an empty list when the broadcast carries none.
            // Every message here reuses the broadcast's RPC id.
            this.currentRoomID = roomId
            this.method = "queryNotices"
        }.also {
            broadcastDispatcher.dispatchBroadcast(it)
        }
    }

    /**
     * 设置预处理回调
     */
    fun setPreprocessing(preprocessing: (JoinRoomResponse) -> Unit) {
        // Only one callback is kept; a second call replaces the first.
        this.preprocessing = preprocessing
    }

    /**
     * 班级切换完成时的额外处理 - 取消超时定时器
     */
    override fun onSwitchComplete() {
        // 取消超时定时器
        timeoutJob?.cancel()
    }

    /**
     * 处理班级切换广播
     *
     * 根据广播类型分发到不同的处理方法：
     * - SwitchClassBroadcast: 仅更新当前班级类型
     * - SwitchRoomInfoBroadcast: 处理房间信息、用户、公告等
     * - SwitchDocInfoBroadcast: 处理文档和图形数据
     */
    override suspend fun handleSwitchBroadcast(
        response: RPCResponse<*>,
        dispatcher: BroadcastDispatcher
    ) {
        val id = response.id
        // A missing room id becomes an empty string, which is then set as currentRoomID on every
        // derived message.
        val roomId = response.currentRoomID ?: ""
        
        // Results of any other type are ignored and nothing is dispatched.
        when (val result = response.result) {
            is SwitchClassBroadcast -> {
                // A toggle only records the new type and dispatches nothing.
                currentClassType = result.status
            }
            is SwitchRoomInfoBroadcast -> {
                // The class type passed here is whatever the last toggleClass stored, or
                // SMALL_CLASS if none has arrived yet.
                handleRoomInfoBroadcast(id, roomId, result, currentClassType, dispatcher)
            }
            is SwitchDocInfoBroadcast -> {
                handleDocInfoBroadcast(
                    id = id,
                    roomId = roomId,
                    docInfoBroadcast = result,
                    broadcastDispatcher = dispatcher
                )
            }
        }
    }

    /**
     * 判断是否应该跳过重复响应
     */
    override fun shouldSkipResponse(
        response: RPCResponse<*>?,
        classType: ClassType
    ): Boolean {
        if (response != null) {
            // A non-null response must carry a SwitchClassBroadcast; any other result type throws
            // ClassCastException here.
            val switchClassBroadcast = response.result as SwitchClassBroadcast
            // Example: classType SMALL_CLASS and a broadcast status of SMALL_CLASS give true, so
            // the broadcast is discarded as already applied.
            if (classType == switchClassBroadcast.status) {
                // 广播的班级类型与传入的班级类型相同，丢弃
                V5Logger.instance.error(TAG, "discard $classType / ${switchClassBroadcast.status}")
                return true
            }
        }
        // A null response is never skipped.
        return false
    }

    /**
     * 获取响应签名（广播的id）
     */
    override fun getResponseSignature(rpcResponse: RPCResponse<*>?): String? {
        if (rpcResponse != null) {
            // The signature is the id inside the broadcast body, not the RPC id. Any unregistered
            // result type yields null.
            return when (val result = rpcResponse.result) {
                is SwitchClassBroadcast -> {
                    result.id
                }
                is SwitchRoomInfoBroadcast -> {
                    result.id
                }
                is SwitchDocInfoBroadcast -> {
                    result.id
                }
                else -> null
            }
        }
        return null
    }
}
