// Stand-in for the ByteRTC (Volcengine RTC) SDK: the view a stream is drawn in (nothing is drawn: no media).
package com.ss.bytertc.engine;

import android.view.View;

public class VideoCanvas {
    public final View renderView;
    public final int renderMode;

    public VideoCanvas(View renderView, int renderMode) { this.renderView = renderView; this.renderMode = renderMode; }
}
