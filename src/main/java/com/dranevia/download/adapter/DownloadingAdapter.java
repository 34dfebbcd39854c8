/*
 * Selectable list of in-progress downloads, each row showing a title, a type icon, a status line,
 * a progress bar and a done/total size label, plus a check box in selection mode. Rows hold
 * ResultWrapper objects whose success flag is the row's selection mark. refreshItems rebuilds the
 * wrappers from fresh DownloadItem data and copies each item's old mark across by id or resource
 * id, so a repeated refresh keeps what the user ticked. Long clicks go to the long-click listener
 * inherited from SelectableAdapter.
 */
package com.dranevia.download.adapter;

import com.nj.baijiayun.downloader.utils.FileSizeUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;
import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.bean.ResultWrapper;
import com.dranevia.download.helper.DownloadHelper;
import com.dranevia.download.helper.DownloadItemHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在下载
 */

public class DownloadingAdapter extends SelectableAdapter<DownloadingAdapter.DownloadingViewHolder> {

    public DownloadingAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(DownloadingViewHolder holder, ResultWrapper<DownloadItem> item, int position) {
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The box is driven by the wrapper's flag, so a recycled row shows the mark of the
            // item it is now bound to.
            holder.checkBox.setChecked(item.isSuccess());
        }
        else {
            holder.checkBox.setVisibility(View.GONE);
        }
        DownloadItem downloadItem = item.getData();
        DownloadItemHelper.applyTitle(holder.nameText, downloadItem);
        holder.typeIcon.setImageResource(DownloadHelper.getDownloadIconRes(downloadItem.getProgress()));

        bindItemDetails(holder, downloadItem);

    }

    /**
     * Finds the first wrapper whose item matches data by id or by resource id and returns its
     * selection flag. An empty id or resource id takes no part in the match, and no match, or a
     * null list or item, returns false.
     */
    public final boolean isItemSelected(List<ResultWrapper<DownloadItem>> selections, DownloadItem data) {
        if (selections == null || data == null)
            return false;

        for (ResultWrapper<DownloadItem> wrapper : selections) {
            if (wrapper != null && wrapper.getData() != null) {
                boolean f1 = false;
                boolean f2 = false;
                String id = data.getId();
                String resourceId = data.getResourceId();
                if (!TextUtils.isEmpty(id))
                    f1 = (id.equals(wrapper.getData().getId()));
                if (!TextUtils.isEmpty(resourceId))
                    f2 = (resourceId.equals(wrapper.getData().getResourceId()));
                if (f1 || f2) {
                    return wrapper.isSuccess();
                }
            }
        }
        return false;
    }

    @Override
    public DownloadingViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        DownloadingViewHolder holder = new DownloadingViewHolder(inflater.inflate(R.layout.download_recycler_item_downloading_item, parent, false), checkedChangeListener);
        // The holder's adapter position is read only when the long click happens, so it stays
        // right after rows move.
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
        return holder;
    }

    public final boolean onItemLongClick(DownloadingViewHolder holder, View itemView) {
        int pos = holder.getAdapterPosition();

        if (pos >= 0) {
            if (longClickListener != null) {
                return longClickListener.onItemLongClick(pos, itemView, getItem(pos));
            }
        }
        // Returning true consumes the long click even when there is no listener or the row is no
        // longer bound.
        return true;
    }

    public final void bindItemDetails(DownloadingViewHolder holder, DownloadItem downloadItem) {
        // Types 3, 4 and 5 each select a fixed status string and type 2 shows the speed text; any
        // other type leaves statusText as the view last held it.
        switch (downloadItem.getType()) {
            case 3:
                holder.statusText.setText(R.string.download_waiting);
                break;

            case 4:
                holder.statusText.setText(R.string.download_pause);
                break;
            case 5:
                holder.statusText.setText(R.string.download_error);
                break;
            case 2:
                holder.statusText.setText(context.getString(R.string.download_speed_format, FileSizeUtils.formatSize(downloadItem.getLastPosition())));
                break;
        }

        // The progress bar follows getStatus, while getProgress is used above to pick the icon.
        holder.progressBar.setProgress(downloadItem.getStatus());

        // Current and total sizes are each formatted by FileSizeUtils and filled into the
        // down_size_format template.
        holder.sizeText.setText(context.getString(R.string.down_size_format,
                FileSizeUtils.formatSize(downloadItem.getCurrentSize()),
                FileSizeUtils.formatSize(downloadItem.getFileSize())));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void refreshItems(List<? extends DownloadItem> items, boolean replace) {
        // The live list is read before updateItems, which clears it when replace is true, so old
        // marks are looked up first.
        List<ResultWrapper<DownloadItem>> oldItems = getItems();
        List<ResultWrapper<DownloadItem>> newItems = new ArrayList<>();

        ResultWrapper<DownloadItem> wrapper;
        for (DownloadItem item : items) {
            wrapper = wrapItem(item);
            wrapper.setSuccess(isItemSelected(oldItems, item));
            newItems.add(wrapper);
        }
        updateItems(newItems, replace);
    }

    public static class DownloadingViewHolder extends RecyclerView.ViewHolder {
        public ImageView typeIcon;
        public TextView nameText;
        public TextView sizeText;
        public TextView statusText;
        public ProgressBar progressBar;
        public CheckBox checkBox;

        public DownloadingViewHolder(View itemView, CompoundButton.OnCheckedChangeListener listener) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.iv_type);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_download_size);
            statusText = itemView.findViewById(R.id.tv_download_status);
            progressBar = itemView.findViewById(R.id.pb_download);
            checkBox = itemView.findViewById(R.id.cb_delete);

            // The tag lets checkedChangeListener find this holder and its adapter position from
            // the check box.
            checkBox.setTag(this);
            checkBox.setOnCheckedChangeListener(listener);
        }
    }
}
