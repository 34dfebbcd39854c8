package com.nj.baijiayun.refresh.recycleview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Maps an item to the holder class used to display it.
 */
public abstract class ClassResolver<T> {

    /**
     * 解析类型
     * @param t bean
     * @return ViewHolder
     */
    public abstract Class<? extends RecyclerView.ViewHolder> resolveHolderClass(T t);
}
