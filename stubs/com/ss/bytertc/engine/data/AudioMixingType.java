// Stand-in for the ByteRTC (Volcengine RTC) SDK: where an audio effect goes.
package com.ss.bytertc.engine.data;

public enum AudioMixingType { AUDIO_MIXING_TYPE_PLAYOUT, AUDIO_MIXING_TYPE_PUBLISH, AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH }
