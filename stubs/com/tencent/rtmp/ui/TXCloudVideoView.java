// Stand-in for the Tencent LiteAV SDK's video view: a FrameLayout that keeps the SurfaceView or TextureView
// to draw into, without taking it from its parent (nothing is drawn: no media).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public View videoView;

    public TXCloudVideoView(Context context) { super(context); }

    public TXCloudVideoView(SurfaceView view) {
        super(view.getContext());
        videoView = view;
    }

    public void addVideoView(TextureView view) { videoView = view; }
}
