/*
 * Callback that receives a RefreshLayout with its previous and new RefreshState, all three
 * non-null.
 */
package com.nj.baijiayun.refresh.listener;

import androidx.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;

public interface OnStateChangedListener {

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
