/*
 * A View that the banner drives through IIndicator: setPageSize re-measures for the page count,
 * and onPageSelected redraws with the new current page. The drawables, sizes and gap come from the
 * chained setters and are read at measure and draw time. Setters other than setPageSize request
 * neither layout nor redraw.
 */
package com.dranevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.IIndicator;

/** Banner dots drawn from two drawables: the normal one for each page, the checked one (its own size) for the page shown. */
public class DrawableIndicator extends View implements IIndicator {
    private Drawable normal, checked;
    /**
     * Sizes and gap are in pixels; current is a page index from 0, and a pageSize of 0 draws
     * nothing.
     */
    private int gap, normalWidth, normalHeight, checkedWidth, checkedHeight, pageSize, current;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        return this;
    }

    public int getCurrentPosition() {
        return current;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One checked dot plus pageSize-1 normal dots, with a gap after each normal dot and none
        // after the last. For example, 5 pages with normal width 10, gap 6 and checked width 20
        // give 4*(10+6)+20 = 84.
        int width = pageSize == 0 ? 0 : (pageSize - 1) * (normalWidth + gap) + checkedWidth;
        setMeasuredDimension(width, Math.max(normalHeight, checkedHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = 0;
        for (int i = 0; i < pageSize; i++) {
            // If current is outside 0..pageSize-1, every dot is drawn with the normal drawable.
            Drawable d = i == current ? checked : normal;
            int w = i == current ? checkedWidth : normalWidth, h = i == current ? checkedHeight : normalHeight;
            // A missing drawable still advances x, so the remaining dots keep their places.
            if (d != null) {
                d.setBounds(x, 0, x + w, h);
                d.draw(canvas);
            }
            x += w + gap;
        }
    }
}
