/*
 * Base class for whiteboard shapes. It keeps the paint and its starting stroke width, the points
 * and the matrix values last read, and lets subclasses map canvas points to view pixels.
 * DoodleShape records every start and end point and draws a path through them, scaling the stroke
 * with the matrix so that a line keeps its thickness relative to the page.
 */
package com.alnora.v5livecore.shape

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

/**
 * A whiteboard shape in canvas coordinates, drawn through the view's matrix (see [mapX]/[mapY]).
 * It is not drawn before its end point is set.
 */
abstract class Shape(paint: Paint, val drawID: String) {
    private val paint = paint
    /**
     * Read once at construction, so scaling the paint on each draw never compounds.
     */
    private val baseStrokeWidth = paint.strokeWidth
    private val points = mutableListOf<V5PointF>()
    private val values = FloatArray(9)
    private var start = V5PointF(0f, 0f)
    private var hasEnd = false

    fun drawPaint() = paint
    fun baseStrokeWidth() = baseStrokeWidth
    fun pointList() = points
    fun matrixValues() = values
    fun startPoint() = start
    /** Scale of the last matrix read into [matrixValues]. */
    fun scaleFactor() = values[Matrix.MSCALE_X].takeIf { it != 0f } ?: 1f
    /**
     * With scale 0.5 and translate 100, x 40 maps to 40 * 0.5 + 100 = 120.
     */
    fun mapX(x: Float) = x * scaleFactor() + values[Matrix.MTRANS_X]
    /**
     * A zero scale, as in the all-zero values before the first draw, counts as 1.
     */
    fun mapY(y: Float) = y * (values[Matrix.MSCALE_Y].takeIf { it != 0f } ?: 1f) + values[Matrix.MTRANS_Y]
    fun shouldSkipDraw() = !hasEnd

    open fun setStartPoint(pointF: V5PointF) {
        start = pointF
    }

    open fun setEndPoint(pointF: V5PointF) {
        hasEnd = true
    }

    abstract fun getPoints(): List<V5PointF>

    abstract fun draw(canvas: Canvas, matrix: Matrix)
}

/** A free-hand stroke through its points. */
class DoodleShape(paint: Paint, drawID: String) : Shape(paint, drawID) {
    private val path = Path()

    override fun setStartPoint(pointF: V5PointF) {
        super.setStartPoint(pointF)
        pointList().add(pointF)
    }

    override fun setEndPoint(pointF: V5PointF) {
        super.setEndPoint(pointF)
        pointList().add(pointF)
    }

    override fun getPoints(): List<V5PointF> = pointList()

    override fun draw(canvas: Canvas, matrix: Matrix) {
        if (shouldSkipDraw()) return
        // The matrix is read first, so mapX, mapY and scaleFactor use the current one.
        matrix.getValues(matrixValues())
        // A base width of 2 at scale 0.5 gives a 1 px stroke.
        drawPaint().strokeWidth = baseStrokeWidth() * scaleFactor()
        // The path is rebuilt from all the points on every draw.
        path.reset()
        pointList().forEachIndexed { i, p -> if (i == 0) path.moveTo(mapX(p.x), mapY(p.y)) else path.lineTo(mapX(p.x), mapY(p.y)) }
        canvas.drawPath(path, drawPaint())
    }
}
