/*
 * Gathers the refresh-layout callbacks in one interface. It inherits the initialize, layout-ready
 * and state-change callbacks, and adds moving, pulling, released and finish events for the header
 * and for the footer. Moving and pulling events pass the current offset with the header or footer
 * height. Released events add a dragging flag and a percent. Finish events report success.
 */
package com.nj.baijiayun.refresh.listener;

import com.nj.baijiayun.refresh.api.RefreshFooter;
import com.nj.baijiayun.refresh.api.RefreshHeader;

public interface RefreshEventListener extends OnInitListener, OnStateChangedListener {
    void onFooterFinish(RefreshFooter refreshFooter, boolean success);

    void onFooterMoving(RefreshFooter refreshFooter, int offset, int refreshFooterHeight);

    void onFooterPulling(RefreshFooter refreshFooter, int offset, int refreshFooterHeight);

    void onFooterReleased(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int refreshFooterHeight, int refreshHeaderHeight);

    void onHeaderFinish(RefreshHeader refreshHeader, boolean success);

    void onHeaderMoving(RefreshHeader refreshHeader, int offset, int refreshHeaderHeight);

    void onHeaderPulling(
            RefreshHeader refreshHeader,
            int offset,
            int refreshHeaderHeight);

    void onHeaderReleased(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int refreshHeaderHeight, int refreshHeaderHiddenHeight);
}
