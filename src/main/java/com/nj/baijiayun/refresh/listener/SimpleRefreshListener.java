/*
 * Implements every RefreshEventListener callback with an empty body, so a caller can subclass it
 * and override only the events it cares about. An instance used as-is reacts to nothing, because
 * all methods, including the inherited initialize, layout-ready and state-change callbacks, are
 * no-ops.
 */
package com.nj.baijiayun.refresh.listener;

import androidx.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshFooter;
import com.nj.baijiayun.refresh.api.RefreshHeader;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;

/**
 * Overrides need not call super, since every base body here is empty and nothing depends on it
 * running.
 */
public class SimpleRefreshListener implements RefreshEventListener {
    @Override
    public void onFooterFinish(RefreshFooter refreshFooter, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter refreshFooter, int offset, int refreshFooterHeight) {

    }

    @Override
    public void onFooterPulling(RefreshFooter refreshFooter, int offset, int refreshFooterHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int refreshFooterHeight, int refreshHeaderHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader refreshHeader, boolean success) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader refreshHeader, int offset, int refreshHeaderHeight) {

    }

    @Override
    public void onHeaderPulling(RefreshHeader refreshHeader, int offset, int refreshHeaderHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int refreshHeaderHeight, int refreshHeaderHiddenHeight) {

    }

    /**
     * Comes from OnInitializeListener through OnInitListener and, like onLayoutReady below, does
     * nothing unless overridden.
     */
    @Override
    public void onInitialize(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLayoutReady(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * State changes are ignored by default; the interface guarantees both states are non-null when
     * an override reads them.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
