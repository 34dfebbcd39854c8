/*
 * A confirmation dialog set up through its Builder: the Builder writes the private fields, and
 * onCreateView binds them to dialog_common when the view is made. An empty title or button text
 * hides that view. The divider between the buttons appears only when both have text. A positive
 * message size replaces the layout's text size.
 */
package com.alnora.v5baseui.widget

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alnora.v5baseui.databinding.DialogCommonBinding

/**
 * Title, message and up to two buttons (dialog_common). A button without text is hidden; its
 * callback gets the dialog, which stays open unless the callback dismisses it.
 */
class CommonDialog : DialogFragment() {
    /**
     * Written only by Builder and held in plain fields, not in the fragment's arguments.
     */
    private var title: String? = null
    private var message: String? = null
    /**
     * In pixels; 0 or less keeps the size from the layout.
     */
    private var messageSizePx = 0
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositive: ((CommonDialog) -> Unit)? = null
    private var onNegative: ((CommonDialog) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCommonBinding.inflate(inflater, container, false)
        binding.titleTv.text = title
        binding.titleTv.visibility = shownIf(!title.isNullOrEmpty())
        binding.messageTv.text = message
        if (messageSizePx > 0) binding.messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSizePx.toFloat())
        bindButton(binding.positiveBtn, positiveText, onPositive)
        bindButton(binding.negativeBtn, negativeText, onNegative)
        binding.line.visibility = shownIf(!positiveText.isNullOrEmpty() && !negativeText.isNullOrEmpty())
        return binding.root
    }

    private fun bindButton(button: android.widget.TextView, text: String?, block: ((CommonDialog) -> Unit)?) {
        button.text = text
        button.visibility = shownIf(!text.isNullOrEmpty())
        // The listener is set even when the button is hidden. A button without a callback does
        // nothing, and no button dismisses the dialog by itself.
        button.setOnClickListener { block?.invoke(this) }
    }

    private fun shownIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    class Builder {
        /**
         * One dialog per Builder: every build() returns this same instance.
         */
        private val dialog = CommonDialog()

        fun setTitle(title: String?) = apply { dialog.title = title }
        /**
         * title, isCancel and positiveButton forward to their set… forms. message(message, sizePx)
         * also sets the message size, while setMessage leaves it as it was.
         */
        fun title(title: String?) = setTitle(title)
        fun setMessage(message: String?) = apply { dialog.message = message }
        fun message(message: String?, sizePx: Int) = apply { dialog.message = message; dialog.messageSizePx = sizePx }
        fun setCancelable(cancelable: Boolean) = apply { dialog.isCancelable = cancelable }
        fun isCancel(cancelable: Boolean) = setCancelable(cancelable)
        fun setPositiveButton(text: String?, block: (CommonDialog) -> Unit) =
            apply { dialog.positiveText = text; dialog.onPositive = block }
        fun positiveButton(text: String?, block: (CommonDialog) -> Unit) = setPositiveButton(text, block)
        fun setNegativeButton(text: String?, block: (CommonDialog) -> Unit) =
            apply { dialog.negativeText = text; dialog.onNegative = block }
        fun build(): CommonDialog = dialog
    }
}
