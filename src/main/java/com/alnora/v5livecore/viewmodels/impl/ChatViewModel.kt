/*
 * Connects a live room's chat to the UI. Chat-server broadcasts and RPC replies become flows, and
 * chat requests are sent out: send, delete, mute-all, blacklist, history and status queries. Each
 * incoming message gets its id, sender, sent-or-received status, conversation ID and lecturer
 * flag. It then goes into a shared buffer, which is emitted as one list per 500 ms window.
 * Mute-all and blacklist state live in two state flows, which are updated by broadcasts, by
 * queryChatStatus replies and on every reconnect. Media messages are uploaded through a signed URL
 * before sending, and failures and progress reach the UI through the send-status flow.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.FileUtils
import com.alnora.v5livecore.context.ChatType
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.context.RewardType
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.chat.DelMessageInfo
import com.alnora.v5livecore.model.chat.LatestMessages
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MediaMessageContent
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.MessageUtils
import com.alnora.v5livecore.model.chat.SendMessageStatus
import com.alnora.v5livecore.model.ws.request.ChatBlackRequest
import com.alnora.v5livecore.model.ws.request.DelChatMessageRequest
import com.alnora.v5livecore.model.ws.request.DisableChatRequest
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.ChatBlackBroadcast
import com.alnora.v5livecore.model.ws.response.ChatMessageBroadcast
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.QueryChatMessageResponse
import com.alnora.v5livecore.model.ws.response.QueryChatStatusResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.model.ws.response.Reward
import com.alnora.v5livecore.network.IServer
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.network.ServerStatus
import com.alnora.v5livecore.network.ServerType
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.utils.upload.SignedInfo
import com.alnora.v5livecore.utils.upload.UploadParams
import com.alnora.v5livecore.utils.upload.UploadUrlRequest
import com.alnora.v5livecore.viewmodels.ChatVM
import java.io.File
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * All coroutines here run in viewModelScope through launchWithGlobalHandler, and context supplies
 * the current user, the room info and the upload services.
 */
internal class ChatViewModel(val context: LiveContext) : BaseViewModel(), ChatVM {
    /**
     * Looked up once at construction, and used for every request and broadcast registration except
     * the connection-state watch in init.
     */
    private val chatServer: IServer = context.getServer(ServerType.CHAT)

    // 聊天消息监听
    private val messageFlow: Flow<LiveMessage<MessageContent>> by lazy {
        // The flow is lazy, so the broadcast is registered on first access, which happens in init.
        chatServer.registerBroadcastFlow(
            "sendMessage",
            object : TypeToken<RPCResponse<ChatMessageBroadcast>>() {}
        ).map {
            val broadcast = it.result
            val model = broadcast.message
            model.id = broadcast.id
            model.from = broadcast.from
            // A message whose sender id equals the current user's id is the server's echo of our
            // own send, so it is marked SENT.
            model.msgStatus =
                if (broadcast.from?.id == context.currentUser.id) MsgStatus.SENT else MsgStatus.RECEIVED
            // For a Single chat from sender "u7" this gives "u7", and for other chat types it
            // gives the response's group; a null value gives "".
            model.conversationID = getConversationID(model.chatType, it.group, model.from?.id)
            // 双师时只有父房间的老师才是主讲
            model.from?.isLecturer = model.from?.isTeacher == true &&
                    (!context.roomInfo.isDualTeacher || context.roomInfo.parentRoomID == model.from?.roomID)
            MessageUtils.convert(model)
        }
    }
    private val disableChatFlow: Flow<Boolean> by lazy {
        chatServer.registerBroadcastFlow(
            "disableChat",
            object : TypeToken<RPCResponse<DisableChatRequest>>() {}
        ).map {
            it.result.disabled
        }
    } // 是否关闭聊天(全员禁言)监听
    private val delMessageFlow: Flow<DelMessageInfo> by lazy {
        chatServer.registerBroadcastFlow(
            "deleteMessage",
            object : TypeToken<RPCResponse<DelMessageInfo>>() {}
        ).map {
            it.result
        }
    } // 是否【回收】聊天监听
    /**
     * It has no replay, so a history result from joinConversation only reaches collectors already
     * subscribed through observeMessagesByRoom.
     */
    private val latestMessagesFlow: MutableSharedFlow<LatestMessages> by lazy { MutableSharedFlow() } // 最近的联系消息列表
    /**
     * Only blacklist events that isMine accepts for this context change inChatBlackStatusFlow, as
     * collected in init.
     */
    private val addChatBlackFlow: MutableSharedFlow<RPCResponse<ChatBlackBroadcast>> by lazy {
        chatServer.registerBroadcastFlow(
            "addChatBlack",
            object : TypeToken<RPCResponse<ChatBlackBroadcast>>() {}
        )
    }  // 添加用户到聊天黑名单中
    private val removeChatBlackFlow: MutableSharedFlow<RPCResponse<ChatBlackBroadcast>> by lazy {
        chatServer.registerBroadcastFlow(
            "deleteChatBlack",
            object : TypeToken<RPCResponse<ChatBlackBroadcast>>() {}
        )
    }

