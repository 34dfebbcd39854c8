/*
 * Shows the someone-at-you container whenever a message model is present and hides it on null, so
 * clearing the value removes the hint.
 */
package com.baijiayun.liveuibase.chat

import android.view.View

import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.databinding.FragmentPadChatListBinding

internal class SomeoneAtYouVisibility(private val binding: FragmentPadChatListBinding) : (IMessageModel?) -> Unit {
    override fun invoke(it: IMessageModel?) {
        binding.bjyBaseSomeoneAtYouContainer.visibility =
            if (it == null) View.GONE else View.VISIBLE
    }
}
