/*
 * When a view is a CoordinatorLayout, turns off the refresh layout's nested scrolling and ties it
 * to every direct AppBarLayout child. setupCoordinatorLayout is the guarded entry point, and
 * bindAppBarLayouts does the wiring and can also be called on any ViewGroup. On each app-bar
 * offset change, the listener is told whether the bar is fully expanded (top) and, only while
 * load-more is enabled, fully collapsed (bottom).
 */
package com.nj.baijiayun.refresh.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayoutProvider;
import com.nj.baijiayun.refresh.listener.OnStatusChangeListener;

public class CoordinatorLayoutHelper {
    public static void setupCoordinatorLayout(View view, final RefreshLayoutProvider refreshLayout,
                                              final OnStatusChangeListener listener) {
        // Any Throwable, including an error from the CoordinatorLayout or AppBarLayout classes, is
        // swallowed, so setup never fails the caller. In that case nothing may be bound.
        try {
            if (view instanceof CoordinatorLayout) {
                refreshLayout.getRefreshLayout().setEnableNestedScroll(false);
                bindAppBarLayouts((ViewGroup) view, refreshLayout.getRefreshLayout(), listener);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void bindAppBarLayouts(ViewGroup parent, final RefreshLayout refreshLayout, final OnStatusChangeListener listener) {
        // Only direct children are scanned, from last to first, and an AppBarLayout nested deeper
        // is not found. Each match gets its own new listener, so repeated calls add duplicates.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset is 0 when expanded and -totalScrollRange when collapsed.
                        // For example, with a range of 200, offset 0 gives top true and bottom
                        // false, and offset -200 gives 200 + -200 = 0, so bottom is true if
                        // load-more is on.
                        boolean touchTop = verticalOffset >= 0;
                        // isEnableLoadMore is read on every change, so enabling or disabling
                        // load-more later takes effect without rebinding.
                        boolean touchBottom = refreshLayout.isEnableLoadMore() && (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0;
                        listener.onStatusChanged(touchTop, touchBottom);
                    }
                });
            }
        }
    }
}
