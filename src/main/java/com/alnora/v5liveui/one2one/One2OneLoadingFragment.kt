package com.alnora.v5liveui.one2one

import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.model.FriendlyErrorModel
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.one2one.databinding.One2oneFragmentLoadingBinding
import com.alnora.v5liveui.one2one.widget.O2OErrorLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * The one-to-one class's loading: joins the room showing the progress; a join error (any but those
 * [screenHandles], which its screen handles itself) brings the O2O error panel, whose buttons go to [errorCallback] (negative closes the screen).
 */
@AndroidEntryPoint
class One2OneLoadingFragment(
    private val room: V5Room,
    private val joinParams: JoinRoomParams,
    private val errorCallback: (FriendlyErrorModel) -> Unit,
    private val screenHandles: (V5Error) -> Boolean,
) : Hilt_One2OneLoadingFragment<One2oneFragmentLoadingBinding>(One2oneFragmentLoadingBinding::inflate) {
    private var errorLayout: O2OErrorLayout? = null

    override fun initView() {
        lifecycleScope.launchWithGlobalHandler { room.joinRoomProgress().collect { viewBinding.loadingTv.text = "$it%" } }
        lifecycleScope.launchWithGlobalHandler { room.errors.collect { if (!screenHandles(it)) showJoinError(it) } }
        room.joinRoom(requireContext(), joinParams)
    }

    private fun showJoinError(error: V5Error) {
        viewBinding.loadingTv.text = ""
        val layout = errorLayout ?: (viewBinding.root.findViewById<ViewStub>(R.id.o2o_error_layout).inflate() as O2OErrorLayout)
        errorLayout = layout
        layout.init(error, { activity?.finish() }, errorCallback)
    }
}
