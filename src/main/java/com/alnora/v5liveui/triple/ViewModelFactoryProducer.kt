/*
 * Supplies the activity's default view model factory, read from the activity each time it is
 * invoked.
 */
package com.alnora.v5liveui.triple

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
