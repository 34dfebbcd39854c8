/*
 * Drives paging of the online user list. On each downward scroll it stores the item count and the
 * last visible position in the adapter. Once the last adapter item is visible, it sets the
 * fragment's isLoading flag and asks the view model to load more.
 */
package com.baijiayun.liveuibase.user

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager2

/**
 * 监听用户加载滚动
 */
class OnlineUserScrollListener(private val adapter: OnlineUserFragment.OnlineUserAdapter, private val fragment: OnlineUserFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only a downward scroll can reach the end of the list, so other scroll directions are
        // ignored.
        if (dy > 0) {
            // This cast throws if the RecyclerView uses a different layout manager.
            val manager = recyclerView.layoutManager as LinearLayoutWrapManager2
            adapter.totalItemCount = manager.itemCount
            adapter.lastVisibleItem = manager.findLastVisibleItemPosition()
            // For example, with 20 adapter items a request starts once position 19 is the last
            // visible item, but only while isLoading is false.
            if (!fragment.isLoading && adapter.lastVisibleItem == adapter.itemCount - 1) {
                // The flag is set before loadMore, so later scroll events in the same gesture do
                // not request the same page again.
                fragment.isLoading = true
                fragment.onlineUserViewModel?.loadMore()
                // Halts the fling at the end of the list, then redraws every row.
                fragment.onlineUserRecyclerView.stopScroll()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
