/*
 * Loading page of a words class that hands its layout's progress bar to the base loading flow.
 */
package com.alnora.aimathui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.alnora.aimathui.databinding.FragmentWordsLoadingBinding
import dagger.hilt.android.AndroidEntryPoint

/** The loading page of a memorize (words) class. */
@AndroidEntryPoint
class AIWordsLoadingFragment : Hilt_AIWordsLoadingFragment() {
    private lateinit var binding: FragmentWordsLoadingBinding

    /**
     * Reads the lateinit binding, so this must not be called before onCreateView has run.
     */
    override fun progressBar(): ProgressBar = binding.loadingPb

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWordsLoadingBinding.inflate(inflater, container, false).also { binding = it }.root
}
