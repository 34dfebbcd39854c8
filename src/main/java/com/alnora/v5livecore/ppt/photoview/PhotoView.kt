package com.alnora.v5livecore.ppt.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose content is shown through [displayMatrix] (scale and offset); a whiteboard draws on it. */
open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {
    /** Maps content coordinates to view coordinates. */
    val displayMatrix = Matrix()

    init {
        scaleType = ScaleType.MATRIX
    }

    /** Fits content of [width] x [height] into the view, centred. */
    fun fitContent(width: Int, height: Int) {
        if (width <= 0 || height <= 0 || this.width <= 0 || this.height <= 0) return
        val scale = minOf(this.width / width.toFloat(), this.height / height.toFloat())
        displayMatrix.setScale(scale, scale)
        displayMatrix.postTranslate((this.width - width * scale) / 2, (this.height - height * scale) / 2)
        imageMatrix = displayMatrix
        invalidate()
    }
}
