package com.alnora.v5baseui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a CommonAdapter: bound with its item, told when recycled. */
abstract class BaseRecyclerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBindViewHolder(itemData: T, position: Int)

    open fun onUnbindViewHolder() {}
}
