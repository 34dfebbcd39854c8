/*
 * Adapts a SmartRefreshLayout to the RefreshController interface by forwarding each call straight
 * to the layout and returning the wrapper itself, so calls can be chained. The listener method
 * turns the layout's refresh and load-more events into callbacks that receive the owning chain
 * instead of the layout.
 */
package com.nj.baijiayun.refresh.smartrv.strategy;

import android.view.View;

import androidx.annotation.NonNull;

import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnInitListener;
import com.nj.baijiayun.refresh.smartrv.RefreshChain;
import com.nj.baijiayun.refresh.smartrv.RefreshController;
import com.nj.baijiayun.refresh.smartrv.RefreshLoadMoreCallback;

public class RefreshLayoutWrapper implements RefreshController {

    public SmartRefreshLayout refreshLayout;
    public RefreshChain owner;

    /**
     * The view must be a SmartRefreshLayout. Any other view makes this cast throw
     * ClassCastException when the wrapper is built, not on a later call.
     */
    public RefreshLayoutWrapper(RefreshChain owner, View view) {
        this.owner = owner;
        this.refreshLayout = (SmartRefreshLayout) view;
    }

    @Override
    public RefreshChain finishRefresh() {
        refreshLayout.finishRefresh();
        // Returning this compiles as a RefreshChain, so each setter can be followed by another
        // call on the same object.
        return this;
    }

    @Override
    public RefreshChain finishLoadMore() {
        refreshLayout.finishLoadMore();
        return this;
    }

    @Override
    public RefreshChain setEnableLoadMore(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshChain setEnableRefresh(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
        return this;
    }

    @Override
    public RefreshChain setOnRefreshLoadMoreListener(final RefreshLoadMoreCallback refreshLoadMoreCallback) {
        // Handlers get owner, not this wrapper or the raw layout. They therefore act on the chain
        // that created the wrapper, and the RefreshLayout argument of each event is dropped.
        refreshLayout.setOnRefreshLoadMoreListener(new OnInitListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLoadMoreCallback.onRefresh(owner);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLoadMoreCallback.onLoadMore(owner);
            }
        });
        return this;
    }
}
