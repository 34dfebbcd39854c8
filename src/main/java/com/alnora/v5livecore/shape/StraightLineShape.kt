/*
 * Draws a straight segment from the inherited start point to the latest end point, rebuilding its
 * path on every draw. setEndPoint should run before draw, since endPoint starts at (0,0). After
 * each draw the point list holds exactly the two endpoints, which getPoints returns.
 */
package com.alnora.v5livecore.shape

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

import java.util.UUID

class StraightLineShape(paint: Paint, drawID: String = UUID.randomUUID().toString()) :
    Shape(paint, drawID) {
    private val path = Path()
    private var endPoint: V5PointF = V5PointF(0f, 0f)

    override fun setEndPoint(pointF: V5PointF) {
        super.setEndPoint(pointF)
        this.endPoint = pointF
    }

    override fun getPoints(): List<V5PointF> {
        return pointList()
    }

    override fun draw(canvas: Canvas, matrix: Matrix) {
        if (!shouldSkipDraw()) {
            matrix.getValues(matrixValues())
            // The stroke width is rescaled every frame from the base width.
            drawPaint().strokeWidth = baseStrokeWidth() * scaleFactor()
            // The point list is cleared first so repeated draws do not accumulate points.
            pointList().clear()
            pointList().add(startPoint())
            pointList().add(endPoint)
            path.reset()
            path.moveTo(mapX(startPoint().x), mapY(startPoint().y))
            path.lineTo(mapX(endPoint.x), mapY(endPoint.y))
            canvas.drawPath(path, drawPaint())
        }
    }
}
