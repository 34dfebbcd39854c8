/*
 * Plays the next reward animation for each received reward, keyed only by the reward's type.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.ws.response.Reward

import kotlinx.coroutines.flow.FlowCollector

private class RewardCollector(private val activity: LiveStudentTripleActivity): FlowCollector<Reward> {
    override suspend fun emit(value: Reward) {
        onRewardReceived(value)
    }

    private fun onRewardReceived(reward: Reward) {
        // Shares processNextAnimation with GiveRewardCollector, so both reward paths feed the same
        // animation queue.
        activity.processNextAnimation(reward.type)
    }
}
