// Stand-in for the BJY vendor's video service (the server the BJY player asks, by video id and token, for a video's
// length, picture size and marquee; not reachable here): the videos it knows, put in by the example and the tests.
package com.baijiayun.videoplayer;

import com.baijiayun.livebase.models.LPHorseLamp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoService {
    public static final Map<Long, Video> VIDEOS = new ConcurrentHashMap<>();

    private VideoService() {
    }

    public static final class Video {
        /** Seconds. */
        public final int duration;
        public final int width, height;
        public LPHorseLamp horseLamp;

        public Video(int duration, int width, int height) {
            this.duration = duration;
            this.width = width;
            this.height = height;
        }
    }
}
