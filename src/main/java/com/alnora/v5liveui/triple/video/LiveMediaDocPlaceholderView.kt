package com.alnora.v5liveui.triple.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.alnora.v5livecore.context.DocType
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5liveui.triple.databinding.ViewMediaDocPlaceholderBinding

/** Stands in the main area for a media document: an audio doc's cover and name, a video doc's picture, or its failure. */
class LiveMediaDocPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewMediaDocPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isVisible = false
    }

    /** Shows [doc] of [type] (MEDIA_AUDIO or MEDIA_VIDEO); any other type hides the view. */
    fun show(doc: DocModel, type: DocType, failed: Boolean = false) {
        val audio = type == DocType.MEDIA_AUDIO
        isVisible = audio || type == DocType.MEDIA_VIDEO
        binding.audioCl.isVisible = audio
        binding.audioNameTv.text = doc.title
        binding.videoIv.isVisible = !audio && !failed
        binding.videoFailIv.isVisible = !audio && failed
    }
}
