/*
 * Acts as a CreationExtras lambda for view model creation.
 */
package com.alnora.aimathui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : (() -> CreationExtras) {

    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras only when no producer was passed; a
        // producer's result is returned as is.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
