// Stand-in for the ByteRTC (Volcengine RTC) SDK: listener of the audio-effect player.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.PlayerError;
import com.ss.bytertc.engine.data.PlayerState;

public interface IAudioEffectPlayerEventHandler {
    void onAudioEffectPlayerStateChanged(int effectId, PlayerState state, PlayerError error);
}
