/*
 * Abstract base for whiteboard shapes, holding a paint, an anchor point, a shape id and a nonce.
 * Subclasses report completeness, draw through a matrix and copy their own extra fields when
 * copyFrom runs.
 */
package com.baijiayun.videoplayer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baijiayun.playback.ppt.util.ShapeUtils;

/**
 * Shape基类
 */
public abstract class BaseShape {
    public String nonce, shapeId;
    public Paint paint;
    public PointF point;


    /**
     * Copies the given paint, so later edits to the caller's Paint do not reach this shape. The
     * nonce is taken from ShapeUtils at construction.
     */
    public BaseShape(Paint paint) {
        if (paint == null) {
            this.paint = new Paint();
        } else {
            this.paint = new Paint(paint);
        }
        nonce = ShapeUtils.generateNonceStr();
    }

    public abstract boolean isComplete();

    public abstract void draw(Canvas canvas, Matrix matrix);

    public abstract void copyExtraFrom(BaseShape other);

    /**
     * Unlike the constructor, this shares other's Paint and PointF objects instead of copying
     * them. The subclass copies its own fields last.
     */
    public void copyFrom(BaseShape other) {
        this.nonce = other.nonce;
        this.paint = other.getPaint();
        this.point = other.getPoint();
        this.shapeId = other.shapeId;
        this.copyExtraFrom(other);
    }

    public Paint getPaint() {
        return this.paint;
    }

    public PointF getPoint() {
        return this.point;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    /**
     * Two shapes built separately with the same shapeId are unequal unless copyFrom gave them one
     * nonce.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BaseShape) {
            BaseShape other = (BaseShape) obj;
            return other.shapeId.equals(this.shapeId) && other.nonce.equals(this.nonce);
        }
        return false;
    }
}
