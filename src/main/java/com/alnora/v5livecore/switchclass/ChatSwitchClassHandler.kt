/*
 * Turns the chat part of a class switch into a chat status update. A broadcastChatInfo broadcast,
 * typed through the token registered in init, arrives at handleSwitchBroadcast. That method
 * rebuilds it as a queryChatStatus response carrying the blacklist and disable flag, stamps it
 * with the broadcast's room ID and passes it to the dispatcher. No response is skipped, and the
 * start and complete hooks do nothing.
 */
package com.alnora.v5livecore.switchclass

import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.context.ClassType
import com.alnora.v5livecore.model.switch2.SwitchChatInfoBroadcast
import com.alnora.v5livecore.model.ws.response.QueryChatStatusResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.BroadcastDispatcher
import com.alnora.v5livecore.network.IServer

/**
 * Chat 切換 handler
 */
class ChatSwitchClassHandler(
    roomServer: IServer,
    config: Config
) : BaseSwitchClassHandler(
    name = "Chat",
    roomServer = roomServer,
    config = config
) {
    override fun switchMethod(): String = "broadcastChatInfo"

    init {
        // The key matches switchMethod(), pairing that method name with the result type
        // SwitchChatInfoBroadcast.
        switchBroadcastTypeTokenMap["broadcastChatInfo"] = object : TypeToken<RPCResponse<SwitchChatInfoBroadcast>>() {}
    }

    override fun shouldSkipResponse(
        rpcResponse: RPCResponse<*>?,
        classType: ClassType
    ): Boolean = false

    override fun onSwitchStart() = Unit


    override fun onSwitchComplete() {
    }


    /** 取廣播結果的 id */
    override fun getResponseSignature(rpcResponse: RPCResponse<*>?): String? {
        // Unchecked cast: a non-null response whose result is of another type throws
        // ClassCastException.
        return if (rpcResponse != null) (rpcResponse.result as SwitchChatInfoBroadcast).id else null
    }


    /**
     * 使用指定的房間 ID, 將聊天室狀態廣播轉為 queryChatStatus 響應並分發。
     *
     * @param id 響應 ID
     * @param roomID 房間 ID, 設為響應的目前房間
     * @param chatInfoBroadcast 接收的聊天信息廣播, 包含黑名單和禁言狀態
     * @param broadcastDispatcher 響應分發器
     */
    private suspend fun handleChatBroadcast(
        id: Int,
        roomID: String,
        chatInfoBroadcast: SwitchChatInfoBroadcast,
        broadcastDispatcher: BroadcastDispatcher
    ) {
        V5Logger.default.debug(
            "acme-Interceptor SwitchClassHandler",
            "handleChatBroadcast, chatInfoBroadcast= $chatInfoBroadcast"
        )

        // 建立 queryChatStatus 響應
        val enableResponse = RPCResponse(
            id,
            QueryChatStatusResponse(
                chatBlackList = chatInfoBroadcast.chatBlackList,
                disableChat = chatInfoBroadcast.disableChat
            )
        )
        // The room ID and method name make the built response look like a reply to queryChatStatus
        // for that room.
        enableResponse.currentRoomID = roomID
        enableResponse.method = "queryChatStatus"

        broadcastDispatcher.dispatchBroadcast(enableResponse)
    }

    /**
     * 若廣播結果為 SwitchChatInfoBroadcast, 交由 handleChatBroadcast 處理。
     *
     * @param response 接收的廣播數據
     * @param dispatcher 響應分發器
     */
    override suspend fun handleSwitchBroadcast(
        response: RPCResponse<*>,
        dispatcher: BroadcastDispatcher
    ) {
        // The broadcast's id is reused as the new response's id.
        val id = response.id
        val roomID = response.currentRoomID.orEmpty()
        // Safe cast: a result of any other type, or null, is ignored and nothing is dispatched.
        val chatInfoBroadcast = response.result as? SwitchChatInfoBroadcast

        // 轉為 queryChatStatus 響應並分發
        chatInfoBroadcast?.let { handleChatBroadcast(id, roomID, it, dispatcher) }
    }
}
