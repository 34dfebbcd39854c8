/*
 * Glide bitmap transformation that redraws a bitmap into a same-size ARGB_8888 bitmap with rounded
 * corners. The radius is given in dp and converted to pixels with the system display density. Each
 * constructor call also writes its pixel radius into the shared static field. The public
 * two-argument roundBitmap reads that field, so it draws with the radius of the most recently
 * built instance, or 0 before any instance exists.
 */
package com.dranevia.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import org.jetbrains.annotations.NotNull;

/**
 * 圆角转换
 */
public class RoundedCornersTransformation2 extends BitmapTransformation {
    public static float radius = 0.0f;
    private final float cornerRadius;

    public RoundedCornersTransformation2(int radius) {
        // For example, radius 8 on a screen with density 2.0 gives 16 px.
        RoundedCornersTransformation2.radius = Resources.getSystem().getDisplayMetrics().density * radius;
        this.cornerRadius = RoundedCornersTransformation2.radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull @NotNull MessageDigest messageDigest) {

    }

    @Override
    public Bitmap transform(@NonNull @NotNull BitmapPool pool, @NonNull @NotNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform, cornerRadius);
    }

    public static Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        return roundBitmap(pool, bitmap, radius);
    }

    private static Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // A pooled bitmap of the same size is reused when one is available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels, so drawing a rounded rect shows them only inside
        // the rounded shape. CLAMP matters only beyond the bitmap's edges, which the rect never
        // reaches.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


}
