package com.alnora.v5live.baseui

import androidx.lifecycle.ViewModel
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.model.UserModel

/** What a live activity shares with its fragments (activityViewModels): the room, set by BaseLiveActivity.onCreate. */
class LiveViewModel : ViewModel() {
    lateinit var room: LiveRoom

    val currentUser: UserModel
        get() = room.currentUser
}
