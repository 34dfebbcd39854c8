/*
 * Asks the system audio manager for long-term focus on the music stream and logs a message when
 * the request is granted at once.
 */
package com.dranevia.utils;

import android.content.Context;
import android.media.AudioManager;

import com.nj.baijiayun.logger.log.AppLogger;

public class AudioFocusHelper {

    public static void requestAudioFocus2(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The listener is registered along with the request; its callback is where later focus
        // losses or gains would arrive.
        int result = am.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
                                              @Override
                                              public void onAudioFocusChange(int focusChange) {

                                              }
                                          }//监听音频焦点变化，这个监听是你要audio焦点的change给谁通知。
                , AudioManager.STREAM_MUSIC//:指定声音来源，这里是STREAM_MUSIC
                , AudioManager.AUDIOFOCUS_GAIN//请求长期获取音频焦点
        );
        // Only the immediate grant result is checked here; any other result is not acted on.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AppLogger.log("other app had stopped playing song now , so u can do u stuff now ");
        }
    }
}
