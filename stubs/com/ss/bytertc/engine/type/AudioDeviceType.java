// Stand-in for the ByteRTC (Volcengine RTC) SDK: kind of audio device.
package com.ss.bytertc.engine.type;

public enum AudioDeviceType {
    AUDIO_DEVICE_TYPE_UNKNOWN, AUDIO_DEVICE_TYPE_RENDER_DEVICE, AUDIO_DEVICE_TYPE_CAPTURE_DEVICE;

    public int value() { return ordinal() - 1; }
}
