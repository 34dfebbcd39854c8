/*
 * Forwards every reward from the collected flow directly to the view model's updateReward, without
 * filtering it.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.ws.response.Reward
import kotlinx.coroutines.flow.FlowCollector

internal class RewardCollector(private val viewModel: QuestionViewModel) : FlowCollector<Reward> {
    override suspend fun emit(value: Reward) {
        viewModel.updateReward(value)
    }
}
