/*
 * Hides the image PPT view each time the Unit flow emits; repeated emissions just keep it hidden.
 */
package com.alnora.aimathui

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class HideImagePptCollector(
    private val activity: AIMathActivity,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.viewBinding.imagePpt.visibility = View.GONE
    }
}
