/*
 * Maps a format string to a subtitle decoder: only "vtt" gets a new WebVttDecoder, and anything
 * else, null included, gets null.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.videoplayer.subtitle.SubtitleDecoder;
import com.baijiayun.videoplayer.subtitle.webvtt.WebVttDecoder;

public class SubtitleDecoderFactory {

    public static SubtitleDecoder createDecoder(String mimeType) {
        if ("vtt".equals(mimeType)) {
            return new WebVttDecoder();
        }
        return null;
    }
}