    /**
     * 是否全员禁言状态，true - 禁言，false - 允许发言
     */
    private val muteAllFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }


    // 聊天状态发生改变后获取最新聊天状态消息提示监听
    private val queryChatStatusFlow: MutableSharedFlow<RPCResponse<QueryChatStatusResponse>> by lazy {
        // fetchChatStatus also emits its RPC reply into this same flow, so broadcasts and replies
        // share one handler in init.
        chatServer.registerBroadcastFlow(
            "queryChatStatus",
            object : TypeToken<RPCResponse<QueryChatStatusResponse>>() {}
        )
    }

    // 发送消息监听
    private val sendMessageStatusFlow: MutableSharedFlow<SendMessageStatus> by lazy { MutableSharedFlow() }

    // 消息列表监听
    private val receiverMessageFlow: MutableSharedFlow<List<LiveMessage<MessageContent>>> by lazy { MutableSharedFlow() }
    /**
     * Starts as false. observeInChatBlacklist exposes this value unchanged, and true here means the
     * current user has been blacklisted.
     */
    private val inChatBlackStatusFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

    // 消息500ms防抖
    private var startBuffer = false
    /**
     * Written by the messageFlow collector and copied and cleared together under its lock, so no
     * message lands between the copy and the clear.
     */
    private val messageCacheBuffer = Collections.synchronizedList(mutableListOf<LiveMessage<MessageContent>>())

    init {
        // Only message and deletion broadcasts are opened to any room; the blacklist, mute and
        // status broadcasts are not.
        chatServer.acceptFromAnyRoom("sendMessage")
        chatServer.acceptFromAnyRoom("deleteMessage")
    }

    override fun observeMuteAll(): Flow<Boolean> {
        // The role check runs on each emission, so teachers and assistants receive no value at
        // all, not even the initial false.
        return muteAllFlow.filter { !context.currentUser.isTeacherOrAssistant }
    }

    override fun observeSendStatus(): Flow<SendMessageStatus> {
        return sendMessageStatusFlow
    }

    // The chat server's join, as ServerManager observes it; what waits on the chat socket's join (the chat
    // history's query, the wait view) runs on it.
    override fun observeJoinRoom(): Flow<JoinRoomResponse> = chatServer.observeJoinRoom().map { it.result }

    /**
     * Set by addChatBlack/deleteChatBlack broadcasts and by status types 3 to 6; it is a
     * StateFlow, so new collectors get the current value at once.
     */
    override fun observeInChatBlacklist(): Flow<Boolean> {
        return inChatBlackStatusFlow
    }

    /**
     * Each emission is one 500 ms batch. With no replay, a batch emitted while nobody collects is
     * lost.
     */
    override fun observeMessages(): Flow<List<LiveMessage<MessageContent>>> {
        return receiverMessageFlow
    }

    /**
     * 获取最近一段时间内的所有房间聊天消息
     */
    override fun observeMessagesByRoom(conversationID: String):
            Flow<List<LiveMessage<MessageContent>>> =
        latestMessagesFlow
            .filter {
                // One shared flow carries history for every conversation, so each observer keeps
                // only the results tagged with its own ID.
                it.conversationID == conversationID
            }
            .map {
                it.messages
            }

    /**
     * The request has empty params, so conversationID only labels the result. Each message still
     * gets its own conversation ID from its chat type and group.
     */
    override fun joinConversation(conversationID: String) {
        chatServer.send(
            RPCRequest(
                method = "queryMessages",
                params = Any()
            ), responseCallback = ResponseCallback(object : TypeToken<RPCResponse<QueryChatMessageResponse>>() {}, {
                // A null message list gives an empty list, so observers still receive a result for
                // the conversation.
                val latestMessages = it.result.messages?.map { broadcast ->
                    val message: LiveMessage<JsonObject> = broadcast.message
                    message.id = broadcast.id
                    message.from = broadcast.from
                    message.msgStatus =
                        if (broadcast.from?.id == context.currentUser.id) MsgStatus.SENT else MsgStatus.RECEIVED
                    message.conversationID = getConversationID(message.chatType, it.group, message.from?.id)
                    val dualTeacher = context.roomInfo.isDualTeacher
                    val parentRoomID = context.roomInfo.parentRoomID
                    // 双师时只有父房间的老师才是主讲
                    message.from?.isLecturer = message.from?.isTeacher == true &&
                            (!dualTeacher || parentRoomID == message.from?.roomID)
                    MessageUtils.convert(message)
                } ?: emptyList()
                // The reply callback is not a suspend function, so the emission runs in a new
                // coroutine.
                viewModelScope.launchWithGlobalHandler {
                    latestMessagesFlow.emit(LatestMessages(conversationID = conversationID,
                        messages = latestMessages))
                }
            })
        )
    }

    override fun delMessage(
        conversationID: String,
        senderUserRoomID: String,
        id: String,
        callback: (Boolean, V5Error?) -> Unit
    ) {
        // An empty id sends nothing, and the callback is never called.
        if (id.isNotEmpty()) {
            try {
                // id.toInt() throws for a non-numeric id; the catch below logs it without calling
                // the callback.
                chatServer.send(
                    RPCRequest(
                        method = "deleteMessage",
                        params = DelChatMessageRequest(id.toInt(), senderUserRoomID)
                    ), responseCallback = ResponseCallback(object : TypeToken<RPCResponse<Any>>() {}, {
                        // Only the success path is wired, so callback always reports true here.
                        callback(true, null)
                    })
                )
            } catch (e: Exception) {
                V5Logger.e(tag(), "del message error. $id / ${e.printStackTrace()}")
            }
        }
    }

    /**
     * Media content is uploaded first and sent after upload; any other content is sent straight
     * away.
     */
    override fun appendMessage(message: LiveMessage<MessageContent>) {
        viewModelScope.launchWithGlobalHandler {
            if (message.content is MediaMessageContent) {
                uploadMedia(message)
            } else {
                sendChatMessage(message)
            }
        }
    }

    /**
     * Users who are not teacher or assistant are ignored without a request or error. setMuted
     * below has no such check.
     */
    override fun blockUser(userID: String) {
        if (context.currentUser.isTeacherOrAssistant) {
            chatServer.sendRequest(RPCRequest(method = "addChatBlack",
                params = ChatBlackRequest(uid = userID)))
        }
    }

    override fun setMuted(mute: Boolean) {
        chatServer.sendRequest(RPCRequest(method = "disableChat",
            params = DisableChatRequest(disabled = mute)))
    }

    override fun unblockUser(userID: String) {
        if (context.currentUser.isTeacherOrAssistant) {
            chatServer.sendRequest(RPCRequest(method = "deleteChatBlack",
                params = ChatBlackRequest(uid = userID)))
        }
    }

    /**
     * Emits the messageID of each deleteMessage broadcast whose conversationID matches.
     */
    override fun observeRoomId(conversationID: String): Flow<String> = delMessageFlow.filter {
        it.conversationID == conversationID
    }.map {
        it.messageID
    }

    /**
     * Meant to be called once, since each call starts another set of collectors and every message
     * would then be buffered twice. Nothing updates the broadcast-driven flows until it runs.
     */
    override fun init() {
        // 聊天消息广播
        viewModelScope.launchWithGlobalHandler {
            messageFlow
                .collect {
                    // Example: messages at 0, 100 and 300 ms all go out in one list at about 500
                    // ms, while a message at 600 ms opens a new window.
                    messageCacheBuffer.add(it)
                    // A second window is never scheduled while one is pending. startBuffer goes
                    // back to false only after the pending batch has been taken from the buffer.
                    if (!startBuffer) {
                        delaySendLastMessageBuffer()
                    }
                }
        }

        // 被加入黑名单广播
        viewModelScope.launchWithGlobalHandler {
            // A null result fails the check and is ignored.
            addChatBlackFlow.filter { it.result?.isMine(context) == true }.collect {
                inChatBlackStatusFlow.value = true
            }
        }

        // 取消禁言
        viewModelScope.launchWithGlobalHandler {
            removeChatBlackFlow.filter { it.result?.isMine(context) == true }.collect {
                inChatBlackStatusFlow.value = false
            }
        }

        // 禁言状态值改变
        viewModelScope.launchWithGlobalHandler {
            disableChatFlow.collect {
                muteAllFlow.value = it
            }
        }

        viewModelScope.launchWithGlobalHandler {
            queryChatStatusFlow.collect {
                val source = it.result
                // Types 1 and 2 set and clear mute-all. Types 3 and 5 set the blacklist flag and 4
                // and 6 clear it, only when target is the current user. Any other type changes
                // nothing.
                when (source.type) {
                    1 -> muteAllFlow.value = true
                    2 -> muteAllFlow.value = false
                    3 -> if (source.target == context.currentUser.id) {
                        inChatBlackStatusFlow.value = true
                    }
                    4 -> if (source.target == context.currentUser.id) {
                        inChatBlackStatusFlow.value = false
                    }
                    5 -> if (source.target == context.currentUser.id) {
                        inChatBlackStatusFlow.value = true
                    }
                    6 -> if (source.target == context.currentUser.id) {
                        inChatBlackStatusFlow.value = false
                    }
                }
            }
        }

        viewModelScope.launchWithGlobalHandler {
            // On every change to CONNECTED, including reconnects, the chat status is queried again
            // to refresh the mute and blacklist flags.
            context.getServer(ServerType.CHAT).connectionStateFlow().collect {
                when (it) {
                    ServerStatus.CONNECTED -> {
                        fetchChatStatus()
                    }
                    else -> Unit
                }
            }
        }

    }

    private fun delaySendLastMessageBuffer() {
        // Set before the coroutine launches, so messages collected during the wait join this
        // window instead of scheduling another.
        startBuffer = true
        viewModelScope.launchWithGlobalHandler {
            delay(500)
            val messages = ArrayList<LiveMessage<MessageContent>>()
            // The buffer is copied into a new list before emitting, so the clear cannot
            // empty the list that collectors already hold.
            synchronized(messageCacheBuffer) {
                messages.addAll(messageCacheBuffer)
                messageCacheBuffer.clear()
            }
            // Cleared before the emit, which can suspend until collectors take the batch. Messages
            // arriving meanwhile can then open a new window.
            startBuffer = false
            receiverMessageFlow.emit(messages)
        }
    }

    /**
     * Attaches the current user's positive reward counts. Example: flowers 3, likes 0, medals 1
     * gives [FLOWER 3, MEDAL 1]. When all counts are zero, message.rewards is left as it was.
     */
    internal fun sendChatMessage(message: LiveMessage<MessageContent>, group: String? = null) {
        val rewards = ArrayList<Reward>()
        if (context.currentUser.rewardFlowerCount > 0) {
            rewards.add(Reward(type = RewardType.FLOWER,
                count = context.currentUser.rewardFlowerCount))
        }
        if (context.currentUser.rewardLikeCount > 0) {
            rewards.add(Reward(type = RewardType.LIKE, count = context.currentUser.rewardLikeCount))
        }
        if (context.currentUser.rewardMedalCount > 0) {
            rewards.add(Reward(type = RewardType.MEDAL,
                count = context.currentUser.rewardMedalCount))
        }
        if (rewards.isNotEmpty()) {
            message.rewards = rewards
        }
        // Only an error reports back, as V5Error(2000) on the send-status flow. Success is seen
        // when the server's sendMessage broadcast echoes the message as SENT.
        chatServer.send(RPCRequest(method = "sendMessage",
            params = message,
            group = group),
            ResponseCallback(object : TypeToken<RPCResponse<Any>>() {}, error = {
                forwardMessageError(message, V5Error(2000))
            }))
    }

    private fun fetchChatStatus() {
        // The reply goes into queryChatStatusFlow and is handled by the same type switch as the
        // broadcast.
        chatServer.send(RPCRequest(method = "queryChatStatus",
            params = Any()),
            ResponseCallback(object : TypeToken<RPCResponse<QueryChatStatusResponse>>() {}, { response ->
                viewModelScope.launchWithGlobalHandler {
                    queryChatStatusFlow.emit(response)
                }
            }))
    }

    private fun uploadMedia(message: LiveMessage<MessageContent>, group: String? = null) {
        // appendMessage routes here only when the content is MediaMessageContent.
        val content = message.content as MediaMessageContent
        // The file name is a random UUID plus the local file's extension, so "photo.jpg" becomes
        // "<uuid>.jpg". The key groups uploads by app, current room and user.
        context.requestUploadUrl(UploadUrlRequest(UploadParams(accessToken = context.getAccessToken(),
            userID = context.currentUser.id,
            fileName = "${UUID.randomUUID()}.${FileUtils.getFileExtension(File(content.localPath))}",
            key = "live/chatImage/${context.roomInfo.appID}/${context.roomInfo.currentRoomID}/${context.currentUser.id}/"))) { info: SignedInfo? ->
            viewModelScope.launchWithGlobalHandler {
                // With no signed info, the message is never sent and only an error status is
                // emitted.
                if (info == null) {
                    forwardMessageError(message, V5Error(2000))
                } else {
                    // The file goes to the signed URL first; the message follows once it is up,
                    // carrying the file's public URL.
                    UploadMediaAction(info, content, this@ChatViewModel, message, group).run()
                }
            }
        }
    }

    internal fun forwardMessageError(message: LiveMessage<MessageContent>, error: V5Error) {
        viewModelScope.launchWithGlobalHandler {
            // A message without an id reports its status under the messageID "".
            sendMessageStatusFlow.emit(SendMessageStatus(messageID = message.id ?: "",
                conversationID = message.conversationID,
                error = error))
        }
    }

    /**
     * Progress shares the send-status flow with errors and is tagged with the same message and
     * conversation IDs.
     */
    internal fun emitMessageProgress(message: LiveMessage<MessageContent>, progress: Int) {
        viewModelScope.launchWithGlobalHandler {
            sendMessageStatusFlow.emit(SendMessageStatus(messageID = message.id ?: "",
                conversationID = message.conversationID,
                progress = progress))
        }
    }

    // 单聊以对方用户ID为会话ID，其余以分组为会话ID
    private fun getConversationID(chatType: ChatType, group: String?, id: String?): String {
        // Single chats use the other user's ID, and other types use the group. A null ID or group
        // gives "".
        if (chatType == ChatType.Single) {
            return id ?: ""
        }
        return group ?: ""
    }

}
