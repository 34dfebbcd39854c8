/*
 * Carries no frame data or timing, only the fact that the event happened.
 */
package com.alnora.v5livecore.playback.player.listeners;

public interface OnVideoFirstFrameRenderListener {
    /**
     * 视频播放渲染第一帧
     **/
    void onFirstFrameRendered();
}
