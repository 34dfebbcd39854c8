/*
 * Supplies the activity's ViewModelStore as a lambda, looked up each time it is invoked.
 */
package com.alnora.aimathui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
    (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
