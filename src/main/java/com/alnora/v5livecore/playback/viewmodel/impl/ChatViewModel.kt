/*
 * Drives chat during playback by turning named playback-server topics into flows that chat screens
 * observe. Sent and queried message payloads both pass through convertMessages. That method stamps
 * each message with its id, sender, status and conversation before MessageUtils.convert. Queried
 * batches are then re-emitted through a shared flow, which observeMessagesByRoom filters by
 * conversation. init has to run before the query and blacklist-removal collectors exist, because
 * both are launched in scope there.
 */
package com.alnora.v5livecore.playback.viewmodel.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.context.ChatType
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.model.chat.DelMessageInfo
import com.alnora.v5livecore.model.chat.LatestMessages
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.MessageUtils
import com.alnora.v5livecore.model.chat.SendMessageStatus
import com.alnora.v5livecore.model.ws.response.ChatBlackBroadcast
import com.alnora.v5livecore.model.ws.response.ChatMessageBroadcast
import com.alnora.v5livecore.model.ws.response.DelChatMessageBroadcast
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.QueryChatMessageResponse
import com.alnora.v5livecore.playback.PlaybackContext
import com.alnora.v5livecore.playback.server.LocalRPCResponse
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.ChatVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ChatViewModel(
    playBackContext: PlaybackContext,
) : BaseViewModel(playBackContext),
    ChatVM {

    /**
     * Built on first use. Each server payload becomes one list, which is empty when the data or
     * its messages are null.
     */
    private val messageFlow: Flow<List<LiveMessage<MessageContent>>> by lazy {
        playBackContext.playbackServer
            .subscribe("sendMessage", object : TypeToken<QueryChatMessageResponse>() {})
            .map { convertMessages(it.data?.messages, it.groupID) }
    }

    private val delMessageFlow: Flow<DelMessageInfo> by lazy {
        playBackContext.playbackServer
            .subscribe("deleteMessage", object : TypeToken<DelChatMessageBroadcast>() {})
            .map { DelMessageInfo(it.data.conversationID, it.data.id) }
    }

    /**
     * Also collected in init to feed latestMessagesFlow with per-conversation batches.
     */
    val queryMessageFlow: Flow<List<LiveMessage<MessageContent>>> by lazy {
        playBackContext.playbackServer
            .subscribe("queryMessages", object : TypeToken<QueryChatMessageResponse>() {})
            .map { convertMessages(it.data?.messages, it.groupID) }
    }

    /**
     * Has no replay or buffer, so a batch emitted while no observeMessagesByRoom collector exists
     * is dropped. With collectors present, emit suspends until they take it.
     */
    private val latestMessagesFlow: MutableSharedFlow<LatestMessages> by lazy {
        MutableSharedFlow()
    }

    /**
     * Typed as MutableSharedFlow because that is what subscribe returns.
     */
    private val removeChatBlackFlow: MutableSharedFlow<LocalRPCResponse<ChatBlackBroadcast>> by lazy {
        playBackContext.playbackServer
            .subscribe("deleteChatBlack", object : TypeToken<ChatBlackBroadcast>() {})
    }

    private val sendMessageStatusFlow: MutableSharedFlow<SendMessageStatus> by lazy {
        MutableSharedFlow()
    }

    /**
     * Starts false. The blacklist collector in init is its only writer here, and it only writes
     * false.
     */
    private val inChatBlackStatusFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    /**
     * Starts true, so observeMuteAll reports mute-all until something else sets it.
     */
    private val muteAllFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(true)
    }


    /**
     * Single chats are keyed by the sender id and all other types by the group id, with null
     * turned empty. For example, Single with from "u7" gives "u7".
     */
    private fun resolveConversationId(
        chatType: ChatType,
        groupID: String?,
        from: String?
    ): String = if (chatType == ChatType.Single) from.orEmpty() else groupID.orEmpty()


    override fun init() {
        // Leave the chat blacklist state once the current user is removed from it
        scope.launchWithGlobalHandler {
            // Removals naming any other user are ignored and leave the flag unchanged.
            removeChatBlackFlow.filter {
                it.data?.userID == playbackContext.currentUser.id
            }.collect {
                inChatBlackStatusFlow.value = false
            }
        }

        // Forward queried history into the latest messages of its conversation
        scope.launchWithGlobalHandler {
            // The key comes from the first message, so an empty batch is emitted with an empty
            // conversation id.
            queryMessageFlow.collect { messages ->
                latestMessagesFlow.emit(
                    LatestMessages(messages.firstOrNull()?.conversationID.orEmpty(), messages)
                )
            }
        }
    }

    override fun observeSendStatus(): Flow<SendMessageStatus> = sendMessageStatusFlow
    /**
     * emptyFlow completes at once, so join-room events never arrive during playback.
     */
    override fun observeJoinRoom() = emptyFlow<JoinRoomResponse>()
    override fun observeMessages(): Flow<List<LiveMessage<MessageContent>>> = messageFlow
    /**
     * Yields the ids of messages deleted in the given conversation.
     */
    override fun observeRoomId(conversationID: String): Flow<String> = delMessageFlow.filter {
        it.conversationID == conversationID
    }.map {
        it.id
    }


    /**
     * Sees only the batches that init forwards from queryMessageFlow.
     */
    override fun observeMessagesByRoom(conversationID: String): Flow<List<LiveMessage<MessageContent>>> = latestMessagesFlow.filter {
        it.conversationID == conversationID
    }.map {
        it.messages
    }

    override fun observeMuteAll(): Flow<Boolean> = muteAllFlow

    override fun observeChatDisabled(): Flow<Boolean> = emptyFlow()

    fun convertMessages(
        messageBroadcast: List<ChatMessageBroadcast>?,
        groupID: String?,
    ): List<LiveMessage<MessageContent>> {
        // Writes into each broadcast.message in place before converting it.
        return messageBroadcast?.map { broadcast ->
            val messageContent = broadcast.message
            messageContent.id = broadcast.id
            messageContent.from = broadcast.from

            // SENT only when the sender id equals the current user id. Any other case, including a
            // missing sender, goes to the else branch as RECEIVED.
            messageContent.msgStatus = if (broadcast.from?.id == playbackContext.currentUser.id) {
                MsgStatus.SENT
            } else {
                MsgStatus.RECEIVED
            }

            messageContent.conversationID = resolveConversationId(
                chatType = messageContent.chatType,
                groupID = groupID,
                from = messageContent.from?.id
            )

            // A missing parentRoomID falls back to an empty string for the lecturer checks below.
            val roomId = playbackContext.playbackInfo?.parentRoomID ?: ""

            // A lecturer is a teacher whose roomID matches the playback's parent room. For
            // example, a teacher in "r1" while the parent room is "r2" is not marked a lecturer.
            messageContent.from?.isLecturer =
                messageContent.from?.isTeacher == true && roomId == messageContent.from?.roomID

            // The referenced message's sender gets the same lecturer rule.
            val sender = broadcast.message.reference?.sender
            sender?.isLecturer = sender?.isTeacher == true && roomId == sender?.roomID

            MessageUtils.convert(messageContent)
        }.orEmpty()
    }

}
