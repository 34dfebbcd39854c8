/*
 * Applies each emitted hidden flag to the teacher's video window.
 */
package com.alnora.v5liveui.triple

import kotlinx.coroutines.flow.FlowCollector

private class TeacherVideoCollector(private val activity: LiveStudentTripleActivity): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateTeacherVideo(value)
    }

    private suspend fun updateTeacherVideo(hidden: Boolean) {
        // The view model's teacher-video state is updated before the view is changed.
        activity.tripleViewModel.updateTeacherVideoState()
        activity.teacherVideoViewStatus(hidden)
    }
}
