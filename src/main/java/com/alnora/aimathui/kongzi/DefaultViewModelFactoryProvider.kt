/*
 * Returns the activity's default ViewModel factory on each call, usable wherever a () ->
 * ViewModelProvider.Factory is expected.
 */
package com.alnora.aimathui.kongzi

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
