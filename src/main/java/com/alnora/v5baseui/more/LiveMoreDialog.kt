/*
 * Builds the "more" panel as a list of action rows, plus the help panel it can open.
 * createContentView inflates one row per action into viewCl. Tapping a row closes the panel and
 * then opens that row's dialog on the parent fragment manager. In HelpDialog, tapping the upload
 * row starts a log upload, locks the row while the upload runs and shows the outcome when the
 * callback arrives.
 */
package com.alnora.v5baseui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.DialogHelpBinding
import com.alnora.v5baseui.databinding.DialogMoreBinding
import com.alnora.v5baseui.databinding.ItemMoreActionBinding
import com.alnora.v5baseui.widget.BaseRightDialogFragment
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.log.UploadLogManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * The "more" panel of a live class: help (log upload) unless the "hidden_help" argument is true,
 * and feedback (FeedBackDialog).
 */
@AndroidEntryPoint
class LiveMoreDialog(private val room: V5Room) : Hilt_LiveMoreDialog() {
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogMoreBinding.inflate(inflater, container, false)
        // Rows are attached to viewCl as they are made, so they appear in call order: help, then
        // feedback.
        fun action(name: Int, onClick: () -> Unit) = ItemMoreActionBinding.inflate(inflater, binding.viewCl, true).apply {
            nameTv.setText(name)
            root.setOnClickListener {
                dismissAllowingStateLoss()
                onClick()
            }
        }
        // Help shows when the arguments are absent, or the flag is false or missing. Only an
        // explicit true hides it.
        if (arguments?.getBoolean(LiveMoreDialogKt.MORE_DIALOG_ARG_KEY_HIDDEN_HELP) != true) {
            action(R.string.more_help) { HelpDialog().show(parentFragmentManager, "help_dialog") }
        }
        action(R.string.more_feedback) { FeedBackDialog(room).show(parentFragmentManager, "feedback_dialog") }
        return binding.root
    }

    /** Help: uploads this device's logs and tells whether it worked. */
    class HelpDialog : BaseRightDialogFragment() {
        override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = DialogHelpBinding.inflate(inflater, container, false)
            binding.titleTv.setText(R.string.more_help)
            binding.contentWv.isVisible = false
            binding.uploadPb.isVisible = false
            binding.uploadLogResultIv.isVisible = false
            binding.uploadLogTv.setText(R.string.upload_log)
            binding.cancelIv.setOnClickListener { dismissAllowingStateLoss() }
            binding.llUploadLog.setOnClickListener {
                binding.uploadPb.isVisible = true
                // Disabling the row stops a second tap from starting another upload until the
                // callback re-enables it.
                binding.llUploadLog.isEnabled = false
                UploadLogManager.uploadLog { success, _ ->
                    binding.root.post {
                        binding.uploadPb.isVisible = false
                        binding.llUploadLog.isEnabled = true
                        binding.uploadLogTv.setText(if (success) R.string.upload_log_success else R.string.upload_log_failed)
                    }
                }
            }
            return binding.root
        }
    }
}
