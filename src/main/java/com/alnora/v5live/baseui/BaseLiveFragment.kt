/*
 * Base for live-room fragments that adds an injected LiveRoom and a shared LiveViewModel to the
 * binding-based BaseFragment.
 */
package com.alnora.v5live.baseui

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.alnora.v5baseui.BaseFragment
import com.alnora.v5livecore.LiveRoom
import javax.inject.Inject

abstract class BaseLiveFragment<T : ViewBinding>(inflater: (LayoutInflater) -> T) : BaseFragment<T>(inflater) {

    @Inject
    lateinit var liveRoom: LiveRoom

    /**
     * Scoped to the host activity, so sibling fragments share one instance.
     */
    val viewModel: LiveViewModel by activityViewModels()

}
