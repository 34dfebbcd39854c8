package com.alnora.v5playbackui.dialog

/** One row of a media setting list: its label, the value it stands for, and whether it is the current one. */
class SettingModel<T>(val title: String, val value: T, var isSelected: Boolean = false) {
    val label: String get() = title
}
