/*
 * Forwards a click to AdminRollCallWindow.handleRollCallClick, passing the window, the view given
 * at construction and the three ObjectRef holders unchanged.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 将点击事件转交给 [AdminRollCallWindow] 处理
 */
class RollCallClickHandler(val window: AdminRollCallWindow, val view: View, val firstRef: Ref.ObjectRef<*>, val secondRef: Ref.ObjectRef<*>, val thirdRef: Ref.ObjectRef<*>) : View.OnClickListener {

    /**
     * realView is the view that received the click and is passed last.
     */
    override fun onClick(realView: View) {
        AdminRollCallWindow.handleRollCallClick(
                window,
                view,
                firstRef,
                secondRef,
                thirdRef,
                realView)
    }

}
