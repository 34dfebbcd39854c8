/*
 * Shows an image message in the right-side layout by inflating the image item binding and passing
 * it to RightMsgViewHolder. LiveChatAdapter creates this holder by reflection through its
 * four-argument constructor. Binding only loads the image content into imageIv.
 */
package com.alnora.v5baseui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.alnora.v5baseui.databinding.ItemMsgImageBinding
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.chat.ImageMessageContent
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent

class RightImageMsgViewHolder(
    room: V5Room,
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    itemListener: OnItemClickListener
) :
    RightMsgViewHolder<ItemMsgImageBinding, ImageMessageContent>(room, parent, lifecycleOwner, ItemMsgImageBinding.inflate(
        LayoutInflater.from(parent.context), parent, false), itemListener) {


    override fun onBindContentView(
        contentBinding: ItemMsgImageBinding,
        msg: LiveMessage<MessageContent>,
        content: ImageMessageContent,
        position: Int
    ) {
        loadImageToView(contentBinding.imageIv, content)
    }


}
