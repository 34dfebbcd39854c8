/*
 * Hosts the chat panel of a live room. It reads the conversation id and chat type from its
 * arguments, embeds a LiveChatListFragment, and wires the bottom bar: the send prompt, the hot
 * words popup, the shield toggle and the teacher mute switch. Coroutines in lifecycleScope collect
 * flows from ChatEventBus and from the room's view models. These flows open the input dialog for
 * quoting or private replies, and they recompute the input bar from the shared muteAll flag and
 * the class-started status. Hot word text goes to chatVM, except for a blacklisted user, whose
 * message is only inserted into the local list.
 */
package com.alnora.v5baseui.chat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.R
import com.alnora.v5baseui.chat.emoji.EmojiManager
import com.alnora.v5baseui.databinding.FragmentChatBinding
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.ChatType
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.TextMessageContent
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import dagger.hilt.android.AndroidEntryPoint

/**
 * Live chat Fragment
 */
@AndroidEntryPoint
class LiveChatFragment(val room: V5Room) : Hilt_LiveChatFragment<FragmentChatBinding>(FragmentChatBinding::inflate) {

    companion object {
        const val CONVERSATION_ID = "conversationID"
        const val CHAT_TYPE = "chatType"

        /**
         * The room goes through the constructor, while the conversation id and the numeric value
         * of the chat type go into the arguments Bundle read by initView.
         */
        fun newInstance(
            room: V5Room,
            conversationID: String = "",
            chatType: ChatType = ChatType.Group
        ): LiveChatFragment {
            return LiveChatFragment(room).apply {
                arguments = Bundle().apply {
                    putString(CONVERSATION_ID, conversationID)
                    putInt(CHAT_TYPE, chatType.value)
                }
            }
        }
    }

    /**
     * Stays null until setupViews runs. When it is null or empty, the hot words button is disabled
     * even after class starts.
     */
    private var hotWords : List<String>? = null

    /**
     * Last value from observeMuteAll. Room-state collectors reuse it so a class start or end does
     * not undo the mute look.
     */
    private var muteAll = false
    /**
     * Passed to every input dialog. It also decides whether sendTextMessage reaches chatVM or
     * stays local.
     */
    private var isInBlack = false

    // Conversation data
    private var conversationID: String = ""
    private var chatType: ChatType = ChatType.Group

    override fun initView() {
        // Get parameters
        conversationID = arguments?.getString(CONVERSATION_ID) ?: ""
        val chatTypeValue = arguments?.getInt(CHAT_TYPE)
        // The stored int is matched against ChatType.entries. A missing argument or a value with
        // no matching entry both give Group.
        chatType = chatTypeValue?.let { v -> ChatType.entries.find { it.value == v } ?: ChatType.Group } ?: ChatType.Group // ChatType.from falls back to ChatRoom

        EmojiManager.init(requireContext())

        // Add chat list subFragment
        childFragmentManager.beginTransaction()
            .replace(R.id.chat_container, LiveChatListFragment(room).apply {
                // The child list receives only the conversation id, not the chat type.
                arguments = Bundle().apply {
                    putString(CONVERSATION_ID, conversationID)
                }
            })
            .commit()

        // Initialize view settings
        setupViews()
        // Runs after setupViews, so hotWords is already loaded when a collected event calls
        // updateInputState.
        collectFlow()
    }

    private fun collectFlow() {
        // 1️⃣ Collect messages from ChatEventBus
        lifecycleScope.launchWithGlobalHandler {
            // Each emitted message opens a new input dialog with that message as the quote.
            ChatEventBus.messages.collect { message ->
                // Handle received messages
                showInputDialog(message)
            }
        }

        // 2️⃣ Collect user messages from ChatEventBus
        lifecycleScope.launchWithGlobalHandler {
            // A user message with a null sender is ignored. Otherwise the sender is passed as
            // privateModel.
            ChatEventBus.userMessages.collect { message ->
                // Handle received user messages
                message.from?.let { showInputDialog(model = it) }
            }
        }

        lifecycleScope.launchWithGlobalHandler {
            room.chatVM.observeMuteAll().collect {muted ->
                muteAll = muted
                // A mute change in either direction recomputes the bar with the current class
                // status.
                updateInputState(muteAll, room.roomVM.isClassStarted())
                // The open input dialog is also closed, so a student who is typing loses the
                // dialog whenever mute toggles.
                dismissInputDialog()
            }
        }

        lifecycleScope.launchWithGlobalHandler {
            // Every join emission rejoins the same conversation, and the result is not read.
            room.chatVM.observeJoinRoom().collect {result ->
                room.chatVM.joinConversation(conversationID)
            }
        }

        lifecycleScope.launchWithGlobalHandler {
            room.chatVM.observeInChatBlacklist().collect{blacking -> // true while blacklisted
                isInBlack = blacking
            }
        }

        lifecycleScope.launchWithGlobalHandler {
            // Any room-state emission is treated as class started, without inspecting its payload.
            room.roomVM.observeRoomState().collect {result -> // class started
                updateInputState(muteAll, true)
            }
        }

        lifecycleScope.launchWithGlobalHandler {
            // Unlike the other room flows, this one takes the started flag from the join result.
            room.roomVM.observeJoinRoomSuccess().collect { result ->
                updateInputState(muteAll, result.started)
            }
        }

        lifecycleScope.launchWithGlobalHandler {
            // Any room event is treated as class ended and disables the student's bar.
            room.roomVM.observeRoomEvents().collect { result -> // class ended
                updateInputState(muteAll, false)
            }
        }

    }

