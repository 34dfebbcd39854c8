/*
 * Builds and drives a scrolling blackboard view for small-course playback. The constructor nests a
 * WhiteboardView in a LinearLayout inside a BlackboardScrollView; later calls size the whiteboard,
 * set the layout's background and scroll. attachRoom must run before updateLayoutSize or
 * loadBackground, since both read the room's whiteboard URL.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.transition.Transition;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.blackboard.BlackboardScrollView;
import com.baijiayun.playback.ppt.WhiteboardView;

import java.util.List;

public class BlackboardController {
    public Context context;
    public WhiteboardView whiteboardView;
    public LinearLayout contentLayout;
    public BlackboardScrollView scrollView;
    public PBRoom room;
    /**
     * Target of the latest background request; each loadBackground call with a URL replaces it.
     */
    public SimpleTarget<Bitmap> backgroundTarget;

    /**
     * createScrollView also fills whiteboardView and contentLayout, so both are non-null once the
     * constructor returns.
     */
    public BlackboardController(Context context) {
        this.context = context;
        this.scrollView = createScrollView(context);
    }

    /**
     * With a non-empty whiteboard URL, Glide fetches the image as a Bitmap; when it is ready it is
     * set on contentLayout as a filtered drawable stretched to fill it. Otherwise the solid
     * blackboard colour is set at once.
     */
    public final void loadBackground() {
        if (!TextUtils.isEmpty(room.getWhiteboardUrl())) {
            backgroundTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                    Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                    ((BitmapDrawable) drawable).setFilterBitmap(true);
                    ((BitmapDrawable) drawable).setGravity(Gravity.FILL);
                    contentLayout.setBackground(drawable);
                }
            };
            Glide.with(context).asBitmap().load(room.getWhiteboardUrl()).into(backgroundTarget);
        } else {
            Drawable drawable = new ColorDrawable(context.getResources().getColor(com.baijiayun.videoplayer.core.R.color.bjy_pb_small_course_blackboard_color));
            contentLayout.setBackground(drawable);
        }
    }

    public void attachRoom(PBRoom pbRoom) {
        this.room = pbRoom;
        this.whiteboardView.attachPBRoom(pbRoom);
        this.whiteboardView.setIsSmallCourseBlackboard(true);
    }

    public WhiteboardView getWhiteboardView() {
        return whiteboardView;
    }

    public void setDocList(List<DocListViewModelImpl.DocInfo> docList) {
        whiteboardView.setDocList(docList);
    }

    /**
     * The whiteboard keeps the parent's width but gets a fixed height, so a height taller than the
     * viewport gives the scroll view room to scroll. LinearLayout params are used because the
     * parent is contentLayout; the background is then reloaded.
     */
    public void updateLayoutSize(int width, int height) {
        whiteboardView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        whiteboardView.setCurrentHeight(height);
        whiteboardView.setCurrentWidth(width);
        loadBackground();
    }

    /**
     * The ratio is a fraction of getScrollViewHeight. For example, a ratio of 0.25 and a height of
     * 2000 smooth-scroll to y = 500, with Math.round giving the nearest pixel.
     */
    public void scrollToRatio(float ratio) {
        int top = Math.round(ratio * scrollView.getScrollViewHeight());
        scrollView.smoothScrollTo(0, top);
    }

    public View getView() {
        return scrollView;
    }

    public final BlackboardScrollView createScrollView(Context context) {
        BlackboardScrollView scrollView = new BlackboardScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //内容较少时也填满整个视口
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setSmoothScrollingEnabled(true);
        // The whiteboard is created here with its shapes cleared, zoom off and view bounds
        // adjusted.
        whiteboardView = new WhiteboardView(context);
        whiteboardView.onShapeClear();
        whiteboardView.setZoomable(false);
        whiteboardView.setAdjustViewBounds(true);

        contentLayout = new LinearLayout(context);
        // The background set on contentLayout sits inside the scrolled content, so it moves
        // together with the drawing.
        scrollView.addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(whiteboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return scrollView;
    }

}
