// Stand-in for the ByteRTC (Volcengine RTC) SDK: outcome of a visibility change.
package com.ss.bytertc.engine.type;

public enum UserVisibilityChangeError { OK, UNKNOWN }
