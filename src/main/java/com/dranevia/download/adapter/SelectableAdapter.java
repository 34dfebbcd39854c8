/*
 * Abstract adapter base for download lists where rows can be ticked for bulk actions. Each row is
 * a ResultWrapper around a DownloadItem, and the wrapper's success flag is the row's selected
 * state. The shared checkedChangeListener updates that flag from a row's check box and reports to
 * the selection listener whether every row is now selected. Switching selection mode clears all
 * marks and redraws, and subclasses show or hide check boxes from selectionMode when binding.
 */
package com.dranevia.download.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.bean.ResultWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter with check box
 */

public abstract class SelectableAdapter<V extends RecyclerView.ViewHolder> extends BaseAdapter2<ResultWrapper<DownloadItem>, V> {
    public boolean selectionMode = false;

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SelectableAdapter.OnSelectionChangedListener selectionListener;
    public OnItemLongClickListener<ResultWrapper<DownloadItem>> longClickListener;

    /**
     * Returns false at once when the latest change unticked a box; otherwise true only if every
     * row is selected, which also holds for an empty list.
     */
    public final boolean areAllSelected(boolean isChecked) {
        //选了false返回false
        if (!isChecked) {
            return false;
        }
        for (ResultWrapper<DownloadItem> dataIIIResultWrapper : getItems()) {
            if (!dataIIIResultWrapper.isSuccess()) {
                return false;
            }
        }
        return true;
    }

    public boolean getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        clearSelection();
        notifyDataSetChanged();
    }

    public SelectableAdapter(Context context) {
        super(context);
        checkedChangeListener =
                (buttonView, isChecked) -> {
                    ResultWrapper<DownloadItem> dWrapper;
                    // The check box tag is its holder, as set in the subclasses' view holder
                    // constructors, giving the row's current adapter position. A negative position
                    // skips the update, but the selection listener is still notified.
                    int pos = ((RecyclerView.ViewHolder) buttonView.getTag()).getAdapterPosition();
                    if (pos >= 0) {
                        dWrapper = getItem(pos);
                        dWrapper.setSuccess(isChecked);
                    }
                    //回调
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(areAllSelected(isChecked));
                    }
                };
    }

    /**
     * Builds a new list of the selected items in row order; the wrappers themselves are not
     * included.
     */
    public List<DownloadItem> getSelectedItems() {
        List<DownloadItem> dataIII = new ArrayList<>();
        for (ResultWrapper<DownloadItem> wrapper : getItems()) {
            if (wrapper.isSuccess()) {
                dataIII.add(wrapper.getData());
            }
        }
        return dataIII;
    }

    /**
     * Clears the flags without notifying, so callers redraw themselves, as setSelectionMode does.
     */
    public void clearSelection() {
        for (ResultWrapper<DownloadItem> data : getItems()) {
            data.setSuccess(false);
        }
    }

    public void toggleItem(int position) {
        ResultWrapper<DownloadItem> data = getItem(position);
        data.setSuccess(!data.isSuccess());
        notifyItemChanged(position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<ResultWrapper<DownloadItem>> longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    @NonNull
    public <T> ResultWrapper<T> wrapItem(T item) {
        ResultWrapper<T> wrapper = new ResultWrapper<>();
        wrapper.setSuccess(false);
        wrapper.setData(item);
        return wrapper;
    }

    public abstract void refreshItems(List<? extends DownloadItem> items, boolean replace);

    /**
     * The selection listener is told before the redraw is requested.
     */
    public void setAllSelected(boolean allSelected) {
        for (ResultWrapper<DownloadItem> wrapper : getItems()) {
            wrapper.setSuccess(allSelected);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(allSelected);
        }

        notifyDataSetChanged();
    }

    /**
     * Removes selected rows through the iterator and returns whether the list ended up empty, e.g.
     * 4 rows all selected gives true.
     */
    public boolean deleteSelected() {
        Iterator<ResultWrapper<DownloadItem>> it = getItems().iterator();

        ResultWrapper<DownloadItem> wrapper;

        while (it.hasNext()) {
            wrapper = it.next();
            if (wrapper.isSuccess()) {
                it.remove();
            }
        }
        notifyDataSetChanged();
        return getItems().isEmpty();
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean allSelected);
    }

    public interface OnItemLongClickListener<P> {
        boolean onItemLongClick(int position, View itemView, P data);
    }

    public void selectAll() {
        for (ResultWrapper<DownloadItem> data : getItems()) {
            data.setSuccess(true);
        }
        notifyDataSetChanged();
    }
}
