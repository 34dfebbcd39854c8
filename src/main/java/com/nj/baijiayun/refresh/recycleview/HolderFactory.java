/*
 * A contract for building view holders by view type and for mapping each item to its type.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderFactory {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type);
    int getViewType(Object item);
}
