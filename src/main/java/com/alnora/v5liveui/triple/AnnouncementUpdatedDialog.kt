/*
 * Opens the announcement dialog in a coroutine that lifecycleScope cancels when the activity is
 * destroyed.
 */
package com.alnora.v5liveui.triple

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

internal fun LiveStudentTripleActivity.announcementUpdated(content: String?) {
    lifecycleScope.launch { showAnnouncementDialog() }
}
