/*
 * Backs a RecyclerView that lists downloaded courses as selectable rows, with an optional header
 * row above them that summarizes the downloads still in progress. setData hands a bean to
 * applyData. applyData stores the in-progress list and the course-to-downloads map, then rebuilds
 * dataset with one wrapper per course; each wrapper's success flag holds the row's selection. The
 * header exists only while the in-progress list is non-empty and edit mode is off, so
 * getSelectableAt and getFirstDownloadAt remove that one-row offset from adapter positions. In
 * edit mode checkboxes appear, and selection changes are reported to selectionListener;
 * deleteSelected drops the selected courses from both dataset and the map.
 */
package com.dranevia.download.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;
import com.dranevia.download.bean.CourseItem;
import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.bean.DownloadListBean;
import com.dranevia.download.bean.ResultWrapper;
import com.dranevia.download.helper.DownloadHelper;
import com.nj.baijiayun.basic.utils.ToastUtils;
import com.nj.baijiayun.downloader.utils.FileSizeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder; the header
     * is type 1 and course rows are type 2.
     */
    public static final int TYPE_DOWNLOADING_FOLDER = 1;
    public static final int TYPE_VIDEO_FOLDER = 2;
    public static final int TYPE_LIBRARY = 3;

    /**
     * In-progress downloads from the last applied bean; whether this list is empty decides whether
     * the header row exists.
     */
    public List<DownloadItem> downloadItems;
    /**
     * One wrapper per key of downloadMap, in the map's key iteration order; isSuccess/setSuccess
     * serve as the row's selected state.
     */
    public List<ResultWrapper<CourseItem>> dataset = new ArrayList<>();

    public ItemClickListener itemClickListener;
    public OnFolderClickListener folderClickListener;
    public OnVideoClickListener videoClickListener;
    public OnDownloadClickListener downloadClickListener;
    public OnSelectionChangedListener selectionListener;

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Maps each course to its downloaded items; rows look up their items by the wrapped course, so
     * dataset entries must stay keys of this map.
     */
    public Map<CourseItem, List<DownloadItem>> downloadMap;
    /**
     * When true, shouldShowHeader is false and course rows show their delete checkbox.
     */
    public boolean editMode = false;

    public DownloadListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Shared by every course row holder; the position it receives is an adapter position, so
        // getSelectableAt and getFirstDownloadAt subtract the header row when it is shown.
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (downloadClickListener != null) {
                    ResultWrapper<CourseItem> itemWrapper = getSelectableAt(position);
                    CourseItem course = itemWrapper.getData();
                    // When downloadMap has this course and DownloadHelper.isItemsEmptyOrInvalid
                    // returns false for its list, a toast is shown and no download callback fires;
                    // otherwise the course's parent id and the first item of its list are passed
                    // on.
                    if (downloadMap != null && !DownloadHelper.isItemsEmptyOrInvalid(downloadMap.get(course))) {
                        ToastUtils.show(context.getString(R.string.course_not_valid));
                        return;
                    }
                    downloadClickListener.onDownloadClick(course.getParentId(), getFirstDownloadAt(position), position);
                }
            }
        };
    }

    public void setData(DownloadListBean downloadListBean) {
        Map<CourseItem, List<DownloadItem>> downloadedItemsMap = downloadListBean.getDownloadedItems();

        if (this.downloadItems != null &&
                this.downloadMap != null &&
                this.downloadItems.size() == downloadListBean.getDownloadingItems().size()) {
            downloadedItemsMap.size();
            this.downloadMap.size();
        }

        // Every call passes true, so each setData fully replaces the adapter's data.
        applyData(downloadListBean, true);
    }

    /** 应用数据跟新视图 **/
    public final void applyData(DownloadListBean downloadListBean, boolean visibilityChanged) {
        // With false nothing is stored or redrawn.
        if (visibilityChanged) {
            downloadItems = downloadListBean.getDownloadingItems();
            downloadMap = downloadListBean.getDownloadedItems();

            // Rebuilding from scratch resets every selection, because createSelectable starts each
            // wrapper unselected.
            dataset.clear();
            if (downloadMap != null) {
                for(CourseItem courseItem : downloadMap.keySet()) {
                    ResultWrapper<CourseItem> courseResultWrapper = createSelectable(courseItem);
                    dataset.add(courseResultWrapper);
                }
            }
            // A full refresh is needed because both the row count and the presence of the header
            // may have changed.
            notifyDataSetChanged();
        }
    }

    /**
     * Toggling edit mode adds or removes the header and shifts every row by one, so the whole list
     * is redrawn. Example: 3 courses and 2 downloads give 4 rows outside edit mode and 3 inside
     * it.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Returns true when no courses remain. Only adapter state changes here. Call
     * getSelectedDownloads before this method, because afterwards the map entries of the selected
     * courses are gone.
     */
    public boolean deleteSelected() {
        Iterator<ResultWrapper<CourseItem>> iterator = dataset.iterator();
        //可以在循环里面删除，而增强for不能   只能循环集合  不能操作集合
        while (iterator.hasNext()) {
            ResultWrapper<CourseItem> courseWrapper = iterator.next();
            if (courseWrapper.isSuccess()) {
                downloadMap.remove(courseWrapper.getData());
                iterator.remove();
            }
        }
        notifyDataSetChanged();
        return dataset.isEmpty();
    }

    /**
     * Sets every flag and reports selectAll to selectionListener directly, without checking
     * areAllSelected; an empty dataset still reports the passed value.
     */
    public void selectAll(boolean selectAll) {
        for (ResultWrapper<CourseItem> courseResultWrapper : dataset) {
            courseResultWrapper.setSuccess(selectAll);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectAll);
        }
        notifyDataSetChanged();
    }

    /** 返回选中课程的下载任务 **/
    public List<DownloadItem> getSelectedDownloads() {
        // Items are collected course by course in dataset order; a selected course with no map
        // entry adds nothing, and an empty list comes back when nothing is selected.
        List<DownloadItem> downloadItems = new ArrayList<>();
        for (ResultWrapper<CourseItem> courseWrapper : dataset) {
            if (courseWrapper.isSuccess()) {
                List<DownloadItem> items = downloadMap.get(courseWrapper.getData());
                if (items != null) {
                    downloadItems.addAll(items);
                }
            }
        }
        return downloadItems;
    }

    /** 切换 courseWrapper 的选中状态 **/
    public void toggleSelection(int position) {
        // An adapter position: shifted past the header like getSelectableAt.
        ResultWrapper<CourseItem> courseWrapper = getSelectableAt(position);
        courseWrapper.setSuccess(!courseWrapper.isSuccess());
        // Uses the unshifted adapter position, since that is the index RecyclerView knows;
        // rebinding then updates the checkbox.
        notifyItemChanged(position);
    }

    public void setFolderClickListener(OnFolderClickListener folderClickListener) {
        this.folderClickListener = folderClickListener;
    }

    public void setVideoClickListener(OnVideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }
    /** 监听选中状态 **/
    public void setSelectionChangedListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** 下载 **/
    public void setDownloadClickListener(OnDownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    /**
     * Rebinds only row 0, redrawing progress, count and speed without rebuilding the list; it does
     * nothing when there is no header.
     */
    public void refreshHeader() {
        if (shouldShowHeader()) {
            notifyItemChanged(0);
        }
    }

    private boolean shouldShowHeader() {
        return downloadItems != null && !downloadItems.isEmpty() && !editMode;
    }

    @NonNull
    public <T> ResultWrapper<T> createSelectable(T data) {
        // Every wrapper starts unselected.
        ResultWrapper<T> courseResultWrapper = new ResultWrapper<>();
        courseResultWrapper.setSuccess(false);
        courseResultWrapper.setData(data);
        return courseResultWrapper;
    }

    @Override
    public int getItemCount() {
        // Example: 5 courses with 2 downloads in progress outside edit mode gives 5 + 1 = 6 rows.
        int itemCount = dataset.size();
        if (shouldShowHeader()) {// 显示 headView
            itemCount += 1;
        }
        return itemCount;
    }

    /** 多种布局 **/
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only while it is shown; every other position maps to a course
        // row.
        if (position == 0 && shouldShowHeader()) {
            return TYPE_DOWNLOADING_FOLDER;// 下载列表 adapter[0]
        } else {
            return TYPE_VIDEO_FOLDER;
        }
    }

    /**  绑定布局 **/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_DOWNLOADING_FOLDER) {
            final DownloadingFolderViewHolder downloadViewHolder = (DownloadingFolderViewHolder) holder;
            // shouldShowHeader guarantees downloadItems is non-empty here, so get(0) has an
            // element; this reads the field, not the course list used below.
            downloadViewHolder.lastCourseText.setText(downloadItems.get(0).getParentName());
            // Percentage over all in-progress items; see getDownloadProgress.
            downloadViewHolder.progressBar.setProgress(getDownloadProgress(downloadItems));
            downloadViewHolder.downloadCountText.setText(context.getString(R.string.download_count_format, downloadItems.size()));
            downloadViewHolder.speedText.setText(context.getString(R.string.download_speed_format, formatSpeed(downloadItems)));
        } else if (getItemViewType(position) == TYPE_VIDEO_FOLDER) {
            final VideoFolderViewHolder folderViewHolder = (VideoFolderViewHolder) holder;
            ResultWrapper<CourseItem> courseItem = getSelectableAt(position);
            folderViewHolder.deleteCheckBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // On a recycled holder, setChecked fires the listener attached in the constructor
            // whenever the state differs, so onVideoCheckedChanged runs, writes the same value
            // back and notifies selectionListener.
            folderViewHolder.deleteCheckBox.setChecked(courseItem.isSuccess());

            CourseItem course = courseItem.getData();
            folderViewHolder.courseNameText.setText(course.getParentName());
            // This local shadows the field and holds only this course's items; it may be null when
            // the map has no entry.
            List<DownloadItem> downloadItems = downloadMap.get(course);
            // When isItemsEmptyOrInvalid returns true, validIcon is hidden and the course icon is
            // tinted with the main color; when it returns false, validIcon shows and the icon is
            // tinted #cccccc.
            boolean valid = DownloadHelper.isItemsEmptyOrInvalid(downloadItems);

            // A null list counts as 0 items, and formatTotalSize also treats null as size 0.
            int itemSize = (downloadItems == null ? 0 : downloadItems.size());
            folderViewHolder.courseDescText.setText(context.getString(R.string.download_folder_desc_format, itemSize, formatTotalSize(downloadItems)));
            folderViewHolder.validIcon.setVisibility(valid ? View.GONE : View.VISIBLE);

            ImageViewCompat.setImageTintList(folderViewHolder.courseIcon, ColorStateList
                    .valueOf(valid ? ContextCompat.getColor(context, R.color.common_main_color) : Color.parseColor("#cccccc")));
        } else if (getItemViewType(position) == TYPE_LIBRARY) {
            final LibraryViewHolder libraryViewHolder = (LibraryViewHolder) holder;
            ResultWrapper<CourseItem> courseItem = getSelectableAt(position);
            libraryViewHolder.deleteCheckBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            libraryViewHolder.deleteCheckBox.setChecked(courseItem.isSuccess());

            CourseItem course = courseItem.getData();
            libraryViewHolder.titleText.setText(course.getParentName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DOWNLOADING_FOLDER) {
            // The header holder captures folderClickListener at creation, so a listener set later
            // only reaches header holders created afterwards.
            return new DownloadingFolderViewHolder(inflater.inflate(R.layout.download_recycler_item_downloading_folder, parent, false), folderClickListener);
        } else if (viewType == TYPE_LIBRARY) {
            final RecyclerView.ViewHolder viewHolder = new LibraryViewHolder(inflater.inflate(R.layout.download_recycler_item_library, parent, false), itemClickListener, (buttonView, isChecked) -> onLibraryCheckedChanged(buttonView, isChecked));
            return viewHolder;
        } else {
            // Course rows share itemClickListener and send checkbox changes to
            // onVideoCheckedChanged.
            return new VideoFolderViewHolder(inflater.inflate(R.layout.download_recycler_item_video_folder, parent, false), itemClickListener, (buttonView, isChecked) -> onVideoCheckedChanged(buttonView, isChecked));
        }
    }

    public final void onVideoCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The holder comes from the checkbox tag set in the VideoFolderViewHolder constructor.
        VideoFolderViewHolder videoFolderViewHolder = (VideoFolderViewHolder) buttonView.getTag();
        // getAdapterPosition is negative while the holder has no position (for example during
        // removal), so no entry is changed. selectionListener is still notified. The position is
        // shifted past the header by getSelectableAt.
        int position = videoFolderViewHolder.getAdapterPosition();
        if (position >= 0) {
            ResultWrapper<CourseItem> courseItem = getSelectableAt(position);
            courseItem.setSuccess(isChecked);
        }
        if (selectionListener != null) {
            // areAllSelected(false) returns false at once; with true it scans every row.
            selectionListener.onSelectionChanged(areAllSelected(isChecked));
        }
    }

    public final void onLibraryCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LibraryViewHolder libraryViewHolder = (LibraryViewHolder) buttonView.getTag();
        int position = libraryViewHolder.getAdapterPosition();
        if (position >= 0) {
            ResultWrapper<CourseItem> courseItem = getSelectableAt(position);
            courseItem.setSuccess(isChecked);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(areAllSelected(isChecked));
        }
    }

    /**
     * Converts an adapter position to a dataset index: with the header shown, adapter position 1
     * becomes index 0. It must not be called for the header position itself.
     */
    public final ResultWrapper<CourseItem> getSelectableAt(int position) {
        if (shouldShowHeader()) {
            position -= 1;
        }
        return dataset.get(position);
    }

    /**
     * Same shift as getSelectableAt; it needs the course to have a non-null, non-empty list in
     * downloadMap.
     */
    public final DownloadItem getFirstDownloadAt(int position) {
        if (shouldShowHeader()) {
            position -= 1;
        }
        return downloadMap.get(dataset.get(position).getData()).get(0);
    }

    /** 下载进度 **/
    private int getDownloadProgress(List<DownloadItem> downloadItems) {
        // Sizes are summed as long before dividing. Example: file sizes 200 and 300 with current
        // sizes 100 and 50 give 150 * 100 / 500 = 30. A zero total returns 0 to avoid dividing by
        // zero.
        long totalSize = 0;
        long currentSize = 0;
        for (DownloadItem item : downloadItems) {
            totalSize += item.getFileSize();
            currentSize += item.getCurrentSize();
        }

        if (totalSize == 0) {
            return 0;
        }

        // Multiplying by 100 before dividing keeps integer precision; dividing first would floor
        // most ratios to 0.
        int downloadProgress = (int) (currentSize * 100 / totalSize);
        return downloadProgress;
    }

    /** 格式化总大小 **/
    public final String formatTotalSize(List<DownloadItem> downloadItems) {
        // A null list formats as size 0.
        long totalSize = 0;
        if (downloadItems != null) {
            for (DownloadItem item : downloadItems) {
                totalSize += item.getFileSize();
            }
        }
        return FileSizeUtils.formatSize(totalSize);
    }

    private String formatSpeed(List<DownloadItem> downloadItems) {
        // Sums getLastPosition over all items and formats the total with the same size formatter.
        long lastSpeed = 0;
        for (DownloadItem item : downloadItems) {
            lastSpeed += item.getLastPosition();
        }
        return FileSizeUtils.formatSize(lastSpeed);
    }

    private boolean areAllSelected(boolean isChecked) {
        // An unchecked box means not everything is selected, so the scan is skipped. With true and
        // an empty dataset the method returns true.
        if (!isChecked) {// false return
            return false;
        }

        for (ResultWrapper<CourseItem> courseItem : dataset) {
            if (!courseItem.isSuccess()) {
                return false;
            }
        }

        return true;
    }

    public abstract static class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The holder comes from the item view's tag set in the holder constructors; clicks
            // while the holder has no adapter position (negative) are ignored.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            if (viewHolder != null) {
                int position = viewHolder.getAdapterPosition();
                if (position >= 0) {
                    onItemClick(position, v);
                }
            }
        }

        public abstract void onItemClick(int position, View view);
    }

    /**
     * Non-static inner class; a row click only forwards to the listener passed at construction, if
     * any.
     */
    public class DownloadingFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView downloadCountText;
        public TextView lastCourseText;
        public TextView speedText;
        public ProgressBar progressBar;

        public DownloadingFolderViewHolder(View itemView, final OnFolderClickListener folderClickListener) {
            super(itemView);
            downloadCountText = (TextView) itemView.findViewById(R.id.tv_download_count);
            lastCourseText = (TextView) itemView.findViewById(R.id.tv_last_course);
            speedText = (TextView) itemView.findViewById(R.id.tv_download_speed);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_download);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (folderClickListener != null) {
                        folderClickListener.onFolderClick();
                    }
                }
            });
        }
    }

    public static class VideoFolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseIcon;
        public TextView courseNameText;
        public TextView courseDescText;
        public CheckBox deleteCheckBox;
        public ImageView validIcon;

        public VideoFolderViewHolder(View itemView, ItemClickListener itemClickListener, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            super(itemView);
            // The tag lets the shared ItemClickListener find this holder and its adapter position.
            itemView.setTag(this);
            itemView.setOnClickListener(itemClickListener);
            this.courseIcon = (ImageView) itemView.findViewById(R.id.iv_course);
            this.courseNameText = (TextView) itemView.findViewById(R.id.tv_course_name);
            this.courseDescText = (TextView) itemView.findViewById(R.id.tv_course_desc);
            this.deleteCheckBox = (CheckBox) itemView.findViewById(R.id.cb_delete);
            this.validIcon = (ImageView) itemView.findViewById(R.id.iv_valid);
            // onVideoCheckedChanged casts this tag back to VideoFolderViewHolder, so it has to be
            // set before any check change can fire.
            deleteCheckBox.setTag(this);
            deleteCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public static class LibraryViewHolder extends RecyclerView.ViewHolder {
        public ImageView fileTypeIcon;
        public TextView titleText;
        public TextView abstractText;
        public TextView statusText;
        public AppCompatCheckBox deleteCheckBox;

        public LibraryViewHolder(@NonNull View itemView, ItemClickListener itemClickListener, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            super(itemView);
            itemView.setTag(this);
            itemView.setOnClickListener(itemClickListener);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            this.abstractText = (TextView) itemView.findViewById(R.id.tv_abstract);
            this.statusText = (TextView) itemView.findViewById(R.id.tv_status_read);
            this.fileTypeIcon = (ImageView) itemView.findViewById(R.id.iv_file_type);
            this.deleteCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_delete);
            deleteCheckBox.setTag(this);
            deleteCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public interface OnFolderClickListener {
        void onFolderClick();
    }

    public interface OnVideoClickListener {
        void onVideoClick(String courseId, String courseName, int position);
    }

    /**
     * isAllSelected is true only when every row is selected, or when selectAll(true) was called.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean isAllSelected);
    }

    /**
     * position is the adapter position, with the header row included when it is shown.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(String courseId, DownloadItem downloadItem, int position);
    }
}
