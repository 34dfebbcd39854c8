/*
 * Turns each received Reward into a call that plays the next animation for the reward's type.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.ws.response.Reward

import kotlinx.coroutines.flow.FlowCollector

internal class RewardReceivedCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{
    /**
     * This handler does not suspend, so emit returns once processNextAnimation returns.
     */
    private fun handleRewardReceived(reward: Reward) {
        activity.processNextAnimation(reward.type)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = handleRewardReceived(value as Reward)
}
