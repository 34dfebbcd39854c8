// Stand-in for the ByteRTC (Volcengine RTC) SDK: play state of a first frame.
package com.ss.bytertc.engine.type;

public enum FirstFramePlayState { FIRST_FRAME_PLAY_STATE_PLAYING, FIRST_FRAME_PLAY_STATE_PLAYED, FIRST_FRAME_PLAY_STATE_END }
