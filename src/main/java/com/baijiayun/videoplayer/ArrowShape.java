/*
 * Draws an arrow from the inherited start point to an anchor point, with a closed triangular head
 * whose two back corners are the wing points. The constructor fixes the wing angle and length from
 * the paint's stroke width. After setAnchorX and setAnchorY, updateWingPoints must run before
 * draw, because draw reads the stored wing coordinates, which stay zero until the first update.
 * Each wing is found by turning the start-to-anchor direction by plus or minus the wing angle,
 * scaling it to the wing length and stepping back from the anchor.
 */
package com.baijiayun.videoplayer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class ArrowShape extends BaseShape {
    public int anchorX;
    public int anchorY;
    public double wingAngle;
    public double wingLength;
    /**
     * Wing tips share the coordinate space of point and the anchor; updateWingPoints truncates
     * them to int, and draw maps them through the matrix.
     */
    public int leftWingX;
    public int leftWingY;
    public int rightWingX;
    public int rightWingY;

    public ArrowShape(Paint paint) {
        super(paint);
        // wing geometry grows with the stroke width
        double strokeWidth = paint.getStrokeWidth();
        double arrowLength = 20.0 + strokeWidth;
        double arrowHalfWidth = 8.0 + strokeWidth;
        // Worked example for stroke width 2: arrowLength 22 and half width 10 give wingAngle =
        // atan(10/22) ≈ 0.427 rad (about 24.4°), and wingLength = sqrt(100 + 484) =
        // sqrt(584) ≈ 24.2.
        wingAngle = Math.atan(arrowHalfWidth / arrowLength);
        wingLength = Math.sqrt(arrowHalfWidth * arrowHalfWidth + arrowLength * arrowLength);
    }

    @Override
    public void copyExtraFrom(BaseShape baseShape) {
        //没有独特数据
    }

    public void updateWingPoints() {
        // The vector anchor minus start points along the shaft, and point's coordinates are cast
        // to int first. Example with point (0,0), anchor (100,0) and the stroke-width-2 values:
        // the left vector rotates to about (91.0, 41.4) and is rescaled to about (22.0, 10.0), so
        // the left wing lands at (78, -10) and the right at (78, 10).
        double[] left = rotateAndScale(anchorX - (int) point.x, anchorY - (int) point.y, wingAngle, true, wingLength);
        double[] right = rotateAndScale(anchorX - (int) point.x, anchorY - (int) point.y, -wingAngle, true, wingLength);
        double rctX0 = anchorX - left[0];
        double rctY0 = anchorY - left[1];
        double rctX1 = anchorX - right[0];
        double rctY1 = anchorY - right[1];

        // intValue truncates toward zero. If the anchor sits on the start point, the vector has
        // length zero, the division yields NaN, and intValue turns that into 0.
        this.leftWingX = Double.valueOf(rctX0).intValue();
        this.leftWingY = Double.valueOf(rctY0).intValue();
        this.rightWingX = Double.valueOf(rctX1).intValue();
        this.rightWingY = Double.valueOf(rctY1).intValue();
    }

    public void setAnchorY(int anchorY) {
        this.anchorY = anchorY;
    }

    // rotates (x, y) by angle; the result is only filled in when scaled to the given length
    public double[] rotateAndScale(int x, int y, double angle, boolean scale, double length) {
        double[] result = new double[2];
        double rotatedX = x * Math.cos(angle) - y * Math.sin(angle);
        double rotatedY = x * Math.sin(angle) + y * Math.cos(angle);
        if (scale) {
            // Rotation keeps the vector's length, so dividing by d gives a unit vector, which is
            // then stretched to the requested length.
            double d = Math.sqrt(rotatedX * rotatedX + rotatedY * rotatedY);
            result[0] = rotatedX / d * length;
            result[1] = rotatedY / d * length;
        }
        return result;
    }

    public void setAnchorX(int anchorX) {
        this.anchorX = anchorX;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        // The last pair is the midpoint of the two wing tips, taken with integer division before
        // widening to float, so the shaft stops at the base of the head. mapPoints transforms the
        // x,y pairs in place.
        float[] points = new float[]{point.x, point.y, anchorX, anchorY, leftWingX, leftWingY, rightWingX, rightWingY, (leftWingX + rightWingX) / 2, (leftWingY + rightWingY) / 2};
        matrix.mapPoints(points);
        // draw arrow shaft
        canvas.drawLine(points[0], points[1], points[8], points[9], paint);
        // draw arrow head
        Path path = new Path();
        path.moveTo(points[2], points[3]);
        path.lineTo(points[4], points[5]);
        path.lineTo(points[6], points[7]);
        path.close();
        canvas.drawPath(path, paint);
    }
}
