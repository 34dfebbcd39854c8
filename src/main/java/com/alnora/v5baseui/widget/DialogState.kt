package com.alnora.v5baseui.widget

enum class DialogType { RIGHT }

/** A dialog of this type was shown (with its width in px) or hidden. */
data class DialogState(val type: DialogType, val isShown: Boolean, val width: Int = 0)
