/*
 * Adapter for a download overview list with an optional summary row followed by one row per
 * classification folder. When the active downloads list is non-empty, position 0 is a header
 * showing the first download's parent name, a combined percentage, the download count and a summed
 * speed figure, and every folder row moves one position later; otherwise folders start at 0.
 * setData replaces both data sets and redraws everything, while refreshHeader redraws only the
 * summary row. Click listeners are handed to view holders when they are created, so they must be
 * set before the list first lays out.
 */
package com.dranevia.download.adapter;

import com.nj.baijiayun.downloader.utils.FileSizeUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;
import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.bean.DownloadListBean;
import com.dranevia.download.bean.ValueBean;
import com.dranevia.download.helper.DownloadHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DownloadFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * VIEW_TYPE_FOLDER is the view type of the header row, and VIEW_TYPE_ITEM that of each folder
    * row.
    */
   public static final int VIEW_TYPE_FOLDER = 0x01;
    public static final int VIEW_TYPE_ITEM = 0x02;

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Held by reference from setData, not copied; null or empty means there is no header row.
     */
    public List<DownloadItem> downloads;
    public List<ValueBean> folders = new ArrayList<>();
    public OnFolderClickListener folderClickListener;

    /**
     * Index into folders of the last clicked folder row; -1 until a folder is clicked.
     */
    public int selectedIndex = -1;
    public OnHeaderClickListener headerClickListener;

    public DownloadFolderAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // E.g. 2 active downloads and 3 folders give 4 rows; with no downloads, 3 rows.
        return folders.size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader())
            return VIEW_TYPE_FOLDER;
        else
            return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_FOLDER) {
            HeaderViewHolder vh = ((HeaderViewHolder) holder);
            // The header view type only occurs when downloads is non-empty, so element 0 exists
            // here.
            vh.lastCourseText.setText(downloads.get(0).getParentName());
            vh.progressBar.setProgress(calculateProgress(downloads));
            vh.countText.setText(context.getString(R.string.download_count_format, downloads.size()));
            vh.speedText.setText(context.getString(R.string.download_speed_format, formatTotalSpeed(downloads)));
        }
        else {
            FolderViewHolder vh = ((FolderViewHolder) holder);
            // Removes the header offset: with a header, position 2 maps to folders index 1.
            int position1 = (hasHeader() ? position - 1 : position);
            vh.titleText.setText(DownloadHelper.getDownloadTypeName(folders.get(position1).getValue()));
        }
    }


    @Override
    @NonNull
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The listener field's value at this moment is passed in and captured by the holder, so
        // later setter calls do not reach holders already created.
        if (viewType == VIEW_TYPE_FOLDER)
            return new HeaderViewHolder(inflater.inflate(R.layout.download_recycler_item_downloading_folder, parent, false), headerClickListener);
        else
            return new FolderViewHolder(inflater.inflate(R.layout.download_recycler_item_classification_folder, parent, false), folderClickListener);
    }

    /**
     * Integer percentage of bytes done over all downloads; multiplying before dividing keeps
     * precision, e.g. current 50+150 over size 100+300 gives 200*100/400 = 50. A zero total
     * returns 0 instead of dividing by zero.
     */
    public final int calculateProgress(List<DownloadItem> downloads) {
        long sumSize = 0;
        long currentSize = 0;

        for (DownloadItem item : downloads) {
            sumSize += item.getFileSize();
            currentSize += item.getCurrentSize();
        }
        if (sumSize == 0)
            return 0;
        return (int) (currentSize * 100 / sumSize);
    }

    /**
     * Sums each download's getLastPosition value, the same per-item value DownloadingAdapter shows
     * as speed, and formats the total as a size string.
     */
    public final String formatTotalSpeed(List<DownloadItem> downloads) {
        long lastPosition = 0;
        for (DownloadItem data : downloads) {
            lastPosition += data.getLastPosition();
        }
        return FileSizeUtils.formatSize(lastPosition);
    }

    public void setData(DownloadListBean data) {
        downloads = data.getDownloadingItems();
        // folders is cleared and refilled in place, so its list object stays the same, while
        // downloads takes the bean's own list.
        folders.clear();
        folders.addAll(data.getClassificationBeans());
        notifyDataSetChanged();
    }

    public void setFolderClickListener(OnFolderClickListener folderClickListener) {this.folderClickListener = folderClickListener;}

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public final boolean hasHeader() {
        return downloads != null && downloads.size() > 0;
    }

    /**
     * 更新头部
     */
    public void refreshHeader() {
        // Only row 0 is notified, and only when a header exists, so folder rows are not rebound.
        if (hasHeader())
            notifyItemChanged(0);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;
        public TextView lastCourseText;
        public TextView speedText;
        public ProgressBar progressBar;

        public HeaderViewHolder(View itemView, OnHeaderClickListener headerClickListener) {
            super(itemView);

            countText = itemView.findViewById(R.id.tv_download_count);
            lastCourseText = itemView.findViewById(R.id.tv_last_course);
            speedText = itemView.findViewById(R.id.tv_download_speed);
            progressBar = itemView.findViewById(R.id.pb_download);

            itemView.setOnClickListener(v -> {
                if (headerClickListener != null)
                    headerClickListener.onHeaderClick();
            });
        }
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public FolderViewHolder(@NonNull @NotNull View itemView, OnFolderClickListener folderClickListener) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_classification);
            itemView.setOnClickListener(v -> {
                if (folderClickListener != null) {
                    if (hasHeader()) {
                        // Adapter position minus the header offset gives the folders index. A
                        // negative position, as for an unbound holder, yields an index that
                        // folders.get rejects, and the catch below then drops the click.
                        selectedIndex = getAdapterPosition() - 1;
                    }
                    else {
                        selectedIndex = getAdapterPosition();
                    }
                    ValueBean folder;

                    try {
                        folder = folders.get(selectedIndex);
                        folderClickListener.onFolderClick(folder.getValue());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick();
    }

    public interface OnFolderClickListener {
        void onFolderClick(String type);
    }
}
