/*
 * Read-only view of one page of items plus paging totals.
 */
package com.nj.baijiayun.lib_http.extension;

import java.util.List;

public interface PagedResult<T> {
    List<T> getItems();
    long getTotal();
    int getPage();
    int getPageSize();
    int getPageCount();
}
