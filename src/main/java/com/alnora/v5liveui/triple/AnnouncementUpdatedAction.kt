/*
 * Opens the activity's announcement dialog when run; the coroutine scope it receives is not used.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.CoroutineScope

private class AnnouncementUpdatedAction(private val activity: LiveStudentTripleActivity): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showAnnouncementDialog()
    }
}
