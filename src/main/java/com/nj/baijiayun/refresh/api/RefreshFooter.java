package com.nj.baijiayun.refresh.api;

/** The view shown below the content while it is pulled up. */
public interface RefreshFooter extends RefreshComponent {
}
