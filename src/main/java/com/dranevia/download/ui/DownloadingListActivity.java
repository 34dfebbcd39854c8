/*
 * Lists and controls the downloads that are not finished, from both the BJY downloader and the
 * polled V5 records. processLogic merges a BJY status query with polling restricted to unfinished
 * statuses, and showRecords filters out finished items before refreshing the adapter on the main
 * thread. Row clicks either toggle selection or pause or resume that download, depending on the
 * mode and the item's type. The selection bar, the select-all text and allSelected are kept in
 * step with the adapter.
 */
package com.dranevia.download.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.v5livecore.download.DownloadStatus;
import com.dranevia.R;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.download.adapter.DownloadingAdapter;
import com.dranevia.download.bean.BjyDownloadItemKtKt;
import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.helper.DownloadHelper;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.logger.log.AppLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The downloads not yet finished (waiting, running, paused, failed), BJY and V5 alike. A click pauses a running or
 * waiting one and resumes the others; the menu text switches to selection, where rows are selected and deleted.
 */
public class DownloadingListActivity extends BaseAppActivity {
    public DownloadingAdapter adapter;
    public Disposable loadDisposable;
    public TextView menuText;
    public TextView selectAllText;
    public View editBar;
    public boolean allSelected;

    @Override
    public int bindContentViewLayoutId() {
        return R.layout.download_layout_video_list;
    }

    @Override
    public boolean needAutoInject() {
        // No ARouter injection runs, since this screen reads no routed parameters.
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(R.string.download_my_downloading);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadingAdapter(this);
        recyclerView.setAdapter(adapter);
        menuText = findViewById(R.id.tv_menu);
        selectAllText = findViewById(R.id.tv_select_all);
        editBar = findViewById(R.id.ll_bottom);
    }

    @Override
    public void registerListener() {
        adapter.setOnItemClickListener((position, view, item) -> onItemClick(position, item.getData()));
        adapter.setSelectionChangedListener(all -> {
            allSelected = all;
            selectAllText.setText(all ? R.string.down_cancel_all_select : R.string.down_all_select);
        });
        menuText.setOnClickListener(v -> setSelectionMode(!adapter.getSelectionMode()));
        selectAllText.setOnClickListener(v -> adapter.setAllSelected(!allSelected));
        findViewById(R.id.tv_delete).setOnClickListener(v -> deleteSelected());
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        mStatusView.showLoading();
        // Limits the polled V5 records to the four unfinished statuses; the BJY query is filtered
        // by its own status codes.
        List<DownloadStatus> unfinished = Arrays.asList(DownloadStatus.INITIAL, DownloadStatus.DOWNLOADING,
                DownloadStatus.PAUSED, DownloadStatus.FAILED);
        loadDisposable = DownloadListHelper.mergeDownloadLists(
                        DownloadManager.queryByStatus(this, new Integer[]{2, 3, 4, 5}).asFlowable()
                                .map(BjyDownloadItemKtKt::toBjyDownloadItems)
                                .onErrorReturn(MyDownloadFragment::emptyOnError),
                        DownloadListHelper.pollDownloadRecords("", this, unfinished))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, AppLogger::e);
    }

    public final void showRecords(List<? extends DownloadItem> records) {
        List<DownloadItem> unfinished = new ArrayList<>();
        // Finished items are filtered out again here, so a record that completes between polls
        // leaves the list on the next emission.
        for (DownloadItem item : records) if (item.getType() != DownloadItem.TYPE_1) unfinished.add(item);
        adapter.refreshItems(unfinished, true);
        if (unfinished.isEmpty()) {
            // The explicit notify redraws the emptied adapter before the empty view covers it.
            adapter.notifyDataSetChanged();
            mStatusView.showEmpty();
        } else {
            mStatusView.showContent();
        }
    }

    public final void onItemClick(int position, DownloadItem item) {
        if (adapter.getSelectionMode()) {
            adapter.toggleItem(position);
        } else if (item.getType() == DownloadItem.TYPE_2 || item.getType() == DownloadItem.TYPE_3) {
            DownloadHelper.pauseDownloadItem(item, this);
            // Back in My downloads, its restart must not resume what the user has just paused.
            DownloadListHelper.suppressRestartRefresh = true;
        } else {
            DownloadHelper.resumeDownloadItem(item, this);
        }
    }

    public final void setSelectionMode(boolean selectionMode) {
        adapter.setSelectionMode(selectionMode);
        // Reset here directly rather than through the adapter's listener, so the select-all text
        // always starts from "select all" in either mode.
        allSelected = false;
        selectAllText.setText(R.string.down_all_select);
        editBar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        menuText.setText(selectionMode ? R.string.down_cancel : R.string.common_edit);
    }

    public final void deleteSelected() {
        DownloadListHelper.deleteItems(adapter.getSelectedItems(), this);
        // When the adapter reports true after deleting, selection mode ends and the empty view is
        // shown at once.
        if (adapter.deleteSelected()) {
            setSelectionMode(false);
            mStatusView.showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops both the BJY query and the polling after the activity is gone.
        if (loadDisposable != null) loadDisposable.dispose();
    }
}
