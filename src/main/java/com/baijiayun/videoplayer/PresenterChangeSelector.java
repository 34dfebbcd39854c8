/*
 * Collects presenter_change signals in the order they arrive. It returns time-ranged slices of
 * them, either by a fresh lookup or by resuming from where the previous slice ended.
 */
package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PresenterChangeSelector extends BaseSignalSelector {

    public List<PresenterChangeMessage> presenterChanges = new ArrayList<>();

    @Override
    public void clear() {
        presenterChanges.clear();
    }

    @Override
    public boolean doSelector(String method, int time, JsonObject data) {
        // Returns true only for this method name; every other signal is left alone and yields
        // false.
        if ("presenter_change".equals(method)) {
            PresenterChangeMessage presenterChangeMessage = new PresenterChangeMessage(data, time, method);
            // A message without presenter_id is still stored, with a null id.
            if (data.has("presenter_id")) {
                presenterChangeMessage.setPresenterId(data.get("presenter_id").getAsString());
            }
            presenterChanges.add(presenterChangeMessage);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends BroadcastMessage> slice(int start, int end, boolean isOutTime) {
        int startIndex, endIndex;
        // The isOutTime path looks the range up afresh and resets lastSliceIndex to 0. The other
        // path passes lastSliceIndex to findSliceIndex and stores the end index, so consecutive
        // forward slices continue from there.
        if (isOutTime) {
            startIndex = SignalListUtils.findFirstIndexAtTime(presenterChanges, start, false);
            endIndex = SignalListUtils.findFirstIndexAtTime(presenterChanges, end, false);
            lastSliceIndex = 0;
        } else {
            startIndex = SignalListUtils.findSliceIndex(presenterChanges, lastSliceIndex, start, false);
            endIndex = SignalListUtils.findSliceIndex(presenterChanges, lastSliceIndex, end, false);
            lastSliceIndex = endIndex;
        }
        return SignalListUtils.subListByIndex(presenterChanges, startIndex, endIndex);
    }
}
