/*
 * Serves as the shared base for reward panels: subclasses decide the balance check and click
 * handling, and this class sends the actual reward request. startReward turns a reward config into
 * an LPRewardModel, posts it through the live room's liveShowVM, and ties the subscription to
 * rewardViewModel through AutoDispose. Every outcome, whether config change, success or error,
 * sets notifyDismiss to true. isNotBindPhone reads the reward phone, the token and the coin
 * balance to tell whether the user can pay.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.fragment

import android.util.Log

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.livecore.models.livereward.LPRewardModel
import com.baijiayun.liveshow.ui.toolbox.reward.RewardViewModel
import com.baijiayun.liveuibase.base.BasePadFragment
import com.uber.autodispose.AutoDispose

import kotlin.math.roundToLong

abstract class RewardBaseFragment(
    val rewardViewModel: RewardViewModel
) : BasePadFragment() {

    abstract fun isNotEnoughBalance(price: Float): Boolean

    abstract fun clickToStartReward(currentPrice: Float?)

    fun startReward(liveRewardConfigModel: LPLiveRewardConfigModel) {
        val rewardModel = LPRewardModel()

        // A config with no name or no image is sent as a plain cash reward of type 1 with no
        // effects, and any other config is sent as gift type 2 carrying its own display fields.
        if (liveRewardConfigModel.name == null || liveRewardConfigModel.imgUrl == null) {
            rewardModel.rewardName = "现金"
            // The price is scaled by 100 and rounded to a whole number, for example 12.34 becomes
            // 1234.
            rewardModel.money = (liveRewardConfigModel.price * 100).roundToLong()
            rewardModel.type = 1
            rewardModel.customImg = ""
            rewardModel.specialEffects = 0
            rewardModel.isFloat = false
            rewardModel.token = routerViewModel.rewardToken
        } else {
            rewardModel.rewardName = liveRewardConfigModel.name
            rewardModel.money = (liveRewardConfigModel.price * 100).roundToLong()
            rewardModel.type = 2
            rewardModel.customImg = liveRewardConfigModel.imgUrl
            rewardModel.specialEffects = liveRewardConfigModel.specialEffects
            rewardModel.isFloat = liveRewardConfigModel.isFloat
            rewardModel.token = routerViewModel.rewardToken
            rewardModel.giftUrl = liveRewardConfigModel.giftUrl
        }

        routerViewModel.liveRoom
            .liveShowVM
            .startReward(rewardModel)
            .filter {
                // A config-change reply shows a toast, closes the panel and refreshes the config,
                // and returns false so the success handler never sees it.
                if (it.isConfigChange) {
                    showToastMessage("配置更新，请重试打赏")
                    rewardViewModel.notifyDismiss.value = true
                    routerViewModel.liveRoom.liveShowVM.triggerUpdateRewardConfig()
                    false
                } else {
                    true
                }
            }
            .`as`(AutoDispose.autoDisposable(rewardViewModel))
            .subscribe({
                // The order code is kept on routerViewModel before the panel closes.
                routerViewModel.lastOrderCode = it.code
                rewardViewModel.notifyDismiss.value = true
            }, {
                // Failures also close the panel, after showing the error message.
                showToastMessage("打赏失败：${it.message}")
                Log.d("RewardBaseFragment", "startReward: ${it.message}")
                rewardViewModel.notifyDismiss.value = true
            })
    }

    fun isNotBindPhone(): Boolean {
        // This returns true when the phone or token is empty, when no balance has loaded yet, or
        // when the balance pair's first value is not true.
        return routerViewModel.rewardPhone.isEmpty()
                || routerViewModel.rewardToken.isEmpty()
                || (rewardViewModel.coinBalance.value == null || rewardViewModel.coinBalance.value!!.first != true)
    }
}
