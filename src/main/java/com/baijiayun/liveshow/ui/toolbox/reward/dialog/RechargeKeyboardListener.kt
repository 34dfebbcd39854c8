/*
 * Relays keyboard visibility changes from a KeyBoardObserver to the given MoneyRelativeLayout,
 * calling its open or close notification for each event.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import com.baijiayun.liveshow.ui.toolbox.reward.KeyBoardObserver
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout

/**
 * 键盘监听器
 */
class RechargeKeyboardListener(private val rlRechargeContainer: MoneyRelativeLayout) : KeyBoardObserver.KeyboardListener {


    override fun onOpened(keyboardHeight: Int) {

        rlRechargeContainer.notifyKeyBoardOpen()

    }

    /**
     * Pairs with onOpened so the layout is told about both transitions.
     */
    override fun onClosed() {
        rlRechargeContainer.notifyKeyBoardClose()
    }
}
