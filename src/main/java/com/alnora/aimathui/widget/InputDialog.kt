/*
 * Prefills the field with value. Confirm passes the text to onConfirm and then dismisses. Every
 * dismissal calls onDismiss, whether or not the user confirmed.
 */
package com.alnora.aimathui.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alnora.aimathui.databinding.LayoutInputBinding

/** The answer input under a question page: starts with [value]; confirm hands the text on, closing tells the page. */
class InputDialog(
    private val value: String,
    private val onConfirm: (String) -> Unit,
    private val onDismiss: () -> Unit
) : DialogFragment() {
    private var binding: LayoutInputBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutInputBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            inputEt.setText(value)
            // Runs onConfirm before dismiss(), so the caller gets the text before its onDismiss
            // callback.
            confirmBtn.setOnClickListener {
                onConfirm(inputEt.text.toString())
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs after a confirm, so the page is told of every close, not only cancels.
        onDismiss()
    }
}
