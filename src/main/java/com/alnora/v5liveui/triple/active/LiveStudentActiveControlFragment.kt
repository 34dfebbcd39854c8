/*
 * The hand state lives in raiseHandState and only changes through updateRaiseHandState, which also
 * mirrors it onto the views. Taps go through toggleHand, which either sends a raise and starts the
 * ring or withdraws. withdraw cancels the raise, stops the ring and returns to Idle, and the
 * ring's own timeout calls it too. Three flows collected in initView move the state from outside:
 * the teacher's approval, the current user appearing among added or removed users, and the
 * raise-hand disabled state, which is handed to RaiseHandStateCollector.
 */
package com.alnora.v5liveui.triple.active

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentStudentActiveControlBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The student's raise-hand control: a tap raises the hand and waits [REQUEST_MS] for the teacher
 * (ring), a second tap or the timeout withdraws it; the teacher's approval puts the student on
 * stage, hang-up leaves it.
 */
@AndroidEntryPoint
class LiveStudentActiveControlFragment :
    Hilt_LiveStudentActiveControlFragment<FragmentStudentActiveControlBinding>(FragmentStudentActiveControlBinding::inflate) {
    /**
     * While true, toggleHand ignores taps; an approval answer resets it to false.
     */
    var isHandUpdating = false
    var raiseHandState = RaiseHandState.Idle
        private set

    override fun initView() {
        viewBinding.raiseHandsLl.setOnClickListener { toggleHand() }
        viewBinding.hangUpRl.setOnClickListener {
            // Hang-up removes the current user from the room and returns to Idle at once, without
            // waiting for the removed-users event.
            liveRoom.userVM.removeUserFromRoom(liveRoom.currentUser.id, liveRoom.roomInfo.userRoomID)
            updateRaiseHandState(RaiseHandState.Idle)
        }
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.speakVM.getApprovalRaiseHandFlow().collect { agree ->
                isHandUpdating = false
                // Either answer stops the ring; true puts the student on stage, false drops back
                // to Idle.
                viewBinding.requestPb.stop()
                updateRaiseHandState(if (agree) RaiseHandState.Active else RaiseHandState.Idle)
            }
        }
        lifecycleScope.launchWithGlobalHandler {
            // On or off the stage, whoever put the student there (an accepted hand, hang-up, the teacher's user menu).
            merge(liveRoom.userVM.observeAddedUsers().map { it.users to RaiseHandState.Active },
                liveRoom.userVM.observeRemovedUsers().map { it.users to RaiseHandState.Idle }).collect { (users, state) ->
                if (users.any { it.id == liveRoom.currentUser.id }) {
                    // Only events naming the current user count: added users [a, me] gives Active,
                    // while removed users [a] changes nothing.
                    viewBinding.requestPb.stop()
                    updateRaiseHandState(state)
                }
            }
        }
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.speakVM.getDisableRaiseHandState().collect(RaiseHandStateCollector(this@LiveStudentActiveControlFragment))
        }
        // Start from Idle so the views match the state before any event arrives.
        updateRaiseHandState(RaiseHandState.Idle)
    }

    private fun toggleHand() {
        if (isHandUpdating) return
        when (raiseHandState) {
            RaiseHandState.Idle -> {
                liveRoom.speakVM.sendRaiseHand()
                updateRaiseHandState(RaiseHandState.Request)
                // If nothing answers within REQUEST_MS, the ring's end withdraws the hand; a
                // tap-driven withdraw cancels the ring first, so its end callback does not run.
                viewBinding.requestPb.start(REQUEST_MS) { withdraw() }
            }
            RaiseHandState.Request -> withdraw()
            // On stage the raise control is hidden, so a tap has nothing to do.
            RaiseHandState.Active -> Unit
        }
    }

    private fun withdraw() {
        liveRoom.speakVM.cancelRaiseHand()
        viewBinding.requestPb.stop()
        updateRaiseHandState(RaiseHandState.Idle)
    }

    fun updateRaiseHandState(state: RaiseHandState) {
        raiseHandState = state
        // Idle shows only the raise control; Request also selects it and shows the waiting row;
        // Active hides it and shows hang-up.
        viewBinding.raiseHandsIv.isSelected = state != RaiseHandState.Idle
        viewBinding.raiseHandsStateLl.isVisible = state == RaiseHandState.Request
        viewBinding.hangUpRl.isVisible = state == RaiseHandState.Active
        viewBinding.raiseHandsLl.isVisible = state != RaiseHandState.Active
    }

    private companion object {
        const val REQUEST_MS = 30_000L
    }
}
