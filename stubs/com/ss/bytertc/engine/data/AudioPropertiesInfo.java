// Stand-in for the ByteRTC (Volcengine RTC) SDK: audio level of a stream.
package com.ss.bytertc.engine.data;

public class AudioPropertiesInfo {
    public int linearVolume;
}
