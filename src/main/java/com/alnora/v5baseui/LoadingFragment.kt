package com.alnora.v5baseui

import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.databinding.FragmentLoadingBinding
import com.alnora.v5baseui.model.FriendlyErrorModel
import com.alnora.v5baseui.widget.ErrorLayout
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import dagger.hilt.android.AndroidEntryPoint

/**
 * Joins the room and shows its progress; an error of the join (any but those [screenHandles], which
 * its screen handles itself) replaces the progress with the error panel, whose buttons report to [errorCallback] (the negative one closes the screen).
 */
@AndroidEntryPoint
class LoadingFragment(
    private val room: V5Room,
    private val joinParams: JoinRoomParams,
    private val errorCallback: (FriendlyErrorModel) -> Unit,
    private val screenHandles: (V5Error) -> Boolean,
) : Hilt_LoadingFragment<FragmentLoadingBinding>(FragmentLoadingBinding::inflate) {

    private var errorLayout: ErrorLayout? = null

    override fun initView() {
        lifecycleScope.launchWithGlobalHandler {
            room.joinRoomProgress().collect { viewBinding.loadingTv.text = "$it%" }
        }
        lifecycleScope.launchWithGlobalHandler {
            room.errors.collect { if (!screenHandles(it)) showJoinError(it) }
        }
        room.joinRoom(requireContext(), joinParams)
    }

    private fun showJoinError(error: V5Error) {
        viewBinding.loadingTv.text = ""
        val layout = errorLayout ?: (viewBinding.root.findViewById<ViewStub>(R.id.error_layout).inflate() as ErrorLayout)
        errorLayout = layout
        layout.init(error, { activity?.finish() }, errorCallback)
    }
}
