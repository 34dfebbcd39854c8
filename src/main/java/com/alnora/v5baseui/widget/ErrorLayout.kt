/*
 * Shows an error as a title, a message and up to two buttons inside a FrameLayout. The layout is
 * inflated once, at construction, through data binding. Each init call turns a V5Error into a
 * FriendlyErrorModel and rewrites every text, visibility and click listener from it. This makes it
 * safe to reuse the same view for a later error.
 */
package com.alnora.v5baseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.ErrorLayoutBinding
import com.alnora.v5baseui.model.FriendlyErrorModel
import com.alnora.v5baseui.utils.toFriendlyError
import com.alnora.v5livecore.context.V5Error

class ErrorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
    context, attrs, defStyleAttr
) {
    private val binding: ErrorLayoutBinding

    init {
        // Passing true attaches the inflated layout to this FrameLayout as a child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.error_layout, this, true)
    }

    // Fills the error view; buttons without text are hidden
    fun init(error : V5Error, negativeBlock :()->Unit, positiveBlock : ((FriendlyErrorModel)->Unit)? = null){
        val friendlyErrorModel = error.toFriendlyError(context)
        binding.titleTv.text = friendlyErrorModel.title
        binding.contentTv.text = friendlyErrorModel.content
        // Button visibility is set on every call, so calling init again with text shows a
        // button hidden earlier.
        binding.positiveBtn.visibility = if(friendlyErrorModel.positiveText.isEmpty()) View.GONE else View.VISIBLE
        binding.negativeBtn.visibility = if(friendlyErrorModel.negativeText.isEmpty()) View.GONE else View.VISIBLE
        binding.positiveBtn.text = friendlyErrorModel.positiveText
        binding.negativeBtn.text = friendlyErrorModel.negativeText
        // Each init call replaces the previous listener. With no positiveBlock, a tap does
        // nothing.
        binding.positiveBtn.setOnClickListener {
            positiveBlock?.invoke(friendlyErrorModel)
        }
        binding.negativeBtn.setOnClickListener {
            negativeBlock()
        }
    }
}
