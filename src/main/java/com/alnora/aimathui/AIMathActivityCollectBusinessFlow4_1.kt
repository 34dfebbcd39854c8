/*
 * Opens the mic for each emitted OpenMicModel, first storing the model and the current wall-clock
 * time on the activity and hiding the response-waiting view.
 */
package com.alnora.aimathui

import android.view.View
import com.alnora.aimathui.model.OpenMicModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 开麦
 */
internal class AIMathActivityCollectBusinessFlow4_1(
    private val activity: AIMathActivity
) : FlowCollector<OpenMicModel> {
    override suspend fun emit(it: OpenMicModel) {
        onOpenMic(it)
    }

    suspend fun onOpenMic(model: OpenMicModel) {
        activity.apply {
            currentOpenMicModel = model
            openMicTimestamp = System.currentTimeMillis()
            viewBinding.responseWaitting.root.visibility = View.GONE
            openMic(model.openMicId)
        }
    }

}
