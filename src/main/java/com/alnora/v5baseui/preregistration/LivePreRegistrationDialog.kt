/*
 * Hosts a pre-registration poll. The dialog owns the ClickerTimer and creates a
 * PreRegistrationFragment in container_fl, giving it the room, the poll and that timer. It cancels
 * the timer when it is destroyed.
 */
package com.alnora.v5baseui.preregistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alnora.v5baseui.R
import com.alnora.v5baseui.clicker.ClickerTimer
import com.alnora.v5baseui.databinding.DialogClickerBinding
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel
import dagger.hilt.android.AndroidEntryPoint

/** The right panel of a pre-registration poll: its PreRegistrationFragment with the countdown, and a close button. */
@AndroidEntryPoint
class LivePreRegistrationDialog(private val room: V5Room, private val preRegistration: PreRegistrationModel) :
    Hilt_LivePreRegistrationDialog() {
    private val timer = ClickerTimer()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogClickerBinding.inflate(inflater, container, false)
        binding.cancelIv.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the fragment only when the container is empty, so a child fragment restored on
        // recreation is not duplicated.
        if (childFragmentManager.findFragmentById(R.id.container_fl) == null) {
            childFragmentManager.beginTransaction().replace(R.id.container_fl, PreRegistrationFragment(room, preRegistration, timer)).commitNow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared countdown once the dialog is gone.
        timer.cancel()
    }
}
