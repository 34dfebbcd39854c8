/*
 * Shows the top-level download screen: a header for items still in progress and one folder row per
 * download classification. loadData combines a vendor-library query with the helper's 600 ms poll
 * of V5 records. It groups each combined list into a DownloadListBean on the main thread and hands
 * it to the adapter. showRecords and bindListeners use the adapter that initView creates, so
 * initView has to run first. Folder clicks leave through RxBus for the hosting activity, and
 * onDestroy disposes the stream that loadData stores.
 */
package com.dranevia.download.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.R;
import com.dranevia.base.BaseAppFragment;
import com.dranevia.download.adapter.DownloadFolderAdapter;
import com.dranevia.download.bean.BjyDownloadItemKtKt;
import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.bean.DownloadListBean;
import com.dranevia.download.bean.ValueBean;
import com.dranevia.download.helper.DownloadHelper;
import com.dranevia.event.ClassificationEvent;
import com.dranevia.widget.ListItemDecoration;
import com.nj.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.logger.log.AppLogger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alnora.v5live.v5utils.util.NetworkUtils;

public class MyDownloadFragment extends BaseAppFragment {
    public static final String LOG_TAG = "BaseAppFragment";
    public boolean initialized = false;

    public Disposable loadDisposable;
    public DownloadFolderAdapter downloadAdapter;
    public RecyclerView recyclerView;
    public View lineView;

    @SuppressLint("AutoDispose")
    @Override
    public void loadData() {
        showLoadView();
        Flowable<List<DownloadItem>> flowable1 = queryDownloadRecords();
        // A blank parent ID keeps every V5 record, and null statuses make the helper fall back to
        // downloading, completed and paused.
        Flowable<? extends List<DownloadItem>> flowable2 = DownloadListHelper.pollDownloadRecords(
                "", (AppCompatActivity) getActivity(), null);
        // combineLatest emits nothing until both sources have emitted once, then emits again
        // whenever either one does, each time with the two latest lists joined.
        Flowable<? extends List<DownloadItem>> mergedFlowable = DownloadListHelper.mergeDownloadLists(flowable1, flowable2);
        loadDisposable = mergedFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .map(MyDownloadFragment::groupByClassification)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, AppLogger::e);
    }



    public final void showRecords(DownloadListBean values) throws Exception {
        // The network state is read on every emission, not when the stream starts.
        if (NetworkUtils.INSTANCE.isConnected()) {
            if (values.isEmptyExceptDownloaded()) {
                showNoDataView();
            } else {
                downloadAdapter.setData(values);
                downloadAdapter.refreshHeader();
                stateView.showContent();
            }
        } else {
            // When offline, a list already on screen is kept, and the no-network view replaces
            // only an empty adapter.
            if (downloadAdapter.getItemCount() == 0) {
                showNoNetWorkView();
            }
        }
    }

    public final void openDownloadingList() {
        startActivity(new Intent(getActivity(), DownloadingListActivity.class));
    }

    @Override
    public void bindListeners() {
        downloadAdapter.setHeaderClickListener(this::openDownloadingList);

        // The activity picks this event up in registerListener and pushes that classification's
        // fragment.
        downloadAdapter.setFolderClickListener(className-> {
            ClassificationEvent event = new ClassificationEvent();
            event.setClassification(className);
            RxBus.getInstance().post(event);
        });
    }

    public static DownloadListBean groupByClassification(List<DownloadItem> records) throws Exception {
        DownloadListBean downloadListBean = new DownloadListBean();
        ArrayList<DownloadItem> downloadingItems = new ArrayList<>();
        downloadListBean.setDownloadingItems(downloadingItems);
        Map<String, DownloadItem> downloadClassificationHashMap = new HashMap<>();
        List<ValueBean> classificationBeans = new ArrayList<>();
        for (DownloadItem entity : records) {
            // Items whose type is not 1 are not grouped and go straight into the downloading list.
            if (entity.getType() != 1) {
                downloadingItems.add(entity);
                continue;
            }
            DownloadItem bjyDownloadItem = downloadClassificationHashMap.get(entity.getDownloadClassification());
            // The map works only as a record of classifications already seen, so each one gets
            // exactly one ValueBean, in order of first appearance; for example, classifications A,
            // B, A give beans A and B.
            if (bjyDownloadItem == null) {
                downloadClassificationHashMap.put(entity.getDownloadClassification(), entity);
                ValueBean valueBean = new ValueBean();
                valueBean.setValue(entity.getDownloadClassification());
                classificationBeans.add(valueBean);
            }
        }
        downloadListBean.setClassificationBeans(classificationBeans);
        return downloadListBean;
    }

    @Override
    public int bindContentViewLayoutId() {
        return R.layout.download_fragment_my_download;
    }

    /**
     * An error from the query becomes an empty list, so the combined stream still gets a value
     * from this source and can keep emitting.
     */
    public static List<DownloadItem> emptyOnError(Throwable throwable) throws Exception {
        Log.d(LOG_TAG, "getBjyRecordsAsFlow#throwable " + throwable);
        return Collections.emptyList();
    }

    public final Flowable<List<DownloadItem>> queryDownloadRecords() {
        // Queries only the download types that DownloadHelper maps to TYPE_CATEGORY and turns each
        // result into BJY download items.
        return DownloadManager.query(this, DownloadHelper.getDownloadTypesByType(DownloadListHelper.TYPE_CATEGORY)).asFlowable()
                .map(BjyDownloadItemKtKt::toBjyDownloadItems)
                .onErrorReturn(MyDownloadFragment::emptyOnError);
    }

    @Override
    public void initView(View rootView) {
        lineView = rootView.findViewById(R.id.line);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        ListItemDecoration itemDecoration = new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL).setSpacing(10);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        downloadAdapter = new DownloadFolderAdapter(getActivity());
        recyclerView.setAdapter(downloadAdapter);
        Log.d(LOG_TAG, "ClassificationFragment");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the polling interval, which would otherwise keep ticking on the io
        // scheduler after the fragment is gone.
        if (loadDisposable!=null&&!loadDisposable.isDisposed()){
            loadDisposable.dispose();
        }
    }
}
