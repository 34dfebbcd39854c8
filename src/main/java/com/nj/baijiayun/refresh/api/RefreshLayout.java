/*
 * Listeners and components read the layout's view and state through these methods, switch pulling
 * down or up on or off, and end a running refresh or load.
 */
package com.nj.baijiayun.refresh.api;

import android.view.ViewGroup;

import com.nj.baijiayun.refresh.constant.RefreshState;

/** What listeners and components see of a SmartRefreshLayout. */
public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshState getState();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
