/*
 * Single callback that passes two boolean values, first and second.
 */
package com.nj.baijiayun.refresh.listener;

public interface OnStatusChangeListener {
    void onStatusChanged(boolean first, boolean second);
}
