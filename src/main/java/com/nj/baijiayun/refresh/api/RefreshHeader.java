package com.nj.baijiayun.refresh.api;

/** The view shown above the content while it is pulled down. */
public interface RefreshHeader extends RefreshComponent {
}
