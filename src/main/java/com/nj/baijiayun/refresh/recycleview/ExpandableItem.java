/*
 * Exposes an item's expansion state and its list of child items.
 */
package com.nj.baijiayun.refresh.recycleview;

import java.util.List;

/**
 * adapter的Bean需要实现的接口，以便用来显示展开和折叠
 */
public interface ExpandableItem {
    ExpandState getExpandState();
    List<? extends ExpandableItem> getChildItems();
}
