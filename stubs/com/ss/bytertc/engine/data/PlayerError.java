// Stand-in for the ByteRTC (Volcengine RTC) SDK: error of an audio-effect player.
package com.ss.bytertc.engine.data;

public enum PlayerError {
    OK(0), INVALID_PATH(1), INVALID_STATE(3);

    private final int value;

    PlayerError(int value) { this.value = value; }

    public int value() { return value; }
}
