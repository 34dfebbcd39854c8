/*
 * Builds RTMP and RTP address strings for the media server, using port 1935 and the mgclient
 * application path, and extracts the stream name from a push or pull URL.
 */
package com.baijiayun.livecore;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

@SuppressLint("DefaultLocale")
public class StreamUrls {
    public static final int RTMP_PORT = 1935;
    public static final String APP_NAME = "mgclient";

    /**
     * The timestamp is fixed at 1, and the stream number is zero-padded to three digits, so user
     * "u1", role "T" and stream 7 give "u1-T0071".
     */
    public static String buildStreamId(String localUserId, String role, int streamNumber) {
        long timestamp = 1;
        return String.format("%s-%s%03d%d", localUserId, role, streamNumber, timestamp);
    }

    // 最终输出样例：rtmp://<host>:1935/mgclient/<streamId>
    public static String buildRtmpUrl(String mediaServerAddr, String streamId) {
        return String.format("rtmp://%s:%d/%s/%s", mediaServerAddr, RTMP_PORT, APP_NAME, streamId);
    }

    /**
     * Produces exactly the same string as buildRtmpUrl.
     */
    public static String buildRtmpStreamUrl(String mediaServerAddr, String streamId) {
        return String.format("rtmp://%s:%d/%s/%s", mediaServerAddr, RTMP_PORT, APP_NAME, streamId);
    }

    public static String buildRtpUrl(String mediaServerAddress, int rtpPort) {
        return String.format("rtp://%s:%d", mediaServerAddress, rtpPort);
    }

    // 从推拉流地址中抽取 stream_name
    @NonNull
    public static String extractStreamName(String rtmpStreamUrl) {
        // Returns "" for a null or empty URL, and also whenever parsing throws.
        if (TextUtils.isEmpty(rtmpStreamUrl)) {
            return "";
        }
        try {
            int begin = 0;
            if (rtmpStreamUrl.contains("pull")) {
                begin = rtmpStreamUrl.indexOf("pull");
            }
            // If the URL contains both markers, "push" wins because it is checked second; if it
            // contains neither, begin stays 0.
            if (rtmpStreamUrl.contains("push")) {
                begin = rtmpStreamUrl.indexOf("push");
            }
            // Takes the text after the four-letter marker up to the next "-", so
            // ".../push12345-abc" yields "12345". With no "-" after the marker, indexOf gives -1,
            // substring throws, and the catch returns "".
            return rtmpStreamUrl.substring(begin + 4, rtmpStreamUrl.indexOf("-", begin + 4));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
