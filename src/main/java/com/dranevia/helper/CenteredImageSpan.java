/*
 * Draws an ImageSpan's drawable inside a line of text and adds a mode that centres it on the
 * glyphs. getSize reshapes the font metrics it is given so the line's height fits the drawable,
 * and it reports the drawable's right edge as the span's width. draw moves the canvas to the
 * span's x and to a vertical offset chosen by the alignment mode, draws the drawable, then
 * restores the canvas.
 */
package com.dranevia.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Alignment code that draw checks for; any mode other than this or ALIGN_BASELINE keeps the
     * drawable's bottom on the line's bottom.
     */
    public static int  alignCenter = 2;
    public CenteredImageSpan(final Context context, final int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
                     final float x, final int top, final int y, final int bottom, final Paint paint) {
        final Drawable drawable = getDrawable();
        canvas.save();
        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = bottom - drawable.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        } else if (mVerticalAlignment == alignCenter) {
            // y is the baseline, so the average of y+ascent and y+descent is the middle of the
            // glyphs, and half the drawable's height is subtracted from it. E.g. y=100,
            // ascent=-30, descent=10, bounds bottom 40: (10+100+70)/2 - 20 = 70, so the drawable
            // spans 70 to 110 around 90.
            transY = (fm.descent + y + (y + fm.ascent)) / 2 - drawable.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text,
                       final int start, final int end, final Paint.FontMetricsInt fm) {
        final Drawable drawable = getDrawable();
        final Rect rect = drawable.getBounds();
        if (fm != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            final int fontHeight = fmPaint.bottom - fmPaint.top;
            final int drHeight = rect.bottom - rect.top;
            // Splits the drawable's height around the baseline, offset by a quarter of the font
            // height. E.g. font top -36 and bottom 10 (height 46, quarter 11) with a 40px
            // drawable: ascent and top become -31, descent and bottom 9.
            final int quarterFontHeight = fontHeight / 4;
            final int halfDrHeight = drHeight / 2;
            final int top = halfDrHeight - quarterFontHeight;
            final int bottom = halfDrHeight + quarterFontHeight;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }
    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }
}
