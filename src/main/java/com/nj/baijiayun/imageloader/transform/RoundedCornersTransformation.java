/*
 * Glide bitmap transformation that draws the source, through a clamped shader, as a rounded
 * rectangle inset by margin on every side. For the TOP, BOTTOM, LEFT and RIGHT types, a plain
 * rectangle is then drawn over the rounded corners that should stay square. The three settings
 * form one key string, which serves as the disk cache key and as the basis of equals and hashCode,
 * so all three always agree.
 */
package com.nj.baijiayun.imageloader.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners named by the corner type (radius in pixels), inside a margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    public enum CornerType { ALL, TOP, BOTTOM, LEFT, RIGHT }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        // A null corner type means all four corners are rounded.
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
        int w = src.getWidth(), h = src.getHeight();
        // The output has the source's size with alpha on, so the margin band and the cut-off
        // corners can show through; outWidth and outHeight are ignored.
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels to the same coordinates, so the image is cropped by the
        // margin rather than scaled into it.
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(out);
        // Inset on each side, e.g. w=100 with margin 10 gives a box from 10 to 90.
        RectF box = new RectF(margin, margin, w - margin, h - margin);
        canvas.drawRoundRect(box, radius, radius, paint);
        // Square off the corners the type leaves sharp.
        float r = radius;
        // TOP keeps the top corners round. This strip, radius tall, lies along the bottom edge and
        // repaints the bottom corners square; the other three types mirror it.
        if (cornerType == CornerType.TOP) canvas.drawRect(box.left, box.bottom - r, box.right, box.bottom, paint);
        if (cornerType == CornerType.BOTTOM) canvas.drawRect(box.left, box.top, box.right, box.top + r, paint);
        // LEFT keeps the left corners round, so the strip covers the right edge, radius wide.
        if (cornerType == CornerType.LEFT) canvas.drawRect(box.right - r, box.top, box.right, box.bottom, paint);
        if (cornerType == CornerType.RIGHT) canvas.drawRect(box.left, box.top, box.left + r, box.bottom, paint);
        return out;
    }

    /**
     * The corner type appears by its enum name, e.g. "RoundedCornersTransformation(8,0,TOP)".
     */
    private String key() {
        return "RoundedCornersTransformation(" + radius + "," + margin + "," + cornerType + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && key().equals(((RoundedCornersTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
