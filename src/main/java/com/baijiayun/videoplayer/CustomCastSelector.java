/*
 * Collects custom broadcast messages of two types while the signal file is parsed, and returns
 * time windows of them during playback. doSelector appends each matching message in arrival order.
 * slice binary-searches that list, either from index 0 or from the lastIndex that the base class
 * keeps between calls.
 */
package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CustomCastSelector extends BaseSignalSelector {

    public List<BroadcastMessage> signals = new ArrayList<>();

    @Override
    public void clear() {
        signals.clear();
    }

    @Override
    public boolean doSelector(String messageType, int offsetTimeStamp, JsonObject data) {
        // Only the two custom-cast types are claimed; returning false lets the caller offer the
        // message to its next selector.
        if (!"customcast_cache_res".equals(messageType) && !"customcast_receive".equals(messageType)) {
            return false;
        }
        BroadcastMessage signal = new BroadcastMessage(data, offsetTimeStamp, messageType);
        signals.add(signal);
        return true;
    }

    @Override
    public List<? extends BroadcastMessage> slice(int timeMs, int endTimeMs, boolean reset) {
        int fromIndex;
        int toIndex;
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
