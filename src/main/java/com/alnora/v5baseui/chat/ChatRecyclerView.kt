/*
 * Wraps RecyclerView with a size-change callback and an empty view. One observer re-checks
 * emptiness on change, insert and removal. Item updates and moves keep the count the same, so they
 * are not watched. setAdapter moves the observer from the old adapter to the new one. setEmptyView
 * applies the state at once.
 */
package com.alnora.v5baseui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The chat list: tells its size changes, and shows an empty view while its adapter has no rows. */
class ChatRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    private var sizeChangeListener: ((w: Int, h: Int, oldW: Int, oldH: Int) -> Unit)? = null
    private var emptyView: View? = null
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmpty()
    }

    fun setSizeChangeListener(listener: ((w: Int, h: Int, oldW: Int, oldH: Int) -> Unit)?) {
        sizeChangeListener = listener
    }

    fun setEmptyView(view: View?) {
        emptyView = view
        updateEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregisters from the old adapter before replacing it, so that adapter's updates no
        // longer toggle this list.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmpty()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangeListener?.invoke(w, h, oldw, oldh)
    }

    private fun updateEmpty() {
        // A null adapter counts as 0 rows, so it is treated as empty.
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) VISIBLE else GONE
        // With no empty view, the list stays visible even when it has no rows. With one, the list
        // goes INVISIBLE rather than GONE, so it keeps its layout size.
        visibility = if (empty && emptyView != null) INVISIBLE else VISIBLE
    }
}
