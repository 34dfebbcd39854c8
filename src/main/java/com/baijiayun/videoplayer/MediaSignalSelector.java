/*
 * Picks out media publish messages that carry an audio or video flag and returns them by time
 * window.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MediaSignalSelector extends BaseSignalSelector {

    public List<BroadcastMessage> signals = new ArrayList<>();

    @Override
    public void clear() {
        signals.clear();
    }

    @Override
    public boolean doSelector(String messageType, int offsetTimeStamp, JsonObject data) {
        if (!"media_publish".equals(messageType) && !"media_republish".equals(messageType) && !"media_publish_ext".equals(messageType)) {
            return false;
        }
        // A media message lacking both audio_on and video_on is not claimed, so later selectors
        // still see it.
        if (!data.has("audio_on") && !data.has("video_on")) {
            return false;
        }
        MediaSignal signal;
        // The signal's fields are mapped from data itself, and the offsetTimeStamp argument is not
        // used. setData then attaches the raw JSON.
        signal = PBJsonUtils.parseJsonObject(data, MediaSignal.class);
        signal.setData(data);
        signals.add(signal);
        return true;
    }

    @Override
    public List<? extends BroadcastMessage> slice(int timeMs, int endTimeMs, boolean reset) {
        int fromIndex;
        int toIndex;
        // With reset, both bounds are searched from index 0 and lastIndex restarts at 0. Otherwise
        // the search starts at lastIndex, which then moves to toIndex, so sequential calls scan
        // forward only. Both bounds are lower bounds, so the slice holds timestamps in [timeMs,
        // endTimeMs).
        if (reset) {
            fromIndex = SignalListUtils.findFirstIndexAtTime(signals, timeMs, false);
            toIndex = SignalListUtils.findFirstIndexAtTime(signals, endTimeMs, false);
            lastIndex = 0;
        } else {
            fromIndex = SignalListUtils.findSliceIndex(signals, lastIndex, timeMs, false);
            toIndex = SignalListUtils.findSliceIndex(signals, lastIndex, endTimeMs, false);
            lastIndex = toIndex;
        }
        return SignalListUtils.subListByIndex(signals, fromIndex, toIndex);
    }
}
