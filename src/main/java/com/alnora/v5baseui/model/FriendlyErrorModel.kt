package com.alnora.v5baseui.model

/**
 * An error as the user sees it (built by toFriendlyError). The positive button carries the
 * secondary action (go to settings / reload / quit), the negative one the primary action.
 */
data class FriendlyErrorModel(
    val title: String,
    val message: String,
    val primaryAction: String,
    val secondaryAction: String
) {
    val content: String get() = message
    val positiveText: String get() = secondaryAction
    val negativeText: String get() = primaryAction

    /** The action of the positive button, which error panels report back when it is tapped. */
    val label: String get() = positiveText
}
