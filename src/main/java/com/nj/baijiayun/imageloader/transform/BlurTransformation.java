/*
 * Glide bitmap transformation that blurs with a separable box filter. A horizontal pass writes
 * into a temporary buffer, and a vertical pass writes back into the pixel array. Each channel of
 * each pixel becomes the mean of the pixels within radius along the line, with the window clipped
 * at the image edges. The radius feeds the disk cache key, equals and hashCode, so blurs of
 * different strength are cached apart.
 */
package com.nj.baijiayun.imageloader.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Box blur of the given radius (pixels), one horizontal and one vertical pass.
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(int radius) {
        // Radii below 1 are raised to 1, so the window is at least three pixels wide away from the
        // edges.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[px.length];
        // Horizontal pass: each of the h rows is a run of w pixels with step 1, and row l starts
        // at index l*w.
        pass(px, tmp, w, h, 1, w);
        // Vertical pass on the horizontal result: each of the w columns is a run of h pixels with
        // step w, and column l starts at index l.
        pass(tmp, px, h, w, w, 1);
        // The output keeps the source size; the requested outWidth and outHeight are not used.
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each of {@code lines} runs of {@code len} pixels (step {@code step}, lines {@code lineStep} apart). */
    private void pass(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, e.g. with radius 2 at i=0 only k=0..2 count,
                // so n=3 rather than 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Integer division truncates, e.g. reds 10, 11 and 13 sum to 34, and 34/3 gives
                // 11. Each mean is at most 255, so it fits back into its byte.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        digest.update(("BlurTransformation(" + radius + ")").getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * radius + 7;
    }
}
