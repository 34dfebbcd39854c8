/*
 * Media signal whose only constructor passes null data, timestamp 0 and null type upward.
 */
package com.baijiayun.videoplayer;

public class MediaSignal extends BroadcastMessage {

    protected MediaSignal() {
        super(null, 0, null);
    }
}
