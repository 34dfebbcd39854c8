/*
 * Function object returning the activity's default ViewModel factory, read when called rather than
 * when constructed.
 */
package com.alnora.v5liveui.triple

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class LiveStudentTripleActivityDefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
