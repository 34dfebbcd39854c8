package com.dranevia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the layout inside a StatusView (stateView). onCreateView runs initView and
 * bindListeners; loadData runs once the view is created, and again on the no-network view's retry.
 */
public abstract class BaseAppFragment extends Fragment {
    public StatusView stateView;

    public abstract int bindContentViewLayoutId();

    public abstract void initView(View rootView);

    public abstract void bindListeners();

    public abstract void loadData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        stateView = new StatusView(requireContext());
        View content = inflater.inflate(bindContentViewLayoutId(), stateView, false);
        stateView.setContent(content);
        stateView.setOnRetryClickListener(v -> loadData());
        initView(content);
        bindListeners();
        return stateView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public void showLoadView() {
        stateView.showLoading();
    }

    public void showNoDataView() {
        stateView.showEmpty();
    }

    public void showNoNetWorkView() {
        stateView.showNoNetwork();
    }
}
