package com.nj.baijiayun.refresh.constant;

/** Where a SmartRefreshLayout stands: pulling, released past the threshold, working, finished. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
