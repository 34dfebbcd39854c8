/*
 * React Native view manager, named RCTRefreshManager, that wraps a child view in a pull-to-refresh
 * and load-more layout. createViewInstance builds a LayoutAwareRefreshLayout with a classics
 * header, sizes and colors, and stores the JS event emitter. addEventEmitters then turns a pull
 * down into an onRefresh direct event and a pull up into an onLoadMore event for that view.
 * JavaScript answers with the FINISH_LOADING command, which ends both animations and decides
 * whether load-more stays on.
 */
package com.dranevia.manager;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranevia.R;
import com.dranevia.refresh.NewClassicsHeader;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class RefreshManager extends ViewGroupManager<SmartRefreshLayout> {
    public static final String REACT_CLASS = "RCTRefreshManager";
    private static final String FINISH_LOADING = "FINISH_LOADING";

    /**
     * Set by createViewInstance and read when an event fires, so it holds the emitter from the
     * most recently created view and is shared by all views of this manager.
     */
    private RCTEventEmitter mEventEmitter;


    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * defaultBoolean true: when JavaScript omits or resets the prop, load-more is enabled.
     */
    @ReactProp(defaultBoolean = true, name = "enableLoadMore")
    public void setEnableLoadMore(SmartRefreshLayout view, boolean enableLoadMore) {
        view.setEnableLoadMore(enableLoadMore);
    }


    @ReactProp(defaultInt = 0, name = "primaryColor")
    public void setPrimaryColor(SmartRefreshLayout view, int primaryColor) {

    }

    @ReactProp(defaultBoolean = true, name = "enableRefresh")
    public void setEnableRefresh(SmartRefreshLayout view, boolean enableRefresh) {
        view.setEnableRefresh(enableRefresh);
        Log.d("SmartRefreshLayout","setEnableRefresh");
    }


    @Override
    public void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull SmartRefreshLayout view) {
        super.addEventEmitters(reactContext, view);
        view.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                WritableMap event = Arguments.createMap();
                // The emitter is looked up when the user pulls, not when the listener is attached.
                RefreshManager.getEventEmitter(RefreshManager.this).receiveEvent(view.getId(), "onRefresh", event);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 通知rn侧
                // 上拉加载更多
                WritableMap event = Arguments.createMap();
                // The payload is an empty map; JavaScript learns only which view asked, by its id.
                RefreshManager.getEventEmitter(RefreshManager.this).receiveEvent(view.getId(), "onLoadMore", event);
            }
        });

    }

    public static RCTEventEmitter getEventEmitter(RefreshManager manager){
        return manager.mEventEmitter;
    }

    @Override
    public void addView(SmartRefreshLayout parent, View child, int index) {
        // The index is ignored: each child is handed to setRefreshContent instead of being added
        // at that position.
        parent.setRefreshContent(child);
    }

    @Override
    public void addViews(SmartRefreshLayout parent, List<View> views) {
        super.addViews(parent, views);
    }

    @NonNull
    @Override
    public SmartRefreshLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        // 由于Androidmeasure layout 使用的布局是平时我们用的xml的必须重写 requestLayout 函数

        LayoutAwareRefreshLayout view = new LayoutAwareRefreshLayout(this, reactContext);
        view.setRefreshHeader(new NewClassicsHeader(reactContext).setTextTimeMarginTop(6));

        view.setFooterHeight(60)
                .setEnableFooterFollowWhenLoadFinished(true)
                .setEnableFooterTranslationContent(true)
                .setEnableHeaderTranslationContent(true)
                .setEnableRefresh(true)
                .setEnableLoadMore(true)
                .setHeaderHeight(56)
                .setPrimaryColorsId(R.color.primary_color,R.color.primary_color1);
        mEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);

        return view;
    }

    @Override
    public void onAfterUpdateTransaction(@NonNull SmartRefreshLayout smartRefreshLayout) {
        super.onAfterUpdateTransaction(smartRefreshLayout);
    }

    @Override
    public void receiveCommand(@NonNull SmartRefreshLayout root, String commandId, @Nullable ReadableArray args) {
        super.receiveCommand(root, commandId, args);

        // A command may come without arguments; FINISH_LOADING then keeps load-more on.
        Log.d("SmartRefreshLayout","SmartRefreshLayout"+"haha"+commandId+"---"+args);

        switch (commandId){
            case FINISH_LOADING:
                // Example: args [false] stops both animations and turns load-more off; args [true]
                // turns it back on.
                finishLoading(root, args == null || args.size() == 0 || args.getBoolean(0));
            default:
                break;
        }
    }

    //刷新加载
    public void finishLoading(SmartRefreshLayout converter,boolean isSuccess){
        // Both finish calls are made whichever action started, so one command ends either a
        // refresh or a load-more.
        converter.finishRefresh();
        converter.finishLoadMore();
        converter.setEnableLoadMore(isSuccess);
    }


    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Direct events: each name maps to the JavaScript prop of the same name, without bubbling.
        return MapBuilder.builder()
                .put("onLoadMore", MapBuilder.of("registrationName", "onLoadMore"))
                .put("onRefresh", MapBuilder.of("registrationName", "onRefresh"))
                .build();
    }
}
