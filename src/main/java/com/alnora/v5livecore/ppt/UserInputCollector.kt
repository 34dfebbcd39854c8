/*
 * Collects touch-mode values and turns ViewPager swiping on or off for each one.
 */
package com.alnora.v5livecore.ppt

import com.alnora.v5livecore.context.PPTTouchMode
import kotlinx.coroutines.flow.FlowCollector

class UserInputCollector(private val view: StaticPPTView) : FlowCollector<PPTTouchMode> {

    private suspend fun updateUserInput(mode: PPTTouchMode) {
        // Outside NORMAL mode swiping is locked; in NORMAL only a teacher may swipe pages.
        if (mode != PPTTouchMode.NORMAL)
        //非普通模式时禁止页面滑动
            view.viewPager.isUserInputEnabled = false
        else
            view.viewPager.isUserInputEnabled = view.liveContext.currentUser.isTeacher
    }

    override suspend fun emit(value: PPTTouchMode) {
        updateUserInput(value)
    }
}
