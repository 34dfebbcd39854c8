/*
 * Collects broadcast messages whose key matches the subclass's getCacheKey, taken from both cached
 * and live broadcast signals. Each message is stamped with the play time at which it was seen. The
 * collected messages are handed out as time-bounded slices, and clear empties the list.
 */
package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BroadcastCache extends BaseSignalSelector<BroadcastMessage> {
    public List<BroadcastMessage> items = new ArrayList<>();

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public boolean doSelector(String signalName, int curPlayTime, JsonObject roomMessage) {
        if ("broadcast_cache_res".equals(signalName) || "broadcast_receive".equals(signalName)) {
            // When getAsString fails with one of the caught exceptions, subKey stays null and the
            // signal is reported as not handled.
            String subKey = null;
            try {
                subKey = roomMessage.get("key").getAsString();
            } catch (ClassCastException | IllegalStateException e) {
                e.printStackTrace();
            }
            if (subKey == null) {
                return false;
            }
            if (subKey.equals(getCacheKey())) {
                BroadcastMessage broadcastMessage = new BroadcastMessage(roomMessage, curPlayTime, signalName);
                // Messages are appended in arrival order, and slice later searches this list by
                // time.
                items.add(broadcastMessage);
                return true;
            }
        }
        return false;
    }

    @Override
    public List<? extends BroadcastMessage> slice(int fromTime, int toTime, boolean includeLastTime) {
        // SignalListUtils resolves both times to indices, and the sublist between them is
        // returned.
        int from = SignalListUtils.findFirstIndexAtTime(items, fromTime, false);
        int to = SignalListUtils.findFirstIndexAtTime(items, toTime, false);
        return SignalListUtils.subListByIndex(items, from, to);
    }

    public abstract String getCacheKey();
}
