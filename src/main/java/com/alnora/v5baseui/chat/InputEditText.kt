/*
 * Sees key events before the input method does and signals the back key to onBackListener. It then
 * defers to the default handling, so the keyboard still closes.
 */
package com.alnora.v5baseui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** The chat input field: tells [onBackListener] when the back key closes the keyboard. */
class InputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyle) {
    var onBackListener: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release fires the listener, so one press calls it once, not once for down
        // and once for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) onBackListener?.invoke()
        return super.onKeyPreIme(keyCode, event)
    }
}
