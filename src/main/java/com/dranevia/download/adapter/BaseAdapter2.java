/*
 * Generic RecyclerView adapter base that keeps rows in an in-memory list and leaves view creation
 * and binding to subclasses through onCreateItemView and onBindItem. Each created holder's item
 * view is tagged with its holder and given one shared PositionClickListener. That listener turns a
 * tap into the holder's current adapter position and forwards it, with the row's element, to the
 * optional ItemClickCallback. The mutation methods change items first and then send the matching
 * RecyclerView change notification, so list edits should go through them to keep the view in step.
 */
package com.dranevia.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter2<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    public final Context context;
    public List<T> items = new ArrayList<>();
    public PositionClickListener clickListener;
    public LayoutInflater inflater;
    /**
     * Read only when a click happens, so it may be set or replaced after view holders already
     * exist; while it is null, taps are ignored.
     */
    public ItemClickCallback<T> itemClickListener;

    public BaseAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clickListener = new PositionClickListener() {
            @Override
            public void onItemClick(int adapterPosition, View itemView) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(adapterPosition, itemView, items.get(adapterPosition));
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final List<T> getItems() {
        return items;
    }

    /**
     * Returns null instead of throwing for any position outside 0..size-1, for example -1 or size
     * itself.
     */
    public final T getItem(int position) {
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position);
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public final void removeItem(T item) {
        if (items.contains(item)) {
            // The index is taken before removal so the notification names the row's old position;
            // with duplicates, both indexOf and remove(Object) act on the first equal element.
            int index = items.indexOf(item);
            items.remove(item);
            notifyItemRemoved(index);
        }
    }

    public final void removeItemAt(int pos) {
        // Positions at or past the end are ignored.
        if (getItemCount() > pos) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * With replace, the list is cleared and fully redrawn even when newItems is null or empty.
     * Without it, new items are appended and announced as a range, e.g. 5 existing plus 3 new
     * gives notifyItemRangeInserted(5, 3), while null or empty input changes nothing.
     */
    public void updateItems(List<T> newItems, boolean replace) {
        if (replace)
            items.clear();
        if (newItems != null && newItems.size() > 0) {
            int start = items.size();
            items.addAll(newItems);
            if (!replace) {
                notifyItemRangeInserted(start, newItems.size());
            }
            else {
                notifyDataSetChanged();
            }
        }
        else if (replace) {
            notifyDataSetChanged();
        }
    }

    /**
     * Null items are skipped; otherwise the new last index is announced as inserted.
     */
    public final void addItem(T item) {
        if (item != null) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void addItems(List<T> items) {
        updateItems(items, false);
    }

    public void setOnItemClickListener(ItemClickCallback<T> l) {
        itemClickListener = l;
    }

    public abstract V onCreateItemView(ViewGroup parent, int viewType);

    public abstract void onBindItem(V holder, T item, int position);

    @Override
    public void onBindViewHolder(V holder, int position) {
        onBindItem(holder, items.get(position), position);
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        V holder = onCreateItemView(parent, viewType);
        if (holder != null) {
            // The tag lets PositionClickListener recover the holder from the clicked view; a null
            // holder from the subclass is returned unchanged and gets no listener.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(clickListener);
        }
        return holder;
    }

    public interface ItemClickCallback<T> {
        void onItemClick(int position, View view, T data);
    }

    /**
     * RecyclerView.ViewHolder position click listener
     */

    public abstract static class PositionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            if (holder != null) {
                // A negative position, as for a holder no longer bound to a row, drops the click.
                int pos = holder.getAdapterPosition();
                if (pos >= 0) {
                    onItemClick(pos, v);
                }
            }
        }

        public abstract void onItemClick(int adapterPosition, View itemView);
    }

    public static class BindableViewHolder extends RecyclerView.ViewHolder {
        public BindableViewHolder(View itemView, HolderClickListener listener) {
            super(itemView);
            // Only stores this holder in the listener; attaching the listener to a view happens
            // outside this constructor, and listener must not be null.
            listener.setHolder(this);
        }

        public abstract static class HolderClickListener implements View.OnClickListener {
            public BindableViewHolder holder;

            public final void setHolder(BindableViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public void onClick(View v) {
                // Requires setHolder to have run first, which the BindableViewHolder constructor
                // does.
                int pos = holder.getAdapterPosition();
                if (pos >= 0) {
                    onItemClick(pos, v);
                }
            }

            public abstract void onItemClick(int adapterPosition, View itemView);
        }
    }
}
