package com.nj.baijiayun.sdk_player.manager;

/** The picture size of the video last prepared, so a float window can take its shape. */
public final class VideoSizeManager {
    private static int width, height;

    private VideoSizeManager() {
    }

    public static void onVideoSizeChanged(int videoWidth, int videoHeight) {
        width = videoWidth;
        height = videoHeight;
    }

    /** The height of a picture this wide with the last video's shape (16:9 before any video is known). */
    public static int heightFor(int pictureWidth) {
        return width > 0 && height > 0 ? pictureWidth * height / width : pictureWidth * 9 / 16;
    }
}
