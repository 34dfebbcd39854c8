package com.alnora.aimathui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alnora.v5livecore.LiveRoom

/** Makes the screen's AIMathViewModel on the room the activity was given. */
class AIMathViewModelFactory(private val liveRoom: LiveRoom) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AIMathViewModel(liveRoom) as T
}
