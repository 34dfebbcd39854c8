// Stand-in for the ByteRTC (Volcengine RTC) SDK: how an audio effect plays.
package com.ss.bytertc.engine.data;

public class AudioEffectPlayerConfig {
    public AudioMixingType type = AudioMixingType.AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH;
    public int playCount = 1, startPos, pitch;
}
