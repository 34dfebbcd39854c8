// Stand-in for the ByteRTC (Volcengine RTC) SDK: media of a stream, as bits.
package com.ss.bytertc.engine.type;

public enum MediaStreamType {
    RTC_MEDIA_STREAM_TYPE_AUDIO(1), RTC_MEDIA_STREAM_TYPE_VIDEO(2), RTC_MEDIA_STREAM_TYPE_BOTH(3);

    public final int bits;

    MediaStreamType(int bits) { this.bits = bits; }
}
