/*
 * Draws a touch point as a larger translucent circle with a smaller opaque circle on top, at the
 * shape's point mapped through the given matrix.
 */
package com.baijiayun.videoplayer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

public class TouchPointDrawable extends BaseShape {

    public TouchPointDrawable(Paint paint) {
        super(paint);
    }

    public boolean pending = true;

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        PointF point = this.point;
        float[] pos = {point.x, point.y};
        matrix.mapPoints(pos);
        paint.setAlpha(100);
        canvas.drawCircle(pos[0], pos[1], 20, paint);

        paint.setAlpha(255);
        canvas.drawCircle(pos[0], pos[1], 10, paint);

        // isComplete returns pending, so it reports true only until draw has run once.
        pending = false;
    }

    @Override
    public boolean isComplete() {
        return pending;
    }

    @Override
    public void copyExtraFrom(BaseShape baseShape) {

    }
}
