/*
 * Single-method callback that receives a non-null RefreshLayout through onInitialize.
 */
package com.nj.baijiayun.refresh.listener;

import androidx.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshLayout;

public interface OnInitializeListener {
    void onInitialize(@NonNull RefreshLayout refreshLayout);
}
