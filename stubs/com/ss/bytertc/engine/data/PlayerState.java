// Stand-in for the ByteRTC (Volcengine RTC) SDK: state of an audio-effect player.
package com.ss.bytertc.engine.data;

public enum PlayerState {
    IDLE, PRELOADED, OPENED, PLAYING, PAUSED, STOPPED, FAILED, FINISHED;

    public int value() { return ordinal(); }
}
