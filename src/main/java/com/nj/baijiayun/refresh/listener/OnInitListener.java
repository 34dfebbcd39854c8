/*
 * Combines the layout-ready and initialize callbacks into one listener type.
 */
package com.nj.baijiayun.refresh.listener;

public interface OnInitListener extends OnLayoutReadyListener,OnInitializeListener{}
