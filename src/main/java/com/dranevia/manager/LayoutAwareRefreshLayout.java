/*
 * SmartRefreshLayout that follows every layout request with a posted full measure and layout at
 * its current size, done by LayoutRunnable.
 */
package com.dranevia.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nj.baijiayun.refresh.SmartRefreshLayout;

@SuppressLint("ViewConstructor")
class LayoutAwareRefreshLayout extends SmartRefreshLayout {

    private final RefreshManager refreshManager;
    /**
     * One runnable, built with this view, is reused for every request.
     */
    private final Runnable layoutRunnable = new LayoutRunnable(this);

    public LayoutAwareRefreshLayout( RefreshManager refreshManager,Context context) {
        super(context);
        this.refreshManager = refreshManager;
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
        // 重新测量和布局, 使子视图的变化生效
        post(layoutRunnable);
    }


}
