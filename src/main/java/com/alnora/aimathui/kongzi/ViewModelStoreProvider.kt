/*
 * Returns the activity's ViewModelStore on each call, as a () -> ViewModelStore function.
 */
package com.alnora.aimathui.kongzi

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
