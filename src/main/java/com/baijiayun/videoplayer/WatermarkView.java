/*
 * Shows a watermark image in one corner of a video area. Callers set the view size and watermark,
 * plus the measurer's size, bounds and aspect ratio, then call loadWatermark(). That call measures
 * the content size, loads the bitmap through Glide when none is cached, and lays it out. Layout
 * caps the image at a twentieth of the view and offsets it by a thirty-second of the view plus
 * half the gap between view and content. It then applies the params immediately and again through
 * post().
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.transition.Transition;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.render.AspectRatio;

public class WatermarkView extends AppCompatImageView {
    public int viewWidth;
    public int viewHeight;
    public int contentWidth;
    public int contentHeight;
    public Bitmap bitmap;
    public SizeMeasurer sizeMeasurer = new SizeMeasurer();
    public VideoItem.WaterMark waterMark;
    public FrameLayout.LayoutParams layoutParams;

    public WatermarkView(Context context) {
        super(context);
    }

    public void setSize(int width, int height) {
        sizeMeasurer.setSize(width, height);
    }

    public void setBounds(int paddingLeft, int paddingRight) {
        sizeMeasurer.setBounds(paddingLeft, paddingRight);
    }

    public final void layoutWatermark() {
        // Example: a 1280x720 view with a 200x100 bitmap gives min(200, 64) = 64 and min(100, 36)
        // = 36, both then passed through getDp.
        int width = Math.min(bitmap.getWidth(), viewWidth / 20);
        int height = Math.min(bitmap.getHeight(), viewHeight / 20);

        // One params object is kept and updated, so repeated layouts reuse it.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(UtilsKt.getDp(width), UtilsKt.getDp(height));
        } else {
            layoutParams.width = UtilsKt.getDp(width);
            layoutParams.height = UtilsKt.getDp(height);
        }

        int marginX = viewWidth / 32;
        int marginY = viewHeight / 32;
        // The centring offset is added only when both content sizes are positive. For a 1280-wide
        // view with 960-wide content, marginX = 40 + 160 = 200.
        if (contentHeight > 0 && contentWidth > 0) {
            marginX += (viewWidth - contentWidth) / 2;
            marginY += (viewHeight - contentHeight) / 2;
        }

        switch (waterMark.pos) {
            case LEFT_TOP:
                layoutParams.setMargins(marginX, marginY, 0, 0);
                layoutParams.gravity = android.view.Gravity.START | android.view.Gravity.TOP;
                break;
            case RIGHT_TOP:
                layoutParams.setMargins(0, marginY, marginX, 0);
                layoutParams.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
                break;
            case RIGHT_BOTTOM:
                layoutParams.setMargins(0, 0, marginX, marginY);
                layoutParams.gravity = android.view.Gravity.END | android.view.Gravity.BOTTOM;
                break;
            case LEFT_BOTTOM:
                layoutParams.setMargins(marginX, 0, 0, marginY);
                layoutParams.gravity = android.view.Gravity.START | android.view.Gravity.BOTTOM;
                break;
            // Returning here also skips setImageBitmap and setLayoutParams, leaving whatever an
            // earlier layout set.
            default:
                // Don't show waterMark for default value
                return;
        }

        setImageBitmap(bitmap);
        setLayoutParams(layoutParams);
        // Sets the same params a second time when the view's queue runs the posted call.
        post(this::applyLayoutParams);
    }

    private void applyLayoutParams() {
        setLayoutParams(layoutParams);
    }

    public void setWaterMark(VideoItem.WaterMark waterMark) {
        this.waterMark = waterMark;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        sizeMeasurer.setAspectRatio(aspectRatio);
    }

    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void loadWatermark() {
        // The view size serves as the upper limit for both dimensions.
        sizeMeasurer.measure(
                MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.AT_MOST)
        );
        contentWidth = sizeMeasurer.getWidth();
        contentHeight = sizeMeasurer.getHeight();

        // Only a null bitmap triggers a load. After it is cached, later calls lay out at once and
        // never reload, even if waterMark.url changes.
        if (bitmap == null) {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@androidx.annotation.n0 Bitmap resource, @androidx.annotation.p0 Transition<? super Bitmap> transition) {
                    // The layout runs with the view size current at callback time, and waterMark
                    // must be non-null by then.
                    bitmap = resource;
                    layoutWatermark();
                }
            };

            Glide.with(this)
                    .asBitmap()
                    .load(waterMark.url)
                    .into(target);
        } else {
            layoutWatermark();
        }
    }
}
