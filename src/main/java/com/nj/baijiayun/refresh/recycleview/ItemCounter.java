/*
 * Reports a single count through getCount.
 */
package com.nj.baijiayun.refresh.recycleview;

public interface ItemCounter {
    int getCount();
}
