/*
 * Carries a video window together with an x/y pair and a show flag, set through the constructor
 * and read back through getters.
 */
package com.baijiayun.groupclassui.model;

import com.baijiayun.groupclassui.window.video.VideoWindow;

public class VideoMenuControlModel {
    private VideoWindow videoWindow;
    /**
     * currX and currY are also public and writable; the window and flag are set only by the
     * constructor, and the no-arg one leaves them null and false.
     */
    public int currX;
    public int currY;
    private boolean isShow = false;

    public VideoMenuControlModel() {
    }

    public VideoMenuControlModel(VideoWindow videoWindow, int currX, int currY, boolean isShow) {
        this.videoWindow = videoWindow;
        this.currX = currX;
        this.currY = currY;
        this.isShow = isShow;
    }

    public VideoWindow getVideoWindow() {
        return videoWindow;
    }

    public int getCurrX() {
        return currX;
    }

    public int getCurrY() {
        return currY;
    }

    public boolean isShow() {
        return isShow;
    }
}
