/*
 * Shows a text chat message sent by the current user. The base class receives the inflated item
 * binding, and each bind calls onBindContentView. That method styles the bubble, renders emoji and
 * links, and attaches a long-press menu that only teachers or assistants can open.
 */
package com.alnora.v5baseui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.alnora.v5baseui.R
import com.alnora.v5baseui.chat.emoji.EmojiManager
import com.alnora.v5baseui.databinding.ItemMsgTextBinding
import com.alnora.v5baseui.utils.HyperLinkHelper
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.TextMessageContent

class RightTextMsgViewHolder(
    room: V5Room,
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    itemListener: OnItemClickListener,
) : RightMsgViewHolder<ItemMsgTextBinding, TextMessageContent>(
    room,
    parent,
    lifecycleOwner,
    ItemMsgTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    itemListener
) {

    override fun onBindContentView(
        contentBinding: ItemMsgTextBinding,
        msg: LiveMessage<MessageContent>,
        content: TextMessageContent,
        position: Int
    ) {
        //自己发送的信息 背景蓝色
        contentBinding.textTv.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.color_469AFD))
        contentBinding.textTv.setTextColor(ContextCompat.getColor(parent.context, R.color.white))
        contentBinding.textTv.roundCorners(15)
        // View.setPadding takes raw pixels, so this padding does not scale with screen density.
        contentBinding.textTv.setPadding(20, 10, 20, 10)
        // The emoji text is sized from the view's lineHeight so that emoji match the text height.
        contentBinding.textTv.text =
            EmojiManager.buildEmojiText(parent.context, content.text, contentBinding.textTv.lineHeight)
        // This runs after the text is set, because it works on whatever text the view holds now.
        HyperLinkHelper.applyLinks(contentBinding.textTv)

        // Setting the listener on each bind replaces the previous one, so a recycled view acts on
        // the current msg.
        contentBinding.textTv.setOnLongClickListener {
            if (room.currentUser.isTeacherOrAssistant) {
                MessageMenuPopupWindow().setup(room, it.context, lifecycleOwner, msg).showAt(contentBinding.root)
            }
            // Returning true consumes the long press even when no menu is shown.
            return@setOnLongClickListener true
        }
    }
}
