/*
 * Returns the activity's ViewModelStore when invoked, scoping ViewModels to that activity.
 */
package com.alnora.yjy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
