package com.nj.baijiayun.refresh.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.nj.baijiayun.refresh.listener.OnStateChangedListener;

/** A header or footer: its view, told of each state change, optionally tinted by the layout's primary colors. */
public interface RefreshComponent extends OnStateChangedListener {
    @NonNull
    View getView();

    default void setPrimaryColors(int... colors) {
    }
}
