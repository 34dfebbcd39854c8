// Stand-in for the ByteRTC (Volcengine RTC) SDK: audio level of a remote stream.
package com.ss.bytertc.engine.data;

public class RemoteAudioPropertiesInfo {
    public RemoteStreamKey streamKey;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
