/*
 * Re-measures the given layout at exactly its current width and height, then lays it out at its
 * current bounds.
 */
package com.dranevia.manager;

import android.view.View;

public class LayoutRunnable implements Runnable {
    private final LayoutAwareRefreshLayout layout;

    public LayoutRunnable(LayoutAwareRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Uses the sizes from the last layout; before any layout they are 0.
        int width = View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(layout.getHeight(), View.MeasureSpec.EXACTLY);
        layout.measure(width, height);
        layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
    }
}
