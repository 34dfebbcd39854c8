/*
 * Shows an error panel whose layout is inflated into this view when it is constructed. Callers
 * must then call init, which turns a V5Error into a FriendlyErrorModel and fills the title,
 * content and two buttons from it. The positive handler receives that model and the negative
 * handler takes nothing.
 */
package com.alnora.v5liveui.one2one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.alnora.v5baseui.model.FriendlyErrorModel
import com.alnora.v5baseui.utils.toFriendlyError
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5liveui.one2one.R
import com.alnora.v5liveui.one2one.databinding.O2oErrorLayoutBinding

class O2OErrorLayout : FrameLayout {

    private val binding: O2oErrorLayoutBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing true attaches the inflated layout as this FrameLayout's child. The two shorter
        // constructors delegate here, so binding is set on every path.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.o2o_error_layout,
            this,
            true
        )
    }

    fun init(
        error: V5Error,
        negativeBlock: () -> Unit,
        positiveBlock: ((model: FriendlyErrorModel) -> Unit)? = null
    ) {
        // The conversion is given this view's context.
        val friendlyError = error.toFriendlyError(context)
        binding.titleTv.text = friendlyError.title
        binding.contentTv.text = friendlyError.content
        // Button visibility is set on every call, so a later call with text shows a button hidden
        // earlier.
        binding.positiveBtn.visibility = if (friendlyError.positiveText.isEmpty()) GONE else VISIBLE
        binding.negativeBtn.visibility = if (friendlyError.negativeText.isEmpty()) GONE else VISIBLE
        binding.positiveBtn.text = friendlyError.positiveText
        binding.negativeBtn.text = friendlyError.negativeText
        // The listener is set even when positiveBlock is null, so a tap then does nothing.
        binding.positiveBtn.setOnClickListener {
            positiveBlock?.invoke(friendlyError)
        }
        binding.negativeBtn.setOnClickListener { negativeBlock() }
    }
}
