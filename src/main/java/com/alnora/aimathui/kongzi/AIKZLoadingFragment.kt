/*
 * Loads the KZ room's screen. On creation it reads the join parameters from the arguments and
 * passes them to loadMathRoom with the injected room and the view model that the activity shares.
 * The progress bar goes in as a lambda, so the bar is looked up when it is used rather than in
 * onCreate, before the view exists.
 */
package com.alnora.aimathui.kongzi

import androidx.fragment.app.activityViewModels
import com.alnora.aimathui.databinding.KzFragmentLoadingBinding
import com.alnora.aimathui.fragment.BaseLoadingFragment
import com.alnora.aimathui.fragment.loadMathRoom
import com.alnora.aimathui.viewmodel.AIMathViewModel
import com.alnora.aimathui.viewmodel.AIMathViewModelFactory
import com.alnora.v5livecore.LiveRoom
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The KZ class's loading page: the same gray lookup, init-room and join as the math one, on the kz_ layout. */
@AndroidEntryPoint
class AIKZLoadingFragment : Hilt_AIKZLoadingFragment<KzFragmentLoadingBinding>(KzFragmentLoadingBinding::inflate) {
    @Inject
    lateinit var liveRoom: LiveRoom

    /**
     * The factory lambda runs on first access, which is in onCreate after super.onCreate. By then
     * Hilt has injected liveRoom.
     */
    private val viewModel: AIMathViewModel by activityViewModels { AIMathViewModelFactory(liveRoom) }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the argument is missing.
        loadMathRoom(liveRoom, viewModel, requireArguments().getParcelable(BaseLoadingFragment.ARG_MATH_JOIN_ROOM_PARAMS)!!) { viewBinding.loadingPb }
    }

    override fun initView() {
        // A clickable root consumes touches, so they do not fall through to the views beneath the
        // loading page.
        viewBinding.root.isClickable = true
    }

    fun progress(value: Int) {
        // Calls made before the view exists or after it is destroyed are dropped.
        if (view != null) viewBinding.loadingPb.progress = value
    }
}
