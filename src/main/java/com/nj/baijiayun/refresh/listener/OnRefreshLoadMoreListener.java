package com.nj.baijiayun.refresh.listener;

/** Both refresh and load-more in one object. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
