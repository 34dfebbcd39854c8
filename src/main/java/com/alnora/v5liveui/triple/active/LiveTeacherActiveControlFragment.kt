/*
 * Pending requests are held in requests and shown by an inline adapter whose rows call answer. The
 * request flow keeps one entry per userID: each broadcast drops that user's old entry and re-adds
 * the request only if the hand is up. answer sends the teacher's decision and removes the row
 * locally. A second flow keeps the switch in step with the room's disabled state.
 */
package com.alnora.v5liveui.triple.active

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5livecore.model.ws.response.RaiseHandBroadcast
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentRaiseHandListBinding
import com.alnora.v5liveui.triple.databinding.ViewRaiseHandRequestBinding
import dagger.hilt.android.AndroidEntryPoint

/** The teacher's raise-hand list: requests come and go as hands rise and drop; accept puts the student on stage, close refuses. */
@AndroidEntryPoint
class LiveTeacherActiveControlFragment :
    Hilt_LiveTeacherActiveControlFragment<FragmentRaiseHandListBinding>(FragmentRaiseHandListBinding::inflate) {
    val requests = mutableListOf<RaiseHandBroadcast>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = requests.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ViewRaiseHandRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val request = requests[position]
            ViewRaiseHandRequestBinding.bind(holder.itemView).apply {
                // Falls back to the userID when the broadcast carries no user.
                nameTv.text = request.user?.name ?: request.userID
                acceptTv.setOnClickListener { answer(request, true) }
                closeIv.setOnClickListener { answer(request, false) }
            }
        }
    }

    override fun initView() {
        viewBinding.raiseHandList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.raiseHandList.adapter = adapter
        lifecycleScope.launchWithGlobalHandler {
            // The switch (on: hands may be raised) shows the room's state before the teacher turns it.
            liveRoom.speakVM.getDisableRaiseHandState().collect { disabled ->
                viewBinding.raiseHandSwitch.setOnCheckedChangeListener(null)
                viewBinding.raiseHandSwitch.isChecked = !disabled
                // on sends disableRaiseHand(false), off sends disableRaiseHand(true).
                viewBinding.raiseHandSwitch.setOnCheckedChangeListener { _, on -> liveRoom.speakVM.disableRaiseHand(!on) }
            }
        }
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.speakVM.getRaiseHandRequestFlow().collect { request ->
                requests.removeAll { it.userID == request.userID }
                if (request.raise) requests += request
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun answer(request: RaiseHandBroadcast, agree: Boolean) {
        liveRoom.speakVM.approvalRaiseHand(agree, request.userID, request.userRoomID)
        // The row is removed right away, without waiting for a later broadcast.
        requests.remove(request)
        adapter.notifyDataSetChanged()
    }
}
