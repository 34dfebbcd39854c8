/*
 * A base holder that inflates its own layout from getLayoutId and gets items from BaseItemAdapter
 * through bindItem and bindItemPayloads. Clicks go to the adapter's item listeners, along with the
 * position read back from the item view's tag and the item at that position.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nj.baijiayun.refresh.recycleview.helper.ContextHelper;

import java.util.List;

public abstract class BaseViewHolder<T>  extends ItemHolder {

    /**
     * Holds the value given to setViewType and returned by getViewType; nothing else in this class
     * writes it.
     */
    public int position;
    public Context context;

    public BaseViewHolder(ViewGroup parent) {
        // The parent is passed up as a placeholder item view because ItemHolder needs one before
        // the layout exists; setItemView then replaces it.
        super(parent);
        context = ContextHelper.getContext(parent);
        // getLayoutId runs during construction, before subclass field initializers, so it must not
        // depend on subclass fields; attachToRoot is false because RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        setItemView(view);
    }

    public abstract int getLayoutId();

    public abstract void bindItem(T item, int position, RecyclerAdapter adapter);


    @Deprecated
    public BaseItemAdapter getAdapter2() {
        return (BaseItemAdapter) super.getAdapter();
    }

    public T getItem() {
        // Unchecked cast of the adapter's item at the tag-derived position.
        return (T) getAdapter().getItem(getItemPosition());
    }
    /**
     * Item bind position
     */
    public int getItemPosition() {
        // Requires the item view's tag to hold an ItemHolder; otherwise this throws.
        return ((ItemHolder) getItemView().getTag()).getBindPosition();
    }

    public Context getContext() {
        return context;
    }

    /**
     * what viewType item use this holder
     */
    public int getViewType() {
        return position;
    }

    /**
     * The default ignores payloads; BaseItemAdapter routes payload binds here.
     */
    public void bindItemPayloads(T item, int position, RecyclerAdapter adapter, List<Object> payloads) {
        
    }

    public void setViewType(int viewType) {
        this.position = viewType;
    }

    public void onItemClicked(View view) {
        // Needs the adapter set through setRecyclerAdapter; with no listener registered, the click
        // is dropped.
        if (getAdapter().onItemClickListener != null)
            getAdapter().onItemClickListener.onItemClick(this, getItemPosition(), view, getItem());
    }

    public void onItemLongClicked(View view) {
        if (getAdapter().onItemLongClickListener != null)
            getAdapter().onItemLongClickListener.onItemClick(this, getItemPosition(), view, getItem());
    }
}
