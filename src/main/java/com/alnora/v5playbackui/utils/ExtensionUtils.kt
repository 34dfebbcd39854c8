/*
 * Formatting helpers for the playback UI. They turn a count of seconds into a padded
 * minutes:seconds string and map a VideoDefinition to its localized label.
 */
package com.alnora.v5playbackui.utils

import android.content.Context
import com.alnora.v5livecore.playback.VideoDefinition
import com.alnora.v5playbackui.R

/**
 * For example, 125 gives "02:05". Minutes are not capped at 59, so 6000 gives "100:00".
 */
fun Int.formatDuration(): String {
    val min = this / 60
    val sec = this % 60
    return "${min.toString().padStart(2, '0')}:${sec.toString().padStart(2, '0')}"
}

fun Context.getDefinitionLabel(definition: VideoDefinition): String {
    // This is an exhaustive when over the enum with no else branch, so adding a new
    // VideoDefinition constant will not compile until it is mapped here.
    return when (definition) {
        VideoDefinition.P180 -> getString(R.string.definition_180)
        VideoDefinition.P360 -> getString(R.string.definition_360)
        VideoDefinition.P540 -> getString(R.string.definition_540)
        VideoDefinition.P720 -> getString(R.string.definition_720)
        VideoDefinition.P1080 -> getString(R.string.definition_1080)
    }
}
