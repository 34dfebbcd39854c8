// Stand-in for the ByteRTC (Volcengine RTC) SDK: a user, by id.
package com.ss.bytertc.engine.type;

public class RtcUser {
    public String userId;
}
