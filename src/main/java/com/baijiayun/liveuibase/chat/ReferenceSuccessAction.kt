/*
 * Stores a chosen reference model, paired with the fragment's rendered content for it, in the
 * router view model's referenceModel.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageReferenceModel

internal class ReferenceSuccessAction(private val viewModel: ChatViewModel, private val fragment: ChatPadFragment) : (LPMessageReferenceModel) -> Unit {
    override fun invoke(it: LPMessageReferenceModel) {
        viewModel.routerViewModel.referenceModel.value = Pair(it, fragment.getReferenceContent(it))
    }
}
