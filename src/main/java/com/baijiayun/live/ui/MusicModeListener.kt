/*
 * Copies the music mode switch from the settings screen onto the activity's isMusicModeOn flag.
 */
package com.baijiayun.live.ui

import com.baijiayun.liveuibase.widgets.setting.fragment.SettingOtherFragment

class MusicModeListener internal constructor(private val activity: LiveRoomTripleActivity) : SettingOtherFragment.MusicModeChangeListener {
    override fun onMusicModeChange(isOpen: Boolean) {
        activity.isMusicModeOn = isOpen
    }
}
