// Stand-in for the ByteRTC (Volcengine RTC) SDK: audio level of a local stream.
package com.ss.bytertc.engine.data;

public class LocalAudioPropertiesInfo {
    public StreamIndex streamIndex;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
