/*
 * Caches "play_media" broadcast messages and, for each playback time window, returns at most the
 * last message in that window. When selection ends and the list is non-empty, it inserts a
 * synthetic stopped-state message at the front of the list.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.util.PBJsonUtils;

import java.util.List;

public class PlayMediaSource extends BroadcastCache {

    @Override
    public String getCacheKey() {
        return "play_media";
    }


    @Override
    public List<? extends BroadcastMessage> slice(int curTimeMs, int nextTimeMs, boolean isTimeChanged) {
        final int startIndex;
        final int endIndex;
        // After a time jump, both ends are searched from scratch and sliceIndex is reset.
        // Otherwise the search resumes from the previous end index, which is then saved, so steady
        // playback does not rescan the list.
        if (isTimeChanged) {
            startIndex = BroadcastSliceUtils.findFirstIndexAtTime(items, curTimeMs, false);
            endIndex = BroadcastSliceUtils.findFirstIndexAtTime(items, nextTimeMs, false);
            sliceIndex = 0;
        } else {
            startIndex = BroadcastSliceUtils.findSliceIndex(items, sliceIndex, curTimeMs, false);
            endIndex = BroadcastSliceUtils.findSliceIndex(items, sliceIndex, nextTimeMs, false);
            sliceIndex = endIndex;
        }
        List<? extends BroadcastMessage> result = BroadcastSliceUtils.subListByIndex(items, startIndex, endIndex);
        final int size = result.size();
        // only the latest play state in the range matters
        return size > 0 ? result.subList(size - 1, size) : result;
    }

    @Override
    public void onSelectionEnd() {
        // The synthetic item has timestamp 0 and offset -1 and is inserted at index 0, ahead of
        // every loaded item. An empty list gets no such item.
        if (items.size() > 0) {
            items.add(0, new BroadcastMessage(PBJsonUtils.toJsonObject("{\nagent_id: 0,\nagent_policy: 3,\nclass_id: \"0\",\nkey: \"play_media\",\nmessage_type: \"broadcast_receive\",\noffset_timestamp: -1,\ntimestamp: 0,\nuser_id: \"0\",\nvalue: {\nplaying: false\n}\n}"),
                    -1, "broadcast_receive"));
        }
    }
}
