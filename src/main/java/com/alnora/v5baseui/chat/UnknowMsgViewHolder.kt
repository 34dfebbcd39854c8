package com.alnora.v5baseui.chat

import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.databinding.ItemMsgUnknowBinding
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent

/** A row for a message type the list has no holder for: shows nothing. */
class UnknowMsgViewHolder(binding: ItemMsgUnknowBinding) : BaseRecyclerViewHolder<LiveMessage<MessageContent>>(binding.root) {
    override fun onBindViewHolder(itemData: LiveMessage<MessageContent>, position: Int) {}
}
