package com.alnora.v5baseui.chat

import android.view.View
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.ReferenceMsg

/**
 * Taps on a chat row. The rows call onItemClick / onReferenceClick, which are the list's
 * onContentClick / onReferenceContentClick (tapping an image opens its preview).
 */
interface OnItemClickListener {
    fun onMessageClick(v: View, msg: LiveMessage<MessageContent>, position: Int) {}

    fun onContentClick(v: View, msg: LiveMessage<MessageContent>, position: Int) {}

    fun onItemClick(v: View, msg: LiveMessage<MessageContent>, position: Int) = onContentClick(v, msg, position)

    fun onItemLongClick(v: View, msg: LiveMessage<MessageContent>, position: Int) {}

    fun onAvatarClick(v: View, msg: LiveMessage<MessageContent>, position: Int) {}

    fun onAvatarLongClick(v: View, msg: LiveMessage<MessageContent>, position: Int) {}

    fun onReferenceContentClick(v: View, reference: ReferenceMsg<MessageContent>, msg: LiveMessage<MessageContent>, position: Int) {}

    fun onReferenceClick(v: View, reference: ReferenceMsg<MessageContent>, msg: LiveMessage<MessageContent>, position: Int) =
        onReferenceContentClick(v, reference, msg, position)

    fun onReferenceLongClick(v: View, reference: ReferenceMsg<MessageContent>, msg: LiveMessage<MessageContent>, position: Int) {}
}
