package com.alnora.v5baseui.chat.emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.util.regex.Pattern

/** An emoji: its code in text (e.g. "[点赞]"), its image and the pattern that finds the code. */
data class EmojiInfo(val text: String, val resId: Int, val pattern: Pattern)

/** The image of an emoji code in a text; [bgColor] (0 = none) fills behind it, as for a selection. */
class EmojiSpan(val text: String, drawable: Drawable) : ImageSpan(drawable) {
    var bgColor: Int = 0

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (bgColor != 0) {
            val color = paint.color
            paint.color = bgColor
            canvas.drawRect(x, top.toFloat(), x + drawable.bounds.right, bottom.toFloat(), paint)
            paint.color = color
        }
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
    }
}
