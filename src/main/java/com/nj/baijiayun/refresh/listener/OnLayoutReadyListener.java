/*
 * Single-method callback that receives a non-null RefreshLayout through onLayoutReady.
 */
package com.nj.baijiayun.refresh.listener;

import androidx.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshLayout;

public interface OnLayoutReadyListener {
    void onLayoutReady(@NonNull RefreshLayout refreshLayout);

}
