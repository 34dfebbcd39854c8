// Stand-in for the ByteRTC (Volcengine RTC) SDK: statistics of a left room (nothing counted: no media).
package com.ss.bytertc.engine.type;

public class RTCRoomStats {
}
