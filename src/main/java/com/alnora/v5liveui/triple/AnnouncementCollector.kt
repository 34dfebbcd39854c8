/*
 * Keeps the activity's announcement state in step with each emitted model: it stores the model,
 * shows the menu's announcement row only when there is text, then passes the content on.
 */
package com.alnora.v5liveui.triple

import androidx.core.view.isVisible

import com.alnora.v5livecore.model.AnnouncementModel

import kotlinx.coroutines.flow.FlowCollector

internal class AnnouncementCollector(private val activity: LiveStudentTripleActivity): FlowCollector<AnnouncementModel> {
    override suspend fun emit(value: AnnouncementModel) {
        updateAnnouncement(value)
    }

    private suspend fun updateAnnouncement(model: AnnouncementModel) {
        activity.announcementModel = model
        // Null content and empty content both hide the row.
        activity.viewBinding.menuLayout.announcementLl.isVisible = !activity.announcementModel?.content.isNullOrEmpty()
        // Runs after the store, so the activity reads the new model; the content may still be
        // null.
        activity.announcementUpdated(activity.announcementModel?.content)
    }
}
