/*
 * Forgets the fragment's cached video panel for every user in each emitted list, then recomputes
 * the layout once per list, even when the list is empty.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class TeacherListCollector(
    private val fragment: LiveMainVideoFragment
) : FlowCollector<List<UserModel>> {
    override suspend fun emit(value: List<UserModel>) {
        removeUsers(value)
    }

    private fun removeUsers(list: List<UserModel>) {
        list.forEach {
            fragment.videoPanels.remove(it.id)
        }
        fragment.updateVideoLayout()
    }
}
