package com.alnora.v5baseui.clicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.DialogClickerBinding
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.question.QuestionModel
import dagger.hilt.android.AndroidEntryPoint

/** The right panel of a clicker question: the question's ClickerFragment with its countdown, and a close button. */
@AndroidEntryPoint
class LiveClickerDialog(private val room: V5Room, private val question: QuestionModel) : Hilt_LiveClickerDialog() {
    private val timer = ClickerTimer()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogClickerBinding.inflate(inflater, container, false)
        binding.cancelIv.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.container_fl) == null) {
            childFragmentManager.beginTransaction().replace(R.id.container_fl, ClickerFragment(room, question, timer)).commitNow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
