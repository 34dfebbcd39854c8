/*
 * A callback pair that brackets a buffering phase and carries no progress value.
 */
package com.alnora.v5livecore.playback.player.listeners;

public interface OnBufferingListener {
    /**
     * 缓冲开始
     */
    void onBufferingStart();
    /**
     * 缓冲结束
     * */
    void onBufferingEnd();
}
