// Stand-in for the BJY player SDK's render view (vendor SDK, not served): no decoder, no surface, nothing drawn.
// It keeps the picture size its player reports and, with AspectRatio_FIT_PARENT, sizes itself to fit that shape.
package com.baijiayun.videoplayer.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.render.AspectRatio;

public class BJYPlayerView extends FrameLayout {
    private AspectRatio aspectRatio;
    private int videoWidth, videoHeight;

    public BJYPlayerView(Context context) {
        super(context);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == AspectRatio.AspectRatio_FIT_PARENT && videoWidth > 0 && videoHeight > 0 && w > 0 && h > 0) {
            if ((long) w * videoHeight > (long) h * videoWidth) w = h * videoWidth / videoHeight;
            else h = w * videoHeight / videoWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
