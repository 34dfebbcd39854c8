/*
 * Custom ViewGroup with a header view and one content view, driven by touch events and a
 * RefreshState machine. onInterceptTouchEvent takes a gesture from the content only when the
 * layout is idle and the content cannot scroll further in the pull's direction. onTouchEvent turns
 * the halved finger travel into an offset, and moveTo applies that offset as a translation to the
 * header and the content. Releasing past a threshold calls the matching listener and holds the
 * offset. finishRefresh or finishLoadMore animates the offset back to zero, and the state returns
 * to None there. The header hears every state change.
 */
package com.nj.baijiayun.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.nj.baijiayun.refresh.api.RefreshHeader;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh container: a header above one content view. Pulling the content down (when it can't scroll up)
 * past the header height and letting go starts a refresh; pulling it up at its end past the footer height starts a
 * load-more. The layout stays in Refreshing/Loading until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Finger travel is halved before it becomes the offset, e.g. a 300 px drag moves the views 150
     * px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Raw movement must exceed this system slop before the layout takes the gesture from its
     * child.
     */
    private final int touchSlop;
    private RefreshHeader header;
    private View content;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = false;
    /**
     * footerFollowWhenLoadFinished starts off, so a pull up does nothing until it or load-more is
     * enabled.
     */
    private boolean headerTranslationContent = true, footerTranslationContent = true, footerFollowWhenLoadFinished;
    /**
     * headerHeight and footerHeight are pixel thresholds for release-to-refresh and
     * release-to-load; offset is the current translation in pixels.
     */
    private int headerHeight, footerHeight, offset;
    /**
     * Set on ACTION_DOWN in both touch methods. The intercept copy matters, because when a child
     * takes the down event, onTouchEvent never sees it.
     */
    private float downY;
    /**
     * Kept so that a new animation can cancel the one still running.
     */
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Defaults are 100 dp for the header and 60 dp for the footer, converted to pixels with
        // the display density.
        headerHeight = dp(100);
        footerHeight = dp(60);
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        // Replacing a header removes the previous header's view first.
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        // Index 0 puts the header behind the content in drawing order; its height is the current
        // header height.
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        return this;
    }

    public SmartRefreshLayout setRefreshContent(View view) {
        if (content != null) removeView(content);
        content = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public SmartRefreshLayout setHeaderHeight(float dp) {
        headerHeight = dp(dp);
        // The stored height is used for measuring and as the refresh threshold; the header's
        // layout params are kept in step.
        if (header != null) header.getView().getLayoutParams().height = headerHeight;
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setFooterHeight(float dp) {
        footerHeight = dp(dp);
        // Changes only the load threshold; there is no footer view to resize.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Whether the content moves down with the header. */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        return this;
    }

    /** Whether the content moves up while it is pulled up to load. */
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        footerTranslationContent = enabled;
        return this;
    }

    /** When load-more is off (all loaded), the content still follows a pull-up, without loading. */
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        footerFollowWhenLoadFinished = enabled;
        return this;
    }

    /** The first color is the header's background; all are handed to the header. */
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        // Does nothing when no header is set yet or no color is given, so call it after
        // setRefreshHeader.
        if (header != null && colors.length > 0) {
            header.getView().setBackgroundColor(colors[0]);
            header.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... ids) {
        int[] colors = new int[ids.length];
        // Color resource ids are resolved through ContextCompat in this view's context.
        for (int i = 0; i < ids.length; i++) colors[i] = ContextCompat.getColor(getContext(), ids[i]);
        return setPrimaryColors(colors);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Ignored unless a refresh is running, so a late or repeated call has no effect.
        if (state == RefreshState.Refreshing) finish(RefreshState.RefreshFinish);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // Likewise ignored unless a load is running.
        if (state == RefreshState.Loading) finish(RefreshState.LoadFinish);
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        // Repeated states are dropped, so the header is told only about real transitions.
        if (newState == state) return;
        RefreshState old = state;
        state = newState;
        if (header != null) header.onStateChanged(this, old, newState);
    }

    private void finish(RefreshState finished) {
        setState(finished);
        // The finished state turns into None only when the animation reaches offset 0.
        animateTo(0);
    }

    private boolean pullsUp() {
        // A pull up is allowed either to load or just to let the content follow.
        return enableLoadMore || footerFollowWhenLoadFinished;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, loading or finishing, events pass straight through to the child.
        if (content == null || state != RefreshState.None) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // canScrollVertically(-1) being false means the content is already at its top.
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) return true;
            // canScrollVertically(1) being false means the content is at its end.
            if (dy < -touchSlop && pullsUp() && !content.canScrollVertically(1)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // The gesture is claimed only when the layout is idle.
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                // Moves that arrive while refreshing, loading or finishing are refused.
                if (state != RefreshState.None && !isPulling()) return false;
                int dy = Math.round((ev.getY() - downY) * DRAG_RATE);
                if (dy > 0 && enableRefresh) {
                    // Example at density 2: the header threshold is 200 px, so a 420 px drag gives
                    // dy 210, which is at least 200, and the state becomes ReleaseToRefresh.
                    setState(dy >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < 0 && pullsUp()) {
                    // With load-more off but follow on, the state stays PullUpToLoad, so a release
                    // only springs back.
                    setState(enableLoadMore && -dy >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    // A drag back past the start point, or in a disabled direction, pins the
                    // offset at 0.
                    dy = 0;
                    setState(RefreshState.None);
                }
                moveTo(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.Refreshing);
                    // While refreshing, the offset holds at the full header height.
                    animateTo(headerHeight);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.Loading);
                    animateTo(-footerHeight);
                    if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
                } else if (isPulling()) {
                    setState(RefreshState.None);
                    animateTo(0);
                }
                return true;
        }
        return false;
    }

    private boolean isPulling() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    private void animateTo(int target) {
        // The running animation is cancelled so that two animators never write the offset at once.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(a -> {
            moveTo((Integer) a.getAnimatedValue());
            // Only the finish states resolve to None on reaching 0; when an idle pull springs
            // back, it is already None.
            if (offset == 0 && (state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish)) {
                setState(RefreshState.None);
            }
        });
        animator.start();
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        // A negative offset leaves the header at its hidden resting place.
        if (header != null) header.getView().setTranslationY(Math.max(offset, 0));
        // At offset 0 the content ends up untranslated whichever flag applies.
        boolean follows = offset > 0 ? headerTranslationContent : footerTranslationContent;
        if (content != null) content.setTranslationY(follows ? offset : 0);
    }

    /** The current pull distance in pixels: positive pulled down, negative pulled up. */
    public int getOffset() {
        return offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        int cw = Math.max(0, w - getPaddingLeft() - getPaddingRight());
        int ch = Math.max(0, h - getPaddingTop() - getPaddingBottom());
        if (content != null) {
            // The content is measured exactly to the size inside the padding; the header uses the
            // full width and headerHeight.
            content.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            header.getView().measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        // The header sits just above the top edge, so it shows only when it is translated down.
        if (header != null) header.getView().layout(0, -headerHeight, r - l, 0);
    }
}
