/*
 * On a teacher video status change, it refreshes the view model and then updates the teacher video
 * view.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

internal class TeacherVideoStatusCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{
    private suspend fun handleTeacherVideoStatus(teacherOnStage: Boolean) {
        // Refresh runs first, so the view model is refreshed before the video view changes.
        activity.tripleViewModel.refresh()
        activity.teacherVideoViewStatus(teacherOnStage)
    }

    /**
     * A null or non-Boolean value fails the cast and throws.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = handleTeacherVideoStatus(value as Boolean)
}
