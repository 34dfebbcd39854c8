/*
 * Connects one pinned chat item's callbacks to its ChatPadFragment. Cancelling unpins the message
 * through the chat view model, a click may toggle the pinned panel, and text rendering goes to the
 * fragment's message adapter.
 */
package com.baijiayun.liveuibase.chat

import android.text.SpannableStringBuilder
import android.widget.TextView

import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.imodels.IMessageModel

class ChatStickyItemListener(
    private val index: Int,
    private val fragment: ChatPadFragment,
    private val messageModel: LPMessageModel,
) : StickyItemLinearLayout.StickyItemListener {
    override fun onCancelSticky() {
        fragment.chatViewModel.cancelSticky(messageModel)
    }

    override fun onContentClick() {
        //引入sticky的内容 点击后的事件
        if (index == 0 && !fragment.isDetail) {
            //第一个置顶内容被点击时，切换置顶面板状态
            fragment.setChatStickyState(true)
        }
    }

    override fun onGetMixText(src: CharSequence, textView: TextView): SpannableStringBuilder {
        return fragment.messageAdapter.getMixText(src.toString(), textView)
    }

    override fun onGetRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        return fragment.messageAdapter.getRewardText(message, textView)
    }
}
