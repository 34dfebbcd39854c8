/*
 * Holds RecyclerView rows in the mutable items list and hands binding and recycling to each
 * BaseRecyclerViewHolder. Only appendItem, removeItem, removeFiltered and replaceData notify the
 * adapter themselves. The other mutators change items silently, so callers must notify afterwards.
 */
package com.alnora.v5baseui.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

abstract class CommonAdapter<T> : RecyclerView.Adapter<BaseRecyclerViewHolder<T>>() {
    @JvmField
    val items: MutableList<T> = ArrayList()

    open fun setItem(index: Int, item: T) {
        // An out-of-range index is ignored and nothing is notified.
        if (index in items.indices) items[index] = item
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size
    }

    open fun insertItem(position: Int, data: T) {
        // A position greater than the current size throws IndexOutOfBoundsException.
        items.add(position, data)
    }

    open fun addItem(data: T) {
        items.add(data)
    }

    open fun insertItems(position: Int, datas: List<T>) {
        items.addAll(position, datas)
    }

    open fun addItems(datas: List<T>) {
        items.addAll(datas)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun appendItem(data: T) {
        addItem(data)
        // The new item is last, so with 3 items the insert is reported at index 3.
        notifyItemInserted(items.size - 1)
    }

    open fun getItems(): List<T> {
        // Returns the same backing list, so later changes show through it.
        return items
    }

    fun getItem(position: Int): T? {
        // Out-of-range positions such as -1 or size give null instead of throwing.
        return if (position in items.indices) items[position] else null
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder<T>, position: Int) {
        holder.onBindViewHolder(items[position], position)
    }

    override fun onViewRecycled(holder: BaseRecyclerViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.onUnbindViewHolder()
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun removeFiltered(filter: (T) -> Boolean) {
        // removeAll is true only if something matched, so a full refresh happens only then.
        if (items.removeAll(filter)) notifyDataSetChanged()
    }

    open fun removeItem(item: T) {
        val index = items.indexOf(item) // remove() takes out the first equal item, so notify that one
        if (index >= 0) items.removeAt(index)
        // A missing item leaves the list untouched and sends no notification.
        if (index >= 0) notifyItemRemoved(index)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun replaceData(data: List<T>) {
        setData(data)
        notifyDataSetChanged()
    }

    open fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
    }
}
