/*
 * Stateless planar geometry helpers for the shape classes. They cover point-in-ellipse tests,
 * distance and midpoint, segment-against-rectangle intersection, and rotation or polar offsets by
 * an angle in radians. The intersection test builds on a 2D cross product: one segment test is run
 * against each rectangle edge. Every function works only from its arguments.
 */
package com.alnora.v5livecore.shape

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GeometryUtils {
    /**
     * Z component of the 2D cross product; its sign tells on which side of the first vector the
     * second lies, e.g. cross(1,0,0,1) = 1 (left) and cross(0,1,1,0) = -1 (right).
     */
    private fun cross(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return x1 * y2 - y1 * x2
    }

    // 判断点是否在椭圆内或者边界上
    fun isInsideOval(oval: RectF, x: Float, y: Float): Boolean {
        val centerX = (oval.right - oval.left) / 2 + oval.left
        val centerY = (oval.bottom - oval.top) / 2 + oval.top
        val a = (oval.right - oval.left) / 2
        val b = (oval.bottom - oval.top) / 2
        // Normalized ellipse equation. For oval (0,0,4,2) the center is (2,1) with a=2, b=1; point
        // (3,1) gives 1/4 + 0 = 0.25 ≤ 1, so it is inside.
        return (x - centerX).pow(2) / (a * a) + (y - centerY).pow(2) / (b * b) <= 1
    }

    fun distance(point1: V5PointF, point2: V5PointF): Float {
        // Euclidean distance, e.g. (0,0) to (3,4) gives 5.
        return sqrt(
            abs(point1.x - point2.x).pow(2) + abs(point1.y - point2.y).pow(2)
        )
    }

    fun midpoint(point1: V5PointF, point2: V5PointF): V5PointF {
        return V5PointF((point1.x + point2.x) / 2, (point1.y + point2.y) / 2)
    }

    // 判断两条二维线段是否相交
    private fun segmentsIntersect(
        point1: PointF,
        point2: PointF,
        ax: Float,
        ay: Float,
        bx: Float,
        by: Float
    ): Boolean {
        // d1 and d2 give the side of point1 and point2 relative to line AB; d3 and d4 give the
        // side of A and B relative to line point1-point2.
        val d1 = cross(ax - point1.x, ay - point1.y, bx - point1.x, by - point1.y)
        val d2 = cross(ax - point2.x, ay - point2.y, bx - point2.x, by - point2.y)
        val d3 = cross(
            point1.x - ax,
            point1.y - ay,
            point2.x - ax,
            point2.y - ay
        )
        val d4 = cross(
            point1.x - bx,
            point1.y - by,
            point2.x - bx,
            point2.y - by
        )
        // A product ≤ 0 means the two points are on opposite sides or one lies on the line. For
        // P1(0,0), P2(2,2), A(0,2), B(2,0), d1·d2 = -4·4 and d3·d4 = 4·-4, so they intersect.
        return d1 * d2 <= 0 && d3 * d4 <= 0
    }

    // 判断线段是否与矩形相交
    fun lineIntersectsRect(pointF1: PointF, pointF2: PointF, rect: RectF): Boolean {
        // Only the four edges are tested (left, bottom, right, top), so a segment lying wholly
        // inside the rectangle returns false; evaluation stops at the first edge hit.
        return segmentsIntersect(
            pointF1,
            pointF2,
            rect.left,
            rect.top,
            rect.left,
            rect.bottom
        ) || segmentsIntersect(
            pointF1,
            pointF2,
            rect.left,
            rect.bottom,
            rect.right,
            rect.bottom
        ) || segmentsIntersect(
            pointF1,
            pointF2,
            rect.right,
            rect.bottom,
            rect.right,
            rect.top
        ) || segmentsIntersect(
            pointF1,
            pointF2,
            rect.right,
            rect.top,
            rect.left,
            rect.top
        )
    }

    //将point绕centerPoint旋转angle角度
    fun rotatePoint(centerPoint: V5PointF, point: V5PointF, angle: Double): V5PointF {
        val dx = point.x - centerPoint.x
        val dy = point.y - centerPoint.y
        // Standard 2D rotation about the center, e.g. center (0,0), point (1,0), angle π/2 gives
        // about (0,1).
        val x0 = dx * cos(angle) - dy * sin(angle)
        val y0 = dx * sin(angle) + dy * cos(angle)
        return V5PointF(x0.toFloat() + centerPoint.x, y0.toFloat() + centerPoint.y)
    }

    //计算以point为圆心，radius为半径的圆上，角度为angle的点
    fun polarPoint(point: PointF, radius: Float, angle: Double): V5PointF {
        // Offsets from the center by radius along the angle, e.g. (10,10), radius 5, angle 0 gives
        // (15,10).
        val x1 = point.x + radius * cos(angle).toFloat()
        val y1 = point.y + radius * sin(angle).toFloat()
        return V5PointF(x1, y1)
    }
}
