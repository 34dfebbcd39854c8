/*
 * Turns decoded chat signals from one batch into broadcasts. The map given to the base class names
 * the two methods it decodes. dispatchResponses first sends every sent message as one merged
 * chat-list response built by createQueryResponse. It then forwards each deletion on its own, in
 * batch order. The seek direction decides whether the merged list is labelled as sent messages or
 * as a query result.
 */
package com.alnora.v5livecore.playback.viewmodel.signalhandler

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.ws.response.ChatMessageBroadcast
import com.alnora.v5livecore.model.ws.response.DelChatMessageBroadcast
import com.alnora.v5livecore.model.ws.response.QueryChatMessageResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.playback.player.model.SeekDirection
import com.alnora.v5livecore.playback.player.model.SeekInfo
import com.alnora.v5livecore.playback.server.BroadcastDispatcher
import com.alnora.v5livecore.playback.server.LocalRPCResponse

class ChatSignalHandler : BaseSignalHandler<Any>(
    mapOf(
        "sendMessage" to object : TypeToken<RPCResponse<ChatMessageBroadcast>>() {},
        "deleteMessage" to object : TypeToken<RPCResponse<DelChatMessageBroadcast>>() {}
    )
) {
    // Entries whose result is neither a chat message nor a deletion are not dispatched by this
    // handler.
    override suspend fun dispatchResponses(broadcastList: List<LocalRPCResponse<Any>>, seekInfo: SeekInfo?, dispatcher: BroadcastDispatcher) {
        // 分发聊天消息列表（构建 QueryChatMessageResponse）
        createQueryResponse(broadcastList, seekInfo)?.let {
            dispatcher.dispatchBroadcast(it)
        }
        // 分发删除消息
        broadcastList.filter { it.result is DelChatMessageBroadcast }.forEach {
            dispatcher.dispatchBroadcast(it)
        }
    }

    /**
     * 把一批同类型的 [ChatMessageBroadcast] signal 合并为一个 [QueryChatMessageResponse]，
     * 方式是取列表中最后一个消息，合并所有消息的内容转换为 QueryChatMessageResponse.
     *
     * 当没有聊天消息且 seek 方向不是向后时，创建一个空的 QueryChatMessageResponse 并发送
     */
    fun createQueryResponse(broadcastList: List<LocalRPCResponse<Any>>, seekInfo: SeekInfo?): LocalRPCResponse<QueryChatMessageResponse>? {
        // Messages keep the order they had in the batch.
        val chatMessages = broadcastList.filter { it.result is ChatMessageBroadcast }.map { it.result as ChatMessageBroadcast }
        // The last chat entry supplies the timestamp and response id for the merged response. For
        // example, three messages at timestamps 10, 20 and 30 give one response stamped 30 that
        // holds all three.
        broadcastList.lastOrNull { it.result is ChatMessageBroadcast }?.withResult(chatMessages)?.let {
            val response = it.response
            return LocalRPCResponse(it.timestamp, RPCResponse(response.id, QueryChatMessageResponse(chatMessages)).apply {
                // No seek, or a backward seek, labels the list as ordinary sent messages. Any
                // other direction labels it as a query result.
                method = if (seekInfo == null || seekInfo.seekDirection == SeekDirection.BACKWARD) {
                    "sendMessage"
                } else {
                    "queryMessages"
                }
            })
        }
        // Reached when no merged response was returned above.
        if (seekInfo != null && seekInfo.seekDirection != SeekDirection.BACKWARD) {
            // seek 方向不是向后，且无消息时，创建一个空的 QueryChatMessageResponse 并发送
            return LocalRPCResponse<QueryChatMessageResponse>(-1, RPCResponse(0, QueryChatMessageResponse(emptyList())).apply {
                method = "queryMessages"
            })
        }
        // Null means no chat list is dispatched, for example when there are no messages and there
        // is no seek or only a backward seek.
        return null
    }
}
