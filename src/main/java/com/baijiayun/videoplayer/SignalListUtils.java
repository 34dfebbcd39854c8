/*
 * Index helpers for signal lists in ascending timestamp order, used by the selectors' slice
 * methods. binarySearchIndex locates a time and hands exact hits to scanEqualTimeIndex, which
 * moves to an edge of the run of equal timestamps. subListByIndex turns the bounds into a
 * sub-list.
 */
package com.baijiayun.videoplayer;

import java.util.Collections;
import java.util.List;

public class SignalListUtils {

    /**
     * Null or empty lists, a negative or out-of-range start, and reversed bounds give an empty
     * list, and toIndex is clamped to the size. Otherwise the result is a view backed by the
     * input.
     */
    public static List<? extends BroadcastMessage> subListByIndex(List<? extends BroadcastMessage> signals, int fromIndex, int toIndex) {
        if (signals == null || signals.size() == 0) {
            return Collections.emptyList();
        }
        if (fromIndex < 0) {
            return Collections.emptyList();
        }
        if (fromIndex > toIndex) {
            return Collections.emptyList();
        }
        if (fromIndex >= signals.size()) {
            return Collections.emptyList();
        }
        if (toIndex <= signals.size()) {
            return signals.subList(fromIndex, toIndex);
        } else {
            return signals.subList(fromIndex, signals.size());
        }
    }

    public static int findSliceIndex(List<? extends BroadcastMessage> signals, int fromIndex, int timeMs, boolean first) {
        return binarySearchIndex(signals, timeMs, fromIndex, signals.size(), first);
    }

    /**
     * Clamped to the list ends, so for timestamps [1000, 2000, 3000], time 2500 gives 1, time 500
     * gives 0 and time 4000 gives 2. A non-null empty list also yields 0.
     */
    public static int findIndexAtTime(List<? extends BroadcastMessage> signals, int time) {
        if (signals == null) {
            return -1;
        }
        int index = findFirstIndexAtTime(signals, time, false);
        if (index <= 0) {
            index = 0;
        } else if (index >= signals.size()) {
            index = signals.size() - 1;
        } else {
            while (index > 0
                    && signals.get(index).getTimestamp() > time) {
                index--;
            }
        }
        return index;
    }

    public static int findFirstIndexAtTime(List<? extends BroadcastMessage> signals, int time, boolean first) {
        return findSliceIndex(signals, 0, time, first);
    }

    /**
     * Searches [low, high), where high may exceed the size, and returns the insertion point on a
     * miss. For [1000, 2000, 2000, 3000] and target 2500, the search narrows to index 3.
     */
    public static int binarySearchIndex(List<? extends BroadcastMessage> signals, int targetTime, int low, int high, boolean first) {
        int last = Math.min(signals.size() - 1, high - 1);
        while (low <= last) {
            int mid = (low + last) >>> 1;
            BroadcastMessage signal = signals.get(mid);
            if (signal.getTimestamp() > targetTime) {
                return binarySearchIndex(signals, targetTime, low, mid, first);
            } else if (signal.getTimestamp() < targetTime) {
                return binarySearchIndex(signals, targetTime, mid + 1, high, first);
            } else {
                return scanEqualTimeIndex(signals, targetTime, mid, first);
            }
        }
        return low;
    }

    /**
     * Without first, it walks back to the run's first index, so target 2000 in [1000, 2000, 2000,
     * 3000] gives 1. With first, it walks forward past the run but stops at the last index.
     */
    public static int scanEqualTimeIndex(List<? extends BroadcastMessage> signals, int targetTime, int mid, boolean first) {
        if (mid == 0 && !first) {
            return mid;
        }
        if (first) {
            int high = signals.size() - 1;
            for (; mid < high; mid++) {
                BroadcastMessage temp = signals.get(mid);
                if (temp.getTimestamp() != targetTime) {
                    break;
                }
            }
        } else {
            for (; mid >= 0; mid--) {
                BroadcastMessage temp = signals.get(mid);
                if (temp.getTimestamp() != targetTime) {
                    break;
                }
            }
            mid++;
        }
        return mid;
    }
}
