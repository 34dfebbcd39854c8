/*
 * Turns each give-reward response into the next reward animation on the activity, using only the
 * response's type.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.ws.response.GiveRewardResponse

import kotlinx.coroutines.flow.FlowCollector

private class GiveRewardCollector(private val activity: LiveStudentTripleActivity): FlowCollector<GiveRewardResponse> {
    override suspend fun emit(value: GiveRewardResponse){
        onGiveRewardResponse(value)
    }

    private fun onGiveRewardResponse(response: GiveRewardResponse) {
        // Every response goes to processNextAnimation with its type, the same path RewardCollector
        // uses for received rewards.
        activity.processNextAnimation(response.type)
    }
}
