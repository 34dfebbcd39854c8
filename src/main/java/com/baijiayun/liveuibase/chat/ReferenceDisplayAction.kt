/*
 * Shows or hides the reply-reference bar for the current reference pair and enables or disables
 * the private-chat button to match.
 */
package com.baijiayun.liveuibase.chat

import android.text.SpannableStringBuilder
import android.view.View

import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutMessageReferenceBinding

internal class ReferenceDisplayAction(private val binding: BjyBaseLayoutMessageReferenceBinding, private val fragment: ChatPadFragment) : (Pair<LPMessageReferenceModel?, SpannableStringBuilder?>?) -> Unit {
    override fun invoke(p1: Pair<LPMessageReferenceModel?, SpannableStringBuilder?>?) {
        // A null pair and a pair whose model is null both count as no reference.
        if (p1?.first == null) {
            binding.root.visibility = View.GONE
            // Private chat is enabled only when the user is not individually forbidden and either
            // chat is not globally forbidden or whispering to the teacher is allowed.
            fragment.binding.chatPrivateStart.isEnabled = !fragment.chatViewModel
                .isSelfForbidden() && (!fragment.routerViewModel.liveRoom.chatVM.isChatForbidden() || fragment.chatViewModel.canWhisperTeacherInForbidAllMode())
        } else {
            binding.root.visibility = View.VISIBLE
            binding.nameTv.text = p1.first?.from?.name ?: ""
            binding.contentTv.text = p1.second ?: ""
            // 回复消息时 不能发送悄悄话
            fragment.binding.chatPrivateStart.isEnabled = false
        }
    }
}
