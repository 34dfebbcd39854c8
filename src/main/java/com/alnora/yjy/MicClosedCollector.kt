/*
 * On each mic-closed signal, hides the response-waiting view and cancels the activity's animator,
 * skipped when it is null, before calling the activity's closeMic.
 */
package com.alnora.yjy

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class MicClosedCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onMicClosed(value)
    }

    /**
     * 处理麦克风关闭的逻辑。
     *
     * @param signal 麦克风关闭的信号
     */
    private suspend fun onMicClosed(signal: Unit) {
        activity.viewBinding.responseWaitting.root.visibility = View.GONE

        activity.animator?.cancel()

        activity.closeMic()
    }
}
