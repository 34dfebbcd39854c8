/*
 * Selectable list of cached videos showing an icon, title, start time and a lock overlay for
 * entries that DownloadHelper2 reports as locked. refreshItems keeps only items of type 1, carries
 * selection marks over from the current rows by matching ids, and then appends or replaces through
 * updateItems. Binding, check box handling and long clicks follow the same pattern as
 * DownloadingAdapter, reusing SelectableAdapter's shared checkedChangeListener.
 */
package com.dranevia.download.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;
import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.bean.ResultWrapper;
import com.dranevia.download.helper.DownloadHelper;
import com.dranevia.download.helper.DownloadHelper2;
import com.dranevia.helper.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频缓存
 */


public class VideoAdapter extends SelectableAdapter<VideoAdapter.VideoViewHolder> {

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public <T> ResultWrapper<T> wrapItem(T item) {
        ResultWrapper<T> wrapper = new ResultWrapper<>();
        wrapper.setSuccess(false);
        wrapper.setData(item);
        return wrapper;
    }

    @Override
    public void onBindItem(VideoViewHolder holder, ResultWrapper<DownloadItem> item, int position) {
        // Check box visibility follows selectionMode, and its state follows the wrapper's flag.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(item.isSuccess());
        }
        else {
            holder.checkBox.setVisibility(View.GONE);
        }
        DownloadItem downloadItem = item.getData();

        DownloadHelper2.applyTitle(holder.nameText, downloadItem);
        holder.thumbnail.setImageResource(DownloadHelper.getDownloadIconRes(downloadItem.getProgress()));

        holder.timeText.setText(TimeFormatter.formatTime(downloadItem.getStartTime()));

        updateLimitViews(holder, item, position);
    }



    @Override
    public VideoViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        VideoViewHolder holder = new VideoAdapter.VideoViewHolder(inflater.inflate(R.layout.download_recycler_item_video_item, parent, false),
                checkedChangeListener);
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
        return holder;
    }

    @Override
    public void refreshItems(List<? extends DownloadItem> items, boolean replace) {
        List<ResultWrapper<DownloadItem>> videoItems = new ArrayList<>();
        for (DownloadItem item : items) {
            // Only type 1 items become rows; all others are dropped before the selection copy.
            if (item.getType() == 1) {
                videoItems.add(wrapItem(item));
            }
        }
        // Compares every current row with every new row by id, so cost grows with the product of
        // both sizes; a new item whose id matches none keeps the unselected state from wrapItem.
        // This runs before updateItems, which would clear the old rows on replace.
        for (int i = 0; i < getItems().size(); i++) {
            for (int j = 0; j < videoItems.size(); j++) {
                if (getItems().get(i).getData().getId().equals(videoItems.get(j).getData().getId())) {
                    videoItems.get(j).setSuccess(getItems().get(i).isSuccess());
                }
            }
        }
        updateItems(videoItems, replace);
    }

    public final boolean onItemLongClick(VideoViewHolder holder, View itemView) {
        int pos = holder.getAdapterPosition();
        // Without a listener, or for an unbound holder, returns true so the long click is still
        // consumed.
        if (pos >= 0 && longClickListener != null) {
            return longClickListener.onItemLongClick(pos, itemView, getItem(pos));
        }
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation ignores payloads and calls the two-argument onBindViewHolder, so
        // every partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    public final void updateLimitViews(VideoViewHolder holder, ResultWrapper<DownloadItem> itemResultWrapper, int position) {
        // A null wrapper hides both lock views; otherwise they show together exactly when the
        // entry is locked.
        if (itemResultWrapper != null) {
            boolean isLocked = DownloadHelper2.isEntryLocked(itemResultWrapper.getData());
            holder.limitView.setVisibility(isLocked ? View.VISIBLE : View.GONE);
            holder.limitIcon.setVisibility(isLocked ? View.VISIBLE : View.GONE);
        }
        else {
            holder.limitView.setVisibility(View.GONE);
            holder.limitIcon.setVisibility(View.GONE);
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbnail;
        public TextView nameText;
        public TextView timeText;
        public View limitView;
        public ImageView limitIcon;

        public VideoViewHolder(View itemView, CompoundButton.OnCheckedChangeListener listener) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_delete);
            thumbnail = itemView.findViewById(R.id.iv_type);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_download_time);
            // The holder tag lets checkedChangeListener map the check box back to a row position.
            checkBox.setTag(this);
            checkBox.setOnCheckedChangeListener(listener);

            limitView = itemView.findViewById(R.id.v_course_limit);
            limitIcon = itemView.findViewById(R.id.iv_course_limit);
        }
    }
}
