/*
 * Shows a small fixed-size dialog where the user types a custom cash amount and returns it as a
 * Float through the base dialog's action. contentView inflates the layout and sets up the amount
 * field with decimal-only input, a MoneyValueFilter and a text watcher. As the amount changes, the
 * watcher moves the currency prefix by changing its end margin to match the measured width of the
 * typed text. generateBackValue reads the field when the base class asks for the result, and
 * onStop detaches the watcher and drops both view references.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyValueFilter

class CustomCashDialog(context: Context, action: (Dialog, Float) -> Unit) :
    LiveShowCashDialog<Float>(context, action) {

    /**
     * The window is sized at 240 by 320 dp, so the layout must fit inside that box.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = getDp(240)
        windowParams.height = getDp(320)
    }

    override fun contentView(parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.bjy_show_dialog_custom_cash,
            parent,
            true
        ).apply {
            editText = findViewById(R.id.input_cash_iv)
            editText?.run {
                // The raw type is set first and then replaced by the number-with-decimal type, so
                // the keyboard is numeric but still accepts a decimal point.
                setRawInputType(InputType.TYPE_CLASS_NUMBER)
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                filters = arrayOf(MoneyValueFilter())
                addTextChangedListener(customWatcher)
                // The empty-field margin becomes twice the width of "0" in the field's own font,
                // replacing the getDp(100) starting value once the view exists.
                defaultMarginEnd = paint.measureText("0").toInt() * 2
            }
            // hide the "0" hint while the field is being edited
            editText?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    editText?.setHint("")
                } else {
                    editText?.hint = "0"
                }
            }

            prefixView = findViewById(R.id.cash_prefix)
            prefixView?.run {
                // The prefix starts at the empty-field margin, so it sits correctly before
                // anything is typed.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = defaultMarginEnd
                this.layoutParams = params
            }

        }
        return view
    }

    private var editText: EditText? = null
    private var prefixView: TextView? = null
    /**
     * This is a fallback until contentView measures the field; the watcher also uses it whenever
     * the text is empty or the field is gone.
     */
    private var defaultMarginEnd: Int = getDp(100)

    override fun title(): String {
        return "自定义金额"
    }

    override fun generateBackValue(): Float {
        val text = editText?.text?.toString()
        // Empty, missing or unparsable text yields 0f, so "12.5" returns 12.5f while "" or "."
        // returns 0f.
        return text?.toFloatOrNull() ?: 0f
    }

    // keeps the currency prefix just left of the typed amount
    private val customWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            prefixView?.apply {
                val params: ViewGroup.MarginLayoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams)
                // The margin is the typed text's pixel width, or the default when the text is
                // empty or the field has already been cleared.
                val measureWidth = if (TextUtils.isEmpty(charSequence)) {
                    defaultMarginEnd
                } else {
                    editText?.paint?.measureText(charSequence.toString())?.toInt()
                } ?: defaultMarginEnd
                // Non-empty text gets an extra 30 dp of gap; for example, text 40 px wide gives a
                // margin of 40 px plus getDp(30).
                params.marginEnd = if (TextUtils.isEmpty(charSequence)) measureWidth else measureWidth + getDp(30)
                this.layoutParams = params
            }
        }
    }

    override fun onStop() {
        // The watcher is removed before the references are nulled, so later text events cannot
        // touch views that were released.
        editText?.removeTextChangedListener(customWatcher)
        editText = null
        prefixView = null
        super.onStop()
    }
}
