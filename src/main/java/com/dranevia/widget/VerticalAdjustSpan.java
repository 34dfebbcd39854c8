package com.dranevia.widget;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Moves its text up or down by a number of pixels (positive is down). */
public class VerticalAdjustSpan extends MetricAffectingSpan {
    private final int adjustYPX;

    public VerticalAdjustSpan(int adjustYPX) {
        this.adjustYPX = adjustYPX;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += adjustYPX;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += adjustYPX;
    }
}
