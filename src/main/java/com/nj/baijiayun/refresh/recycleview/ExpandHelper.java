/*
 * Expands and collapses rows in a RecyclerAdapter's list. It inserts an ExpandableItem's children
 * directly after it, or removes them, and notifies the adapter of the affected range. Each item's
 * ExpandState says whether it is expanded. toggleExpand reads that state to choose the direction
 * and updates it after the list changes.
 */
package com.nj.baijiayun.refresh.recycleview;

import java.util.List;

public class ExpandHelper {

    /**
     * 收起或者展开
     * @param adapter the adapter
     * @param position 操作的position
     */
    public static void toggleExpand(RecyclerAdapter adapter, int position) {
        // Out-of-range positions are ignored; for example, a list of 5 items accepts positions 0
        // to 4.
        if (position < 0) return;
        if (adapter.getItems() == null || adapter.getItems().size() <= position) return;
        if (!(adapter.getItems().get(position) instanceof ExpandableItem)) return;
        ExpandableItem expandableItem = ((ExpandableItem) adapter.getItems().get(position));
        ExpandState expandState = expandableItem.getExpandState();
        // Items without a state, or marked not expandable, are left alone.
        if (expandState == null || !expandState.isExpandable()) return;
        //如果已经展开，就折叠
        if (expandState.isExpanded()) {
            List<ExpandableItem> childList = expandState.getExpandedItems();
            // removeAll drops every element equal to a child anywhere in the list, not only the
            // rows after position.
            adapter.getItems().removeAll(childList);
            // For example, a parent at 2 with 3 shown children removes rows 3 to 5.
            adapter.notifyItemRangeRemoved(position + 1, childList.size());
            adapter.notifyItemChanged(position + 1, childList.size());
            expandState.collapse();
        } else {
            //如果没有展开，就展开
            List<? extends ExpandableItem> childList = ((ExpandableItem) adapter.getItems().get(position)).getExpandState().getChildren();
            // Children go right after the parent; for example, a parent at 2 with 3 children fills
            // rows 3, 4 and 5.
            adapter.getItems().addAll(position + 1, childList);
            adapter.notifyItemRangeInserted(position + 1, childList.size());
            adapter.notifyItemChanged(position + 1, childList.size());
            expandState.expand();
        }
    }

    /**
     * 展开全部
     */
    public static void expandAll(RecyclerAdapter adapter) {
        // Runs from the end toward the start, so children inserted after index i shift only rows
        // already visited and leave every index still to check unchanged.
        for (int i = adapter.getItemCount(); i>=0; i--) {
            // Every ExpandableItem needs a non-null ExpandState here; isExpandable is not
            // consulted, so any collapsed item gets expanded.
            if (adapter.getItem(i)  instanceof ExpandableItem && !((ExpandableItem)adapter.getItem(i)).getExpandState().isExpanded()) {
                List<? extends ExpandableItem> childList = ((ExpandableItem) adapter.getItem(i)).getExpandState().getChildren();
                // Null or empty children insert nothing, but the item is still marked expanded
                // below.
                if (childList!=null&&childList.size()>0){
                    adapter.getItems().addAll(i + 1,childList);
                }
                ((ExpandableItem) adapter.getItem(i)).getExpandState().expand();
            }
        }
        // One full refresh covers all the insertions, since the loop sends no range notifications.
        adapter.notifyDataSetChanged();
    }
}