    private fun setupViews() {
        hotWords = room.roomInfo.hotWords
        with(viewBinding) {
            // Send message click
            toSendTv.setOnClickListener { showInputDialog() }

            // Listen on hotwords click
            hotWordsIv.setOnClickListener { v ->
                hotWords?.let { hWs ->
                    HotWordsPopupWindow().create(requireContext(), hWs) { _, hotWord ->
                        sendTextMessage(hotWord)
                    }.showAbove(v)
                }
            }

            // Shield message switch
            shieldIv.setOnClickListener { v ->
                v.isSelected = !v.isSelected
                // The selected state after the flip becomes the filter flag: the first tap emits
                // true, the second emits false.
                switchMessageFilter(v.isSelected)
            }

            // Show chat operation panel (teacher only)
            chatActionCl.visibility = if (room.currentUser.isTeacher) View.VISIBLE else View.GONE

            // Listen for mute switch changes
            muteChatAllCb.setOnCheckedChangeListener { _, isChecked -> room.chatVM.setMuted(isChecked) }

            // Sets the initial bar from the class status. muteAll is still false here unless a
            // collector has already run.
            updateInputState(muteAll, room.roomVM.isClassStarted())

        }

    }

    /**
     * Display input pop-up window
     */
    private fun showInputDialog(message: LiveMessage<MessageContent>? = null, model : UserModel? = null) {
        val dialog = LiveChatInputFragmentDialog.newInstance(conversationID = conversationID, room = room, quoteMessage = message, isInBlack = isInBlack, privateModel = model)
        // The tag is the one dismissInputDialog looks up. No check is made for an already shown
        // dialog, so repeated calls stack new instances.
        dialog.show(childFragmentManager, "input_dialog")
    }

    /**
     * Close current input pop-up window
     */
    fun dismissInputDialog(){
        // Finds the dialog only by tag. If nothing matches, the call does nothing.
        val dialog = childFragmentManager.findFragmentByTag("input_dialog")
        if (dialog is DialogFragment) {
            dialog.dismiss()
        }
    }

    /**
     * Switch message filter
     */
    private fun switchMessageFilter(open: Boolean) {
        lifecycleScope.launchWithGlobalHandler {
            // emit suspends, so it runs in a coroutine tied to this fragment's lifecycle.
            ChatEventBus.messageFilter.emit(open)
        }
    }

    /**
     * Insert message into list
     */
    private fun insertMessageToList(message: LiveMessage<MessageContent>) {
        lifecycleScope.launchWithGlobalHandler {
            // Local messages reach the list through the event bus and bypass chatVM.
            ChatEventBus.localMessages.emit(message)
        }
    }

    /**
     * Send text message
     */
    private fun sendTextMessage(content: String) {
        val textContent = TextMessageContent(content)
        val message = LiveMessage<MessageContent>(
            conversationID = conversationID,
            contentType = MsgType.TEXT,
            chatType = chatType,
            content = textContent
        )
        // While blacklisted, the message is never handed to chatVM. It is shown only in the
        // sender's own list, marked SENT, with from set to the current user.
        if (isInBlack){
            message.from = room.currentUser
            message.msgStatus = MsgStatus.SENT
            insertMessageToList(message)
        }else{
            room.chatVM.appendMessage(message)
        }
    }

    /**
     * Update input box and send button status
     */
    private fun updateInputState(muted: Boolean, started: Boolean) {
        // Teachers and assistants keep their input state unchanged
        if (room.currentUser.isTeacherOrAssistant){
            // Teachers and assistants never pass this point, so their bar keeps its layout
            // defaults.
            return
        }

        with(viewBinding) {
            // Students cannot send messages before the class has started
            if (!started) {

                hotWordsIv.isEnabled = false
                toSendTv.isEnabled = false

            } else {

                // Example: a student with class started, muted false and two hot words gets both
                // buttons enabled. With an empty hot word list, only the send prompt is enabled.
                hotWordsIv.isEnabled = !this@LiveChatFragment.hotWords.isNullOrEmpty()
                toSendTv.isEnabled = !muted
            }

            // Muting controls visibility and text separately from the enabled flags. A muted
            // student sees only the centered mute text in the dimmer color, and the prompt is
            // disabled if class has started.
            if (muted) {
                inputLineView.visibility = View.GONE
                hotWordsIv.visibility = View.GONE
                toSendTv.text = this@LiveChatFragment.resources.getString(R.string.mute_chat_all)

                toSendTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_FFFFFF_30A
                    )
                )

                toSendTv.gravity = Gravity.CENTER

            } else {
                // Unmuting restores the input line, the hot words icon and the question prompt in
                // the lighter color, left-aligned.
                inputLineView.visibility = View.VISIBLE
                hotWordsIv.visibility = View.VISIBLE

                toSendTv.text = this@LiveChatFragment.resources.getString(R.string.ask_questions)

                toSendTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_FFFFFF_50A
                    )
                )

                toSendTv.gravity = Gravity.CENTER_VERTICAL
            }
        }
    }
}
