/*
 * Shows one conversation's messages from a room in a RecyclerView, keeping the list pinned to the
 * bottom and showing a new-message indicator when the reader has scrolled up. initView builds the
 * adapter and the scroll listeners, then starts collectFlows. collectFlows feeds message batches,
 * send statuses, removals, full reloads and ChatEventBus events into the adapter. Every collector
 * runs in the view's lifecycle scope, so it stops with the view. Scrolling goes through
 * scrollToPosition, which posts a jump and then schedules a delayed smooth scroll. The preview
 * dialog is kept in a field so that removals and resets can close it by message id.
 */
package com.alnora.v5baseui.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5baseui.BaseFragment
import com.alnora.v5baseui.databinding.FragmentChatListBinding
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.model.chat.ImageMessageContent
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.ReferenceMsg
import com.alnora.v5livecore.model.chat.SendMessageStatus
import com.alnora.v5livecore.utils.launchWithGlobalHandler

/**
 * The room supplies the current user, the chat view model and the student flag passed to the
 * adapter; the conversation id is read from the arguments in initView.
 */
class LiveChatListFragment(private val room: V5Room) :
    BaseFragment<FragmentChatListBinding>(FragmentChatListBinding::inflate) {
    /**
     * Set in initView before any collector starts, and used to limit every incoming flow to this
     * conversation.
     */
    private lateinit var conversationID: String
    private lateinit var adapter: LiveChatAdapter
    /**
     * Holds the pending delayed smooth scroll, so that a newer request can cancel it before
     * posting its own.
     */
    private var forceToBottomRunnable: Runnable? = null
    /**
     * The last preview shown; dismissImagePreview compares its message id with a removed or reset
     * message.
     */
    private var imagePreviewDialog: LiveChatImagePreviewDialog? = null

    override fun initView() {
        conversationID = arguments?.getString("conversationID") ?: ""

        viewBinding.chatListRv.layoutManager = LinearLayoutManager(context)
        adapter = LiveChatAdapter(room, viewLifecycleOwner, object : OnItemClickListener {
            override fun onMessageClick(
                v: View, msg: LiveMessage<MessageContent>, position: Int
            ) {

            }

            override fun onAvatarClick(
                v: View, msg: LiveMessage<MessageContent>, position: Int
            ) {

            }

            override fun onAvatarLongClick(
                v: View, msg: LiveMessage<MessageContent>, position: Int
            ) {
                // Emitting may suspend, so it runs in a coroutine on the fragment's lifecycle
                // scope.
                lifecycleScope.launchWithGlobalHandler {
                    ChatEventBus.avatarLongClicks().emit(msg)
                }
            }

            override fun onContentClick(
                v: View, msg: LiveMessage<MessageContent>, position: Int
            ) {
                if (msg.content is ImageMessageContent) {
                    // An image message is previewed under its own id.
                    showImagePreview(msg.id, msg.content as ImageMessageContent)
                }
            }

            override fun onReferenceContentClick(
                v: View,
                reference: ReferenceMsg<MessageContent>,
                msg: LiveMessage<MessageContent>,
                position: Int
            ) {
                if (reference.content is ImageMessageContent) {
                    // The preview is keyed by the outer message's id, not the referenced one's, so
                    // removing or resetting the outer message closes it.
                    showImagePreview(msg.id, reference.content as ImageMessageContent)
                }
            }
        }, room.currentUser.isStudent())
        viewBinding.chatListRv.adapter = adapter
        // Pins the list to the bottom again whenever its size changes.
        viewBinding.chatListRv.setSizeChangeListener { _, _, _, _ ->
            scrollToBottom()
        }
        viewBinding.chatListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the last row is fully shown, so scrolling
                // to the bottom by hand hides the indicator.
                if (!viewBinding.chatListRv.canScrollVertically(1)) {
                    viewBinding.newMessageLl.visibility = View.GONE
                }
            }
        })
        viewBinding.chatListRv.setEmptyView(viewBinding.emptyView.root)
        viewBinding.newMessageLl.setOnClickListener {
            viewBinding.newMessageLl.visibility = View.GONE
            scrollToBottom()
        }
        // Collectors start last, after the adapter is attached, because their handlers use both
        // the adapter and the list.
        collectFlows()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun collectFlows() {
        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            room.chatVM.observeMessages().collect { msgList ->
                if (conversationID == msgList.firstOrNull()?.conversationID) { // an empty batch is not shown
                    // One's own message comes back from the room: it replaces its sending row (same localId).
                    val (own, others) = msgList.partition { it.from?.id == room.currentUser.id && it.localId != null }
                    // Own echoes update their matching row instead of being added, so one's own
                    // message is not shown twice.
                    own.forEach(adapter::updateMessageStatus)
                    adapter.addMessages(others)

                    // True when the list cannot scroll further down; it is passed as
                    // canScrollDown, so true jumps to the newest row and false shows the
                    // indicator.
                    val isAtBottom = isAtBottom()
                    val hasNewTeacherMessage =
                        msgList.any { it.from != null && it.from!!.isTeacherOrAssistant }
                    updateNewMessageIndicator(isAtBottom, hasNewTeacherMessage)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            room.chatVM.observeSendStatus().collect {
                if (conversationID == it.conversationID) {
                    handleSendStatus(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            // Each emitted id removes another user's message with that id and closes its preview
            // if it is open; the current user's rows with that id stay.
            room.chatVM.observeRoomId(conversationID).collect {
                removeRemoteMessageById(it)
                dismissImagePreview(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            room.chatVM.observeMessagesByRoom(conversationID).collect {
                // A full replacement of the list, so the whole adapter is redrawn and then pinned
                // to the bottom.
                adapter.setData(it)
                adapter.notifyDataSetChanged()
                scrollToBottom()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            ChatEventBus.newMessages().collect {
                adapter.addMessage(it)
                scrollToBottom()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            ChatEventBus.filterStates().collect {
                if (it) {
                    // Keeps only rows from teachers or assistants; a null sender fails the == true
                    // check and is hidden.
                    adapter.filterMessages { msg -> msg.from?.isTeacherOrAssistant == true }
                } else {
                    adapter.closeFilter()
                }
                scrollToBottom()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            ChatEventBus.resetMessages().collect {
                V5Logger.debug(this.tag(), "reset message => ${it.id}/ ${it.localId} / ${it.content}")
                // A message without a server id exists only as a local row, so it is removed at
                // once; otherwise the server delete must succeed first, and the row is then
                // matched by localId.
                if (it.id == null) {
                    removeSentMessageById(it.localId)
                } else {
                    room.chatVM.delMessage(it.conversationID, it.from?.roomID ?: "", it.id ?: "") { success, _ ->
                        if (success) {
                            removeSentMessageById(it.localId)
                        }
                    }
                    // The preview closes right away, without waiting for the delete result.
                    dismissImagePreview(it.id!!)
                }

            }
        }
    }

    /**
     * Matches only the current user's rows; a null msgLocalID matches own rows whose localId is
     * also null.
     */
    private fun removeSentMessageById(msgLocalID: String?) {
        adapter.removeMessages {
            (it.from?.id == room.currentUser.id && it.localId == msgLocalID)
        }
    }

    /**
     * The counterpart for other users' messages, matched by server id.
     */
    private fun removeRemoteMessageById(msgID: String) {
        adapter.removeMessages {
            (it.from?.id != room.currentUser.id && it.id == msgID)
        }
    }

    private fun isAtBottom(): Boolean {
        return !viewBinding.chatListRv.canScrollVertically(1)
    }

    private fun scheduleScrollToBottom() {
        // The 100 ms delay runs the smooth scroll after the immediate jump made by
        // scrollToPosition.
        val tick = 100L
        forceToBottomRunnable?.let { viewBinding.chatListRv.removeCallbacks(it) }
        forceToBottomRunnable = Runnable {
            // Recomputed when the runnable runs, so rows added during the delay are included; an
            // empty adapter gives -1 and the scroll is skipped.
            val toBottom = adapter.itemCount - 1
            if (viewBinding.chatListRv.canScrollVertically(1) && toBottom >= 0) {
                V5Logger.debug(viewBinding.chatListRv.tag(), "smoothScrollToPosition toBottom => $toBottom")
                viewBinding.chatListRv.smoothScrollToPosition(toBottom)
            }
        }
        viewBinding.chatListRv.postDelayed(forceToBottomRunnable!!, tick)
    }

    // Follows new messages at the bottom; otherwise shows the indicator, limited to
    // teacher messages while the filter is open.
    private fun updateNewMessageIndicator(
        canScrollDown: Boolean,
        hasNewTeacherMessage: Boolean
    ) {
        if (canScrollDown) {
            scrollToPosition(adapter.itemCount - 1)
        } else {
            // With the filter closed, any batch shows the indicator; with it open, only a batch
            // holding a teacher or assistant message does.
            if (!adapter.isFilterOpen() || (adapter.isFilterOpen() && hasNewTeacherMessage)) {
                viewBinding.newMessageLl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the field with a new dialog each time; the image url and the message id travel in
     * its arguments.
     */
    private fun showImagePreview(msgID: String?, content: ImageMessageContent) {
        imagePreviewDialog =
            LiveChatImagePreviewDialog().apply {
                arguments = Bundle().apply {
                    putString("imageUrl", content.url)
                    putString("msgID", msgID)
                }
            }
        imagePreviewDialog?.show(
            childFragmentManager, "LiveChatImagePreviewDialog"
        )
    }

    private fun handleSendStatus(sendStatus: SendMessageStatus) {
        // Prepare adds a new row; every other status updates the existing row in place.
        // Only Prepare carries the message; a later status names it by id, and a failure marks that row.
        if (sendStatus is SendMessageStatus.Prepare) {
            adapter.addMessage(sendStatus.message)
            scrollToBottom()
        } else if (sendStatus.error != null) {
            // Searches from the end, so the newest own row with that id that is not yet SENT is
            // marked FAILED; if no row matches, nothing changes.
            adapter.getItems().lastOrNull { it.from?.id == room.currentUser.id && (it.id ?: "") == sendStatus.messageID &&
                it.msgStatus != MsgStatus.SENT }?.let {
                it.msgStatus = MsgStatus.FAILED
                adapter.updateMessageStatus(it)
            }
        }
    }

    private fun scrollToBottom() {
        scrollToPosition(adapter.itemCount - 1)
    }

    private fun scrollToPosition(position: Int) {
        // Posted, so it runs on the list's next message-queue turn; the position was computed by
        // the caller before posting.
        viewBinding.chatListRv.post {
            // An empty adapter gives 0 - 1 = -1, which skips the scroll but still hides the
            // indicator.
            if (position >= 0) {
                viewBinding.chatListRv.scrollToPosition(position)
                scheduleScrollToBottom()
            }
            viewBinding.newMessageLl.visibility = View.GONE
        }
    }

    private fun dismissImagePreview(msgID: String) {
        // With no dialog the left side is null, which never equals a non-null msgID, so nothing is
        // dismissed.
        if (imagePreviewDialog?.getMsgID() == msgID) {
            imagePreviewDialog?.dismiss()
        }
    }
}
