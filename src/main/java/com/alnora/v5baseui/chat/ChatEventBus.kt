package com.alnora.v5baseui.chat

import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Events between the chat panel, its list, its rows and the live screen. Names that callers use
 * in pairs are one flow each: userMessages = avatarLongClicks(), messageFilter = filterStates(),
 * localMessages = newMessages(), events = messageEvents = clickActionFlow().
 */
object ChatEventBus {
    /** A message to quote in the input dialog. */
    val messages = MutableSharedFlow<LiveMessage<MessageContent>>(extraBufferCapacity = 16)

    /** A sender to reply to privately (long press on an avatar). */
    val userMessages = MutableSharedFlow<LiveMessage<MessageContent>>(extraBufferCapacity = 16)

    /** Whether the list shows only the teacher's and assistants' messages; not replayed: a new chat starts unfiltered, as its switch does. */
    val messageFilter = MutableSharedFlow<Boolean>(extraBufferCapacity = 16)

    /** A message shown only here (not sent to the room), e.g. one's own while blacklisted. */
    val localMessages = MutableSharedFlow<LiveMessage<MessageContent>>(extraBufferCapacity = 64)

    /** Clicks on the screen, by action; 0 closes the chat's popups and selections. */
    val events = MutableSharedFlow<Int>(extraBufferCapacity = 16)
    val messageEvents get() = events

    private val resets = MutableSharedFlow<LiveMessage<MessageContent>>(extraBufferCapacity = 16)

    fun avatarLongClicks() = userMessages
    fun filterStates() = messageFilter
    fun newMessages() = localMessages
    fun clickActionFlow() = events

    /** Failed messages to send again. */
    fun resetMessages() = resets
}
