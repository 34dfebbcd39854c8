/*
 * Forwards each click, with the stored window, anchor view and three reference holders, to
 * AdminRollCallWindow.handleRollCallClick.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.view.View
import kotlin.jvm.internal.Ref

class RollCallClickListener(
    val rollCallWindow: AdminRollCallWindow,
    val anchorView: View,
    val selectedRef: Ref.ObjectRef<*>,
    val resultRef: Ref.ObjectRef<*>,
    val countRef: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Passing the holders themselves lets the handler see contents changed after construction.
        AdminRollCallWindow.handleRollCallClick(rollCallWindow, anchorView, selectedRef, resultRef, countRef, view)
    }
}
