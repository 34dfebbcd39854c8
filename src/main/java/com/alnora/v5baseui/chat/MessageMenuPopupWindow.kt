/*
 * setup must run before showAt, since both lateinit fields are set only there; it returns the
 * instance so the two calls chain. It picks the allowed actions for the message, puts them in a
 * horizontal list, and each item's click does its action and closes the popup. Copy writes the
 * text to the clipboard, and the other action is emitted in the owner's lifecycle scope.
 */
package com.alnora.v5baseui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnora.v5baseui.R
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.databinding.ItemMessageMenuBinding
import com.alnora.v5baseui.databinding.PopupMessageActionBinding
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.TextMessageContent
import com.alnora.v5livecore.utils.launchWithGlobalHandler

/**
 * The teacher's long-press menu on a sent message: copy (text) and recall, which goes to the list through
 * ChatEventBus.resetMessages() (the list deletes it in the room).
 */
class MessageMenuPopupWindow {
    private lateinit var popup: PopupWindow
    private lateinit var binding: PopupMessageActionBinding

    fun setup(room: V5Room, context: Context, owner: LifecycleOwner, msg: LiveMessage<MessageContent>): MessageMenuPopupWindow {
        binding = PopupMessageActionBinding.inflate(LayoutInflater.from(context))
        popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Touches outside and the back key close the popup.
            isOutsideTouchable = true
            isFocusable = true
        }
        // Copy is listed only for text, and recall only for one's own messages or for a teacher or
        // assistant; so another student's picture message gets no items.
        val actions = listOfNotNull(R.string.message_item_action_menu_copy.takeIf { msg.content is TextMessageContent },
            R.string.message_item_action_menu_reset.takeIf { msg.from?.id == room.currentUser.id || room.currentUser.isTeacherOrAssistant })
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each item is a string resource id, which is both its label and the action its click
        // picks.
        binding.recyclerView.adapter = object : CommonAdapter<Int>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<Int> {
                val item = ItemMessageMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : BaseRecyclerViewHolder<Int>(item.root) {
                    override fun onBindViewHolder(itemData: Int, position: Int) {
                        item.menuNameBtn.setText(itemData)
                        item.menuNameBtn.setOnClickListener {
                            // Copy is only listed for TextMessageContent, so the cast holds.
                            if (itemData == R.string.message_item_action_menu_copy) {
                                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                    .setPrimaryClip(ClipData.newPlainText("message", (msg.content as TextMessageContent).text))
                            } else {
                                // emit suspends, so it runs in the owner's scope and is cancelled
                                // with it.
                                owner.lifecycleScope.launchWithGlobalHandler { ChatEventBus.resetMessages().emit(msg) }
                            }
                            popup.dismiss()
                        }
                    }
                }
            }
        }.apply { setData(actions) }
        return this
    }

    /** Above [anchor], centred on it. */
    fun showAt(anchor: View) {
        // Measuring first gives the popup's size before it is shown.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Anchor left 100, width 200, popup width 120: x = 100 + 40 = 140. Anchor top 50 and popup
        // height 80 give -30, which becomes 0, pinning the popup to the window's top edge.
        val x = location[0] + (anchor.width - binding.root.measuredWidth) / 2
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, maxOf(x, 0), maxOf(location[1] - binding.root.measuredHeight, 0))
    }
}
