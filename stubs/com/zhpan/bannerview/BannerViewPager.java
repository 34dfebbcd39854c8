// Stand-in for zhpan's BannerViewPager (not served): shows one page of its data at a time through the adapter,
// turns pages every interval while looping, reports page taps, keeps an indicator in step.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BannerViewPager<T> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = this::turnPage;
    private final FrameLayout page;
    private final List<T> data = new ArrayList<>();
    private BaseBannerAdapter adapter;
    private BaseViewHolder holder;
    private IIndicator indicator;
    private OnPageClickListener clickListener;
    private int current, interval = 3000;
    private boolean autoPlay = true, canLoop = true, looping;

    public BannerViewPager(Context context) {
        super(context);
        page = new FrameLayout(context);
        addView(page, new LayoutParams(-1, -1));
        page.setOnClickListener(v -> {
            if (clickListener != null && !data.isEmpty()) clickListener.onPageClick(current);
        });
    }

    public void setAdapter(BaseBannerAdapter<T, ?> adapter) {
        this.adapter = adapter;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        current = 0;
        if (indicator != null) indicator.setPageSize(data.size());
        showPage();
    }

    public List<T> getData() {
        return data;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= data.size()) return;
        current = position;
        showPage();
    }

    private void showPage() {
        if (adapter == null || data.isEmpty()) {
            page.removeAllViews();
            holder = null;
            return;
        }
        if (holder == null) {
            View view = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(0), page, false);
            page.addView(view);
            holder = adapter.createViewHolder(view, 0);
        }
        adapter.bindData(holder, data.get(current), current, data.size());
        if (indicator != null) indicator.onPageSelected(current);
    }

    private void turnPage() {
        if (!looping || data.size() < 2) return;
        setCurrentItem((current + 1) % data.size());
        handler.postDelayed(turn, interval);
    }

    public void startLoop() {
        stopLoop();
        if (!autoPlay || !canLoop) return;
        looping = true;
        handler.postDelayed(turn, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(turn);
    }

    public boolean isLooping() {
        return looping;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        if (this.indicator instanceof View) removeView((View) this.indicator);
        this.indicator = indicator;
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return this;
    }

    // The mode is ignored in this stub, unlike the library, which applies it to the indicator.
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        if (indicator instanceof View) ((View) indicator).setVisibility(visibility);
        return this;
    }

    // The gravity is ignored here; the indicator stays bottom-centre, unlike the library, which
    // moves it.
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        // The library sets the gap between pages; this stub only pads its single page view.
        page.setPadding(margin, 0, margin, 0);
        return this;
    }

    // Both the reveal width and the page style are ignored here, unlike the library, which changes
    // how neighbouring pages show.
    public BannerViewPager<T> setRevealWidth(int width) {
        return this;
    }

    public BannerViewPager<T> setPageStyle(int style) {
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
