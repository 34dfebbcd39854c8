/*
 * Maps animation progress through a viscous-fluid curve that rises steeply and then eases toward
 * 1, scaled by SCALE.
 */
package com.nj.baijiayun.refresh.util;

import android.view.animation.Interpolator;

public class ViscousFluidInterpolator implements Interpolator {
    /** Controls the viscous fluid effect (how much of it). */
    public static final float SCALE = 8f;

    /**
     * NORMALIZER scales the raw curve so input 1 gives 1. OFFSET is 1 minus that product, which is
     * zero up to float rounding, and getInterpolation adds it only to positive results.
     */
    public static final float NORMALIZER = 1.0f / viscousFluid(1.0f);
    public static final float OFFSET = 1.0f - NORMALIZER * viscousFluid(1.0f);

    public static float viscousFluid(float x) {
        x *= SCALE;
        // After scaling, inputs below 0.125 use x - (1 - e^-x), which starts at 0. Larger inputs
        // rise from 1/e toward 1. Both branches give 1/e at scaled x = 1, so the curve has no
        // jump.
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787944117f;   // 1/e == exp(-1)
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        final float interpolated = NORMALIZER * viscousFluid(input);
        if (interpolated > 0) {
            return interpolated + OFFSET;
        }
        return interpolated;
    }
}
