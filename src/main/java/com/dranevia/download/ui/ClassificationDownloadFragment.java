/*
 * Loads, groups and shows the download records of one classification, and handles selecting and
 * deleting them. loadData merges a live BJY query, with errors turned into an empty list, and
 * polled records from DownloadListHelper into one stream. Each emission is filtered to this
 * classification, split into unfinished items and per-course folders of finished ones, and handed
 * to the adapter on the main thread. Edit mode freezes the shown rows; leaving it lets the next
 * emission redraw them. onDestroy disposes the subscription.
 */
package com.dranevia.download.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;
import com.dranevia.base.BaseAppFragment;
import com.dranevia.download.adapter.DownloadListAdapter;
import com.dranevia.download.bean.BjyDownloadItemKtKt;
import com.dranevia.download.bean.CourseItem;
import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.bean.DownloadListBean;
import com.dranevia.download.helper.DownloadHelper;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.logger.log.AppLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One classification's downloads (argument "downloadClassification"): the finished ones as course folders, under a
 * header for the ones still downloading (opens DownloadingListActivity). The menu text switches to edit mode, where
 * courses are selected and deleted with their downloads.
 */
public class ClassificationDownloadFragment extends BaseAppFragment {
    public String classification;
    public DownloadListAdapter adapter;
    public Disposable loadDisposable;
    public TextView menuText;
    public TextView selectAllText;
    public View editBar;
    /**
     * Mirrors the adapter's reported all-selected state, so the select-all control knows whether
     * to select or clear everything.
     */
    public boolean allSelected;

    @Override
    public int bindContentViewLayoutId() {
        return R.layout.download_layout_video_list;
    }

    @Override
    public void initView(View rootView) {
        // Missing arguments give an empty classification, which then matches only records whose
        // classification is also "".
        classification = getArguments() == null ? "" : getArguments().getString("downloadClassification", "");
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        menuText = rootView.findViewById(R.id.tv_menu);
        selectAllText = rootView.findViewById(R.id.tv_select_all);
        editBar = rootView.findViewById(R.id.ll_bottom);
        rootView.findViewById(R.id.tv_delete).setOnClickListener(v -> deleteSelected());
    }

    @Override
    public void bindListeners() {
        adapter.setFolderClickListener(() -> startActivity(new Intent(getActivity(), DownloadingListActivity.class)));
        adapter.setSelectionChangedListener(all -> {
            allSelected = all;
            selectAllText.setText(all ? R.string.down_cancel_all_select : R.string.down_all_select);
        });
        menuText.setOnClickListener(v -> setEditMode(!adapter.isEditMode()));
        selectAllText.setOnClickListener(v -> adapter.selectAll(!allSelected));
    }

    @Override
    public void loadData() {
        showLoadView();
        // The merged stream emits on every change of either source, and each emission is regrouped
        // and redrawn; errors reaching subscribe are only logged, so the loading view stays up.
        loadDisposable = DownloadListHelper.mergeDownloadLists(
                        DownloadManager.query(this, DownloadHelper.getDownloadTypesByType(DownloadListHelper.TYPE_CATEGORY))
                                .asFlowable().map(BjyDownloadItemKtKt::toBjyDownloadItems)
                                .onErrorReturn(MyDownloadFragment::emptyOnError),
                        DownloadListHelper.pollDownloadRecords("", (AppCompatActivity) getActivity(), null))
                .map(this::groupByCourse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, AppLogger::e);
    }

    /** This classification's records: unfinished ones to the header, finished ones by course in first-seen order. */
    public final DownloadListBean groupByCourse(List<DownloadItem> records) {
        List<DownloadItem> downloading = new ArrayList<>();
        Map<CourseItem, List<DownloadItem>> courses = new LinkedHashMap<>();
        for (DownloadItem item : records) {
            // equals on the field means records with a null classification never match.
            if (!classification.equals(item.getDownloadClassification())) continue;
            // Items typed TYPE_1 are treated as finished; every other type goes to the downloading
            // header.
            if (item.getType() != DownloadItem.TYPE_1) downloading.add(item);
            else courses.computeIfAbsent(new CourseItem(item.getParentId(), item.getParentName()), k -> new ArrayList<>()).add(item);
        }
        DownloadListBean bean = new DownloadListBean();
        bean.setDownloadingItems(downloading);
        bean.setDownloadedItems(courses);
        return bean;
    }

    /** While editing, the rows (and their selection) stay as they are. */
    public final void showRecords(DownloadListBean bean) {
        // Emissions arriving during edit mode are dropped, not queued; the next one after leaving
        // edit mode brings the list up to date.
        if (adapter.isEditMode()) return;
        adapter.setData(bean);
        if (bean.isEmptyExceptClassification()) showNoDataView();
        else stateView.showContent();
    }

    public final void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        // Clearing the selection on every mode switch means entering or leaving edit mode never
        // carries over rows picked earlier.
        adapter.selectAll(false);
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        menuText.setText(editMode ? R.string.down_cancel : R.string.common_edit);
    }

    public final void deleteSelected() {
        // The stored downloads are deleted before the adapter drops its rows, since the selection
        // is read from the adapter.
        DownloadListHelper.deleteItems(adapter.getSelectedDownloads(), (AppCompatActivity) getActivity());
        // When the adapter's delete returns true, edit mode ends and the no-data view is shown
        // without waiting for the next emission.
        if (adapter.deleteSelected()) {
            setEditMode(false);
            showNoDataView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops the query and the polling once the fragment is destroyed.
        if (loadDisposable != null) loadDisposable.dispose();
    }
}
