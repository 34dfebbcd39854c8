package com.alnora.v5baseui.product

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan

/**
 * A label in a title (e.g. the combination-course mark): white text of [textSize] px on a rounded background
 * shading from [startColor] to [endColor], [padding] px each side, corners of [radius] px, centred on the line.
 */
class LabelStyleSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val textSize: Float,
    private val padding: Float,
    private val radius: Float,
) : ReplacementSpan() {
    private fun labelPaint(paint: Paint) = Paint(paint).also { it.textSize = textSize }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (labelPaint(paint).measureText(text, start, end) + padding * 3).toInt() // one padding of space after

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val label = labelPaint(paint)
        val width = label.measureText(text, start, end) + padding * 2
        val metrics = label.fontMetrics
        val height = metrics.descent - metrics.ascent + padding / 2
        val rectTop = (top + bottom - height) / 2
        val rect = RectF(x, rectTop, x + width, rectTop + height)
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(rect, radius, radius, background)
        label.color = Color.WHITE
        canvas.drawText(text, start, end, x + padding, rect.centerY() - (metrics.ascent + metrics.descent) / 2, label)
    }
}
