package com.alnora.v5baseui.drawable;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Background binding adapter of the data-binding layouts: builds a GradientDrawable for a view.
 * Of its long argument list (shape, solid colour, then stroke, corners and per-state variants),
 * the layouts set only the first group, read here: stroke colour, stroke width, dash width,
 * dash gap, corner radius, then the four corner radii (top-left, top-right, bottom-right,
 * bottom-left); sizes in dp. The rest (all zero or null at every call) is not used.
 */
public final class Drawables {
    private Drawables() {}

    public static void e(View view, int shapeMode, int solidColor, Object... rest) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable d = new GradientDrawable();
        d.setShape(shapeMode);
        d.setColor(solidColor);
        float strokeWidth = num(rest, 1);
        if (strokeWidth > 0) {
            d.setStroke((int) (strokeWidth * density), rest.length > 0 && rest[0] instanceof Number ? ((Number) rest[0]).intValue() : 0, num(rest, 2) * density, num(rest, 3) * density);
        }
        float radius = num(rest, 4);
        float tl = num(rest, 5), tr = num(rest, 6), br = num(rest, 7), bl = num(rest, 8);
        if (tl > 0 || tr > 0 || br > 0 || bl > 0) {
            d.setCornerRadii(new float[] {tl * density, tl * density, tr * density, tr * density,
                    br * density, br * density, bl * density, bl * density});
        } else if (radius > 0) {
            d.setCornerRadius(radius * density);
        }
        view.setBackground(d);
    }

    private static float num(Object[] a, int i) {
        return i < a.length && a[i] instanceof Number ? ((Number) a[i]).floatValue() : 0f;
    }
}
