/*
 * Draws an equilateral triangle centered on the start point with one vertex at the end point. The
 * other two vertices come from rotating that vertex by 120° twice around the start point.
 * setEndPoint must run before draw because endPoint is lateinit. The vertices are stored into the
 * point list after drawing, so getPoints returns those of the last draw.
 */
package com.alnora.v5livecore.shape

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

import java.util.UUID

class TriangleShape(
    paint: Paint,
    fill: Boolean = false,
    drawID: String = UUID.randomUUID().toString()
) : Shape(paint, drawID) {
    private val path = Path()
    /**
     * 2π/3 radians, i.e. 120°.
     */
    private val angle = Math.PI * 2 / 3
    private lateinit var endPoint: V5PointF
    private var firstPoint: V5PointF = V5PointF(0f, 0f)
    private var secondPoint: V5PointF = V5PointF(0f, 0f)
    private var thirdPoint: V5PointF = V5PointF(0f, 0f)

    init {
        // Only switches the given paint to FILL; with fill false its existing style is kept.
        if (fill) {
            paint.style = Paint.Style.FILL
        }
    }

    override fun setEndPoint(pointF: V5PointF) {
        super.setEndPoint(pointF)
        this.endPoint = pointF
    }

    override fun getPoints(): List<V5PointF> {
        return pointList()
    }

    override fun draw(canvas: Canvas, matrix: Matrix) {
        if (!shouldSkipDraw()) {
            path.reset()
            matrix.getValues(matrixValues())
            drawPaint().strokeWidth = baseStrokeWidth() * scaleFactor()
            firstPoint = endPoint
            path.moveTo(mapX(endPoint.x), mapY(endPoint.y))
            // For start (0,0) and end (1,0) the second vertex is about (-0.5, 0.866) and the third
            // about (-0.5, -0.866).
            secondPoint = GeometryUtils.rotatePoint(startPoint(), endPoint, angle)
            path.lineTo(mapX(secondPoint.x), mapY(secondPoint.y))
            thirdPoint = GeometryUtils.rotatePoint(startPoint(), secondPoint, angle)
            path.lineTo(mapX(thirdPoint.x), mapY(thirdPoint.y))
            // Closing adds the edge from the third vertex back to the first.
            path.close()
            canvas.drawPath(path, drawPaint())
            pointList().clear()
            pointList().add(firstPoint)
            pointList().add(secondPoint)
            pointList().add(thirdPoint)
        }
    }
}
