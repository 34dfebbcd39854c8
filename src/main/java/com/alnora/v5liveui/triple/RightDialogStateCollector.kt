/*
 * Resizes the right-hand panel to follow right-side dialogs: it opens the panel to the dialog's
 * width, less a margin, when such a dialog shows, and closes it when the dialog hides.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5baseui.widget.DialogState
import com.alnora.v5baseui.widget.DialogType
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.dp

import kotlinx.coroutines.flow.FlowCollector

private class RightDialogStateCollector(private val activity: LiveStudentTripleActivity): FlowCollector<DialogState> {
    override suspend fun emit(value: DialogState){
        onRightDialogState(value)
    }

    private fun onRightDialogState(state: DialogState) {
        V5Logger.debug("test_dialog_state", "state = $state")
        // States for any type other than RIGHT are logged and otherwise ignored.
        if (state.type == DialogType.RIGHT) {
            if (state.isShown) {
                // For example, a width of 400 gives an expand target of 400 minus 10.dp; the safe
                // call does nothing while the controller is null.
                activity.clRightWidthController?.expand(state.width - 10.dp, true)
            } else {
                activity.clRightWidthController?.collapse()
            }
        }
    }
}
