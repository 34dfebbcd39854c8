/*
 * Records a saved playback position and the duration for one video id; equality looks only at the
 * id.
 */
package com.baijiayun.videoplayer.bean;

public class BreakPointMemoryModel {

    public BreakPointMemoryModel(long videoId, int pos, int duration) {
        this.videoId = videoId;
        this.pos = pos;
        this.duration = duration;
    }

    public long videoId;
    public int pos;
    public int duration;

    /**
     * Matches another model or a boxed Long by videoId alone. A model with id 7 equals 7L but not
     * Integer 7 or null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Long) {
            return videoId == (long) obj;
        }
        if (obj instanceof BreakPointMemoryModel) {
            return videoId == ((BreakPointMemoryModel) obj).videoId;
        }
        return false;
    }

    @Override
    public String toString() {
        return "BreakPointMemoryModel{" +
                "videoId=" + videoId +
                ", pos=" + pos +
                ", duration=" + duration +
                '}';
    }
}
