/*
 * Draws a rectangle outline with the base paint forced into stroke style. When a fill colour is
 * given, it also draws a filled rectangle on top, inset by half the stroke width. The shape's
 * point plus its width and height are mapped through the given matrix first.
 */
package com.baijiayun.videoplayer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

public class RectOverlayShape extends BaseShape {
    public int width;
    public int height;
    public float strokeWidth;
    public String fillColor;
    public Float alpha;
    public Paint fillPaint;

    public RectOverlayShape(Paint paint) {
        super(paint);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public RectOverlayShape(Paint paint, float strokeWidth, String fillColor, Float alpha) {
        this(paint);
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
        this.alpha = alpha;
    }

    @Override
    public void copyExtraFrom(BaseShape prototype) {

    }

    @Override
    public boolean isComplete() {
        // Zero width or height counts as incomplete; negative sizes count as complete.
        return width != 0 && height != 0;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        // Only the two corners are mapped, so the drawn rectangle always stays axis-aligned.
        float[] dst = {point.x, point.y, point.x + width, point.y + height};
        matrix.mapPoints(dst);
        canvas.drawRect(dst[0], dst[1], dst[2], dst[3], paint);

        //bg
        if (fillColor != null) {
            // A new fill Paint is built on every draw. fillColor must be a form Color.parseColor
            // accepts, such as "#FF0000", or parsing throws.
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setDither(true);
            fillPaint.setColor(Color.parseColor(fillColor));
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            if (alpha != null) {
                // alpha is a 0 to 1 fraction: 0.5 gives (int) 127.5 = 127.
                fillPaint.setAlpha((int) (255 * alpha));
            }
            // Uses the constructor's strokeWidth, not the paint's. With 4, left and top move in by
            // 2 and right and bottom by 2, truncated to whole pixels.
            dst[0] = (int) (dst[0] + strokeWidth / 2);
            dst[1] = (int) (dst[1] + strokeWidth / 2);
            dst[2] = (int) (dst[2] - strokeWidth / 2);
            dst[3] = (int) (dst[3] - strokeWidth / 2);
            canvas.drawRect(dst[0], dst[1], dst[2], dst[3], fillPaint);
        }
    }
}
