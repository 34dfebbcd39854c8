package com.alnora.v5baseui.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.DialogBaseRightBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A panel on the right edge, full height (dialog_base_right): subclasses give its content. Each
 * show and dismiss is told on [dialogStates].
 */
abstract class BaseRightDialogFragment : DialogFragment() {

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Whether the back key closes the panel. */
    open fun canDismissOnBack(): Boolean = true

    /** Width of the panel in px: 360dp, at most the screen's width. */
    open fun panelWidth(): Int {
        val metrics = resources.displayMetrics
        return minOf((360 * metrics.density).toInt(), metrics.widthPixels)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ThemeRightDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBaseRightBinding.inflate(inflater, container, false)
        binding.viewContainer.addView(createContentView(inflater, binding.viewContainer, savedInstanceState))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val width = panelWidth()
        dialog?.window?.apply {
            setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.END)
        }
        dialog?.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !canDismissOnBack()
        }
        states.tryEmit(DialogState(DialogType.RIGHT, true, width))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        states.tryEmit(DialogState(DialogType.RIGHT, false))
    }

    companion object {
        private val states = MutableSharedFlow<DialogState>(extraBufferCapacity = 16)

        /** Shows and dismissals of right panels, for the screen that makes room for them. */
        val dialogStates: SharedFlow<DialogState> get() = states
    }
}
