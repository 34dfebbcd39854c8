/*
 * Key names used by SpPreferences, which implements this interface to use them unqualified;
 * SP_NAME names their store.
 */
package com.dranevia.helper.sp;

/**
 * sp存储的key
 *
 */

public interface SpKeys {

    /**
     * SP name.
     */
    String SP_NAME = "sp_common_name";

    String KEY_EYE_PROTECTION = "key_eye_protection";

    String KEY_VIDEO_PLAY_STATUS = "key_video_play_status";

    String KEY_NETWORK_BASE_URL = "key_network_base_url";

    String KEY_V5_LIVE_HOST = "key_v5_live_host";

    String KEY_YAWW_ANALYTICS = "key_yaww_analytics";
}
