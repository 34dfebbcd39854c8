// Stand-in for the Tencent TRTC SDK's definitions: constants and plain data classes.
package com.tencent.trtc;

import android.opengl.EGLContext;
import java.nio.ByteBuffer;

/**
 * Holds the stream-type, role, scene and audio-quality codes, plus the plain field holders used
 * for joining a room, encoder setup and custom video frames.
 */
public class TRTCCloudDef {
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0, TRTC_VIDEO_STREAM_TYPE_SMALL = 1, TRTC_VIDEO_STREAM_TYPE_SUB = 2;
    public static final int TRTCRoleAnchor = 20, TRTCRoleAudience = 21;
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1, TRTC_AUDIO_QUALITY_DEFAULT = 2, TRTC_AUDIO_QUALITY_MUSIC = 3;

    public static class TRTCParams {
        public int sdkAppId, role = TRTCRoleAudience;
        public String userId, userSig, strRoomId;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;

        public TRTCQuality(String userId, int quality) {
            this.userId = userId;
            this.quality = quality;
        }
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution, videoResolutionMode, videoFps = 15, videoBitrate;
    }

    public static class TRTCTexture {
        public int textureId;
        public EGLContext eglContext14;
    }

    public static class TRTCVideoFrame {
        public int pixelFormat, bufferType, width, height, rotation;
        public long timestamp;
        public TRTCTexture texture;
        public byte[] data;
        public ByteBuffer buffer;
    }
}
