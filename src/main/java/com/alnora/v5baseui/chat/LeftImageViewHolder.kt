/*
 * Shows an incoming image chat message. Binding loads the image, a long press opens a
 * ChatOperateWindow anchored on the image, and a tap forwards to the item listener. While the
 * image view is attached, a coroutine listens on ChatEventBus so that a shared event can close the
 * window. Detaching cancels that coroutine.
 */
package com.alnora.v5baseui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.chat.action.ChatOperateWindow
import com.alnora.v5baseui.databinding.ItemMsgImageBinding
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.chat.ImageMessageContent
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import kotlinx.coroutines.Job

class LeftImageViewHolder(
    room: V5Room,
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    itemListener: OnItemClickListener,
) : LeftMsgViewHolder<ItemMsgImageBinding, ImageMessageContent>(
    room,
    parent,
    lifecycleOwner,
    ItemMsgImageBinding.inflate(LayoutInflater.from(parent.context),parent,false),
    itemListener
) {
    /**
     * Holds at most one window per holder. Each long press dismisses the previous window before
     * replacing it, and the bus collector reads this field to close it.
     */
    private var operateWindow: ChatOperateWindow? = null

    private var eventJob: Job? = null

    init {
        // This collector runs only while the holder's view is attached to the window.
        contentBinding.imageIv.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Cancelling before relaunching means repeated attach callbacks never leave two
                // collectors running at once.
                eventJob?.cancel()
                eventJob = lifecycleOwner.lifecycleScope.launchWithGlobalHandler {
                    ChatEventBus.events.collect {
                        // Event 0 closes an open operate window
                        if (it == 0) {
                            // The safe call and isShowing check mean dismiss runs only on a window
                            // that exists and is visible.
                            if (operateWindow?.isShowing == true) {
                                operateWindow?.dismiss()
                            }
                        }
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Nulling the job lets the next attach start fresh. Cancelling here stops a
                // detached holder from reacting to bus events.
                eventJob?.cancel()
                eventJob = null
            }
        })
    }

    override fun getNameTextView(): TextView {
        return contentBinding.nameTv
    }

    override fun onBindContentView(
        contentBinding: ItemMsgImageBinding,
        msg: LiveMessage<MessageContent>,
        content: ImageMessageContent,
        position: Int,
    ) {
        super.onBindContentView(contentBinding, msg, content, position)

        loadImageToView(contentBinding.imageIv, content)
        contentBinding.imageIv.setOnLongClickListener { v ->
            operateWindow?.dismiss()
            operateWindow =
                ChatOperateWindow(contentBinding.imageIv.context, lifecycleOwner, msg, self)
            operateWindow?.show(contentBinding.imageIv)
            // Returning true consumes the long press, so the click listener set below does not
            // also fire for it.
            true
        }

        contentBinding.imageIv.setOnClickListener { v ->
            itemListener?.onItemClick(v, msg, position)
        }
    }
}
