package com.alnora.aimathui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.alnora.aimathui.databinding.FragmentMathLoadingBinding
import dagger.hilt.android.AndroidEntryPoint

/** The math class's loading page: title and a bar the init and join steps fill. */
@AndroidEntryPoint
class AIMathLoadingFragment : Hilt_AIMathLoadingFragment() {
    private lateinit var binding: FragmentMathLoadingBinding

    override fun progressBar(): ProgressBar = binding.loadingPb

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMathLoadingBinding.inflate(inflater, container, false).also { binding = it }.root
}
