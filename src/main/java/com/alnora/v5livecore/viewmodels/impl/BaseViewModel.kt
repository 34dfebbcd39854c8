package com.alnora.v5livecore.viewmodels.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A room view model: its collectors run in [scope] (main thread) until [onCleared]. */
abstract class BaseViewModel {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val viewModelScope: CoroutineScope get() = scope
    val coroutineScope: CoroutineScope get() = scope

    fun scope(): CoroutineScope = scope

    /** Starts the view model's collectors; called once the room is joining. */
    open fun init() {
        onStartup()
    }

    open fun onStartup() {}

    open fun onCleared() {
        scope.cancel()
    }
}
