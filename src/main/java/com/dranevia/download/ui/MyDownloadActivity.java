/*
 * Hosts the download screens as a stack of fragments in one container. initView pushes
 * MyDownloadFragment as the root entry, and each ClassificationEvent from RxBus pushes a
 * ClassificationDownloadFragment on top. Back-key handling and onBackPressedSupport both pop one
 * entry, or finish the activity when only the root is left. onRestart resumes pending downloads
 * unless DownloadListHelper has been told to skip this one restart.
 */
package com.dranevia.download.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranevia.R;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.download.helper.DownloadHelper;
import com.dranevia.event.ClassificationEvent;
import com.dranevia.helper.FragmentUtils;
import com.nj.baijiayun.basic.rxbus.RxBus;

@Route(path = "/download/my_download")
public class MyDownloadActivity extends BaseAppActivity {
    @Override
    public int bindContentViewLayoutId() {
        return R.layout.download_activity;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A count of 1 means only the root fragment from initView is left, so finishing takes
            // the place of popping to an empty container.
            if (getSupportFragmentManager().getBackStackEntryCount()==1){
                finish();
            }else{
                getSupportFragmentManager().popBackStack();
                return superDispatchKeyEvent(event);
            }
            return false;
        }
        // Other keys go on as usual; the back key's ACTION_DOWN does not, so the framework never
        // tracks it and the ACTION_UP above is the only back handling.
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK && super.dispatchKeyEvent(event);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(R.string.download_my_downloaded);
        // The root is added to the back stack too, which is why every back-stack check compares
        // the count with 1 rather than 0.
        getSupportFragmentManager().beginTransaction().add(R.id.container, new MyDownloadFragment()).addToBackStack(null).commit();
    }
    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount()==1){
            finish();
        }else {
            getSupportFragmentManager().popBackStack();
        }
    }
    @Override
    public void onRestart() {
        super.onRestart();

        if (!DownloadListHelper.suppressRestartRefresh) {
            // Runs on every return to the activity, for example after DownloadingListActivity
            // closes, unless the flag below was set beforehand.
            DownloadHelper.resumeDownloadsOnAvailable(this);
        }

        // The suppression flag only applies to a single restart
        if (DownloadListHelper.suppressRestartRefresh) {
            DownloadListHelper.suppressRestartRefresh = false;
        }
    }

    @Override
    public void registerListener() {
        // MyDownloadFragment posts these events on folder clicks, and each event opens that
        // classification's list.
        RxBus.getInstance().register(this, ClassificationEvent.class, event -> switchFragment(event.getClassification()));
    }
    public void switchFragment(String className) {
        // Uses add rather than replace, so the fragment beneath stays in place and is shown again
        // after a back press.
        getSupportFragmentManager().beginTransaction().add(R.id.container, FragmentUtils.createFragmentWithClassification(className, ClassificationDownloadFragment.class)).addToBackStack(null).commit();
    }
}
