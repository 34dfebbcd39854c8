/*
 * Function object returning the activity's ViewModelStore on each call, scoping looked-up
 * ViewModels to that activity.
 */
package com.alnora.v5liveui.triple

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LiveStudentTripleActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
