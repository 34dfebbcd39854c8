package com.alnora.v5livecore.playback.player.listeners;

/** Receives the BGRA frames of a split (alpha) video. */
public interface OnBGRASplitDataListener {
    void onBGRASplitData(byte[] data, int width, int height);
}
