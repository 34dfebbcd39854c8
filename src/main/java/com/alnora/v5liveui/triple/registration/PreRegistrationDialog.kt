/*
 * Shows the room's pre-registration options in a multi-select list and submits the chosen items.
 * onViewCreated wires the buttons and adapter, then starts collectFlow; each registration it
 * receives is stored in current and loaded into the adapter. Selection changes toggle the confirm
 * button. Confirm sends current's id and channel manager ID with the selected items, and the
 * result decides the toast and whether the dialog closes.
 */
package com.alnora.v5liveui.triple.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.R
import com.alnora.v5liveui.triple.databinding.DialogPreRegistrationBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.merge

@AndroidEntryPoint
class PreRegistrationDialog(val toastListener: ((String) -> Unit)? = null) :
    Hilt_PreRegistrationDialog() {

    @Inject
    lateinit var liveRoom: LiveRoom
    private lateinit var viewBinding: DialogPreRegistrationBinding

    private var adapter: PreRegistrationAdapter? = null
    private var current: PreRegistrationModel? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogPreRegistrationBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.cancelIv.setOnClickListener { onCancelClick(it) }
        // Confirm starts disabled until an emission with saved answers or a user selection enables
        // it.
        viewBinding.confirmBtn.isEnabled = false
        // The adapter is created before collectFlow runs so that the first emission's replaceData
        // reaches a live adapter rather than a null one.
        adapter = PreRegistrationAdapter(multiSelection = true, ::onSelectionChanged)
        viewBinding.recyclerView.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        viewBinding.recyclerView.adapter = adapter
        viewBinding.confirmBtn.setOnClickListener { onConfirmClick(it) }
        collectFlow()
    }

    // Keeps the option list and the confirm button in sync with the room's pre-registration state
    private fun collectFlow() {
        lifecycleScope.launchWithGlobalHandler {
            val vm = liveRoom.preRegistrationVM
            // An existing registration, if any, is emitted first as a one-item flow; when it is
            // null, listOfNotNull gives an empty flow and only the start flow drives updates.
            merge(listOfNotNull(vm.getCurrentPreRegistration()).asFlow(), vm.sampledPreRegistrationStartFlow())
                .collect { registration ->
                    current = registration
                    adapter?.replaceData(registration.preRegistrationDetails.options, registration.myAnswers)
                    // Earlier answers count as a selection, so a user who already answered can
                    // confirm at once.
                    viewBinding.confirmBtn.isEnabled = !registration.myAnswers.isNullOrEmpty()
                }
        }
    }

    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onSelectionChanged(position: Int, name: String, selected: Boolean) {
        // The callback arguments are ignored; the state is read back from the adapter's full
        // selection.
        viewBinding.confirmBtn.isEnabled = !adapter?.getSelectedItems().isNullOrEmpty()
    }

    private fun onConfirmClick(v: View) {
        // Before any registration arrives, a confirm click does nothing.
        val poll = current ?: return
        adapter?.getSelectedItems()?.let {
            // Only the success flag of the callback is used.
            liveRoom.preRegistrationVM.submitPreRegistration(poll.id, poll.preRegistrationDetails.channelManagerID, it) { ok, _ -> onRegistrationResult(ok) }
        }
    }

    private fun onRegistrationResult(success: Boolean) {
        if (success) {
            toastListener?.invoke(getString(R.string.pre_registration_success))
            // The dialog closes only on success; after a failure it stays open so the user can
            // submit again.
            dismissAllowingStateLoss()
        } else {
            toastListener?.invoke(getString(R.string.pre_registration_fail))
        }
    }
}
