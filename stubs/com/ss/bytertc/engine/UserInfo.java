// Stand-in for the ByteRTC (Volcengine RTC) SDK: a user of a room (id and extra info).
package com.ss.bytertc.engine;

public class UserInfo {
    private final String uid, extraInfo;

    public UserInfo(String uid, String extraInfo) { this.uid = uid; this.extraInfo = extraInfo; }

    public String getUid() { return uid; }

    public String getExtraInfo() { return extraInfo; }
}
