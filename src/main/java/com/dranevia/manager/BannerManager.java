/*
 * React Native view manager for an auto-playing image carousel, exposed as RCTBannerManager.
 * createViewInstance builds the pager with an image adapter, a drawable indicator and looping. The
 * data prop takes a JSON array string, swaps in the new list and restarts a 3000 ms loop. A page
 * tap goes to JavaScript as a topClickPosition event carrying the tapped position, which the
 * exported constants map to the bubbling onItemClick prop.
 */
package com.dranevia.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranevia.R;
import com.dranevia.adapter.BannerImageAdapter;
import com.dranevia.widget.DrawableIndicator;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.gson.Gson;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;
import java.util.Map;

public class BannerManager extends ViewGroupManager<BannerViewPager> {
    private static final String TOP_ITEM_CLICK = "topClickPosition";
    @NonNull
    @Override
    public String getName() {
        return "RCTBannerManager";
    }

    @ReactProp(name = "data")
    public void setData(BannerViewPager viewPager, String data) {
        // banner设置数据
        Log.d("setData", data+"");
        if(data == null){
            return;
        }
        // The last JSON string is kept as the view tag, so resending the same string, for example
        // on a re-render, skips reparsing and does not restart the loop.
        if(data.equals(viewPager.getTag())){
            return;
        }
        Gson gson = new Gson();
        // Raw List type: Gson builds the elements from the JSON values, so a JSON array of strings
        // yields String elements.
        List<String> urlList = gson.fromJson(data, List.class);

        // The loop is stopped before the data swap and started again after it, so autoplay
        // restarts with the new pages.
        viewPager.stopLoop();
        viewPager.setData(urlList);
        viewPager.setTag(data);
        viewPager.setInterval(3000);
        viewPager.setAutoPlay(true);
        viewPager.startLoop();

        // Posted to run after the current pass: it measures the pager at exactly its current width
        // and height and lays it out at its current bounds, so pages added outside a normal layout
        // pass get sized and placed.
        viewPager.post(() -> {
            int width = View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(viewPager.getHeight(), View.MeasureSpec.EXACTLY);
            viewPager.measure(width, height);
            viewPager.layout(viewPager.getLeft(), viewPager.getTop(), viewPager.getRight(), viewPager.getBottom());
        });
    }

    @Override
    public void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull BannerViewPager view) {
        super.addEventEmitters(reactContext, view);
        view.setOnPageClickListener(position -> {
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), TOP_ITEM_CLICK, serializeEventData(position));
        });
    }


    @NonNull
    @Override
    public BannerViewPager createViewInstance(@NonNull ThemedReactContext reactContext) {
        BannerViewPager viewPager = new BannerViewPager(reactContext);
        BannerImageAdapter imageAdapter = new BannerImageAdapter(13);
        viewPager.setAdapter(imageAdapter);

        DrawableIndicator indicator = new DrawableIndicator(reactContext);
        indicator
                .setIndicatorGap(dip2px(reactContext,3))
                .setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_focus)
                .setIndicatorSize(dip2px(reactContext,5),dip2px(reactContext,5), dip2px(reactContext,18), dip2px(reactContext,5));

        viewPager.setCanLoop(true)
                .setIndicatorView(indicator)
                .setIndicatorSlideMode(0)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorGravity(0);
        viewPager.setPageMargin(dip2px(reactContext,7))
                .setRevealWidth(dip2px(reactContext, 11))
                .setPageStyle(8);
        return viewPager;
    }

    /**
     * 将dip(dp)转换成px（像素）
     */
    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: with density 2.75, 7 dp gives 19.25 + 0.5 = 19.75, cast to
        // 19.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 序列化事件数据
     */
    private WritableMap serializeEventData(int position) {
        WritableMap event = Arguments.createMap();
        event.putInt("position", position);
        return event;
    }

    @Nullable
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder()
                .put(TOP_ITEM_CLICK, MapBuilder.of("phasedRegistrationNames",MapBuilder.of("bubbled", "onItemClick")))
                .build();
    }
}
