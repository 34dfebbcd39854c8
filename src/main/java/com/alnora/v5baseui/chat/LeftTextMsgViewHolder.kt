/*
 * Shows an incoming text chat message whose text can be selected with handles and an action popup,
 * and clears that selection when a shared event bus emits 0. Construction and each bind start one
 * coroutine on the lifecycle owner's scope, which collects ChatEventBus.messageEvents. Binding may
 * also highlight links, then builds a fresh SelectTextHelper on the content TextView. Unbinding
 * cancels the collector, resets the helper and drops both references, so the next bind starts them
 * again.
 */
package com.alnora.v5baseui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.R
import com.alnora.v5baseui.chat.action.ChatOperateWindow
import com.alnora.v5baseui.chat.action.EmojiSpanHandler
import com.alnora.v5baseui.chat.action.SelectTextHelper
import com.alnora.v5baseui.databinding.ItemMsgTextBinding
import com.alnora.v5baseui.utils.HyperLinkHelper
import com.alnora.v5live.v5utils.dp
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.TextMessageContent
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import kotlinx.coroutines.Job

class LeftTextMsgViewHolder(room: V5Room,
                            parent: ViewGroup,
                            lifecycleOwner: LifecycleOwner,
                            itemListener: OnItemClickListener,
)
    :
    LeftMsgViewHolder<ItemMsgTextBinding, TextMessageContent>(
        room, parent,
        lifecycleOwner,
        contentBinding = ItemMsgTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        itemListener = itemListener
    ){
    /**
     * Rebuilt on every bind and cleared on unbind. Both the event collector and the popup callback
     * read it at call time, so they act on whichever helper is current, or on none.
     */
    private var selectableTextHelper: SelectTextHelper? = null
    /**
     * Handle of the running collector. It is null before the first start and after unbind, which
     * tells startMessageEvents it must launch again.
     */
    private var messageEventJob: Job? = null

    init {
        startMessageEvents()
    }

    private fun startMessageEvents() {
        // Skips launching while a collector is still active, so the call from init followed by the
        // call from the first bind yields one collector, not two.
        if (messageEventJob?.isActive == true) return
        // Collection runs on lifecycleOwner's scope and is cancelled when this holder is unbound;
        // every access goes through the nullable field.
        messageEventJob = lifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            ChatEventBus.messageEvents.collect {
                // Only the value 0 acts and other emissions are ignored. The helper is reset only
                // while its selection is showing.
                if (it == 0) {
                    selectableTextHelper?.let { selectHelper ->
                        if (selectHelper.isShowing()) {
                            selectableTextHelper?.reset()
                        }
                    }
                }
            }
        }
    }

    override fun getNameTextView(): TextView = contentBinding.textTv

    private fun initSelectText(startPost: Int, textView: TextView, msg: LiveMessage<MessageContent>,self: Boolean) {
        // Each call builds a new helper for this message with select-all on, the magnifier shown
        // and two popup columns. Its popup comes from the factory below, which carries the message
        // and the self flag.
        selectableTextHelper = SelectTextHelper.Builder(textView)
            .setCursorHandleColor(ContextCompat.getColor(textView.context, R.color.color_39A6FF))
            .setCursorHandleSize(22.dp)
            .setSelectedColor(ContextCompat.getColor(textView.context, R.color.color_4D39A6FF))
            .setSelectAll(true)
            .setScrollShow(false).setSelectedAllNoPop(
                false
            ).setMagnifierShow(true)
            .setPopSpanCount(2).setPopDelay(
                100
            )
            .setEmojiHandler(EmojiSpanHandler())
            .setStartPosition(startPost)
            .setOperateWindowFactory(object : SelectTextHelper.OperateWindowFactory {
                override fun create(): SelectTextHelper.OperateWindow {
                    return ChatOperateWindow(
                        textView.context,
                        lifecycleOwner,
                        msg,
                        self
                    ) {
                        // The close callback goes through the field, so once unbind has nulled it
                        // the callback does nothing.
                        selectableTextHelper?.reset()
                    }
                }
            })
            .build()
    }

    /**
     *@description: 回收时候,销毁对应的监听
     */
    override fun onUnbindViewHolder() {
        // Cancelling first stops the collector from reaching a helper that is being torn down.
        // Super runs last, after this holder's own state is released.
        messageEventJob?.cancel()
        messageEventJob = null
        selectableTextHelper?.reset()
        selectableTextHelper = null
        super.onUnbindViewHolder()
    }

    override fun onBindContentView(contentBinding: ItemMsgTextBinding, msg: LiveMessage<MessageContent>, content: TextMessageContent, position: Int) {
        super.onBindContentView(contentBinding, msg, content, position)
        // Restarts the collector that a previous unbind cancelled. On the first bind the guard
        // makes this a no-op.
        startMessageEvents()

        // Links are highlighted only when the sender is present and flagged true. A null sender or
        // a false flag leaves links unhighlighted.
        if (null != msg.from?.isTeacherOrAssistant && msg.from?.isTeacherOrAssistant == true){
            HyperLinkHelper.highlightLinks(contentBinding.textTv, ContextCompat.getColor(parent.context, R.color.color_79B7FF))
        }

        // selection starts after the sender name prefix
        val startPost =  nameWithReward.length + 2

        // The start position is two past the prefix length, so a nameWithReward of 6 characters
        // starts selection at position 8.
        initSelectText(startPost, contentBinding.textTv, msg, self)
    }

}
