/*
 * Gson-mapped partner settings, with helpers that read typed values from mobileConfig and parse
 * two-number position and size strings. mergeConfig() copies android_config entries into
 * mobileConfig, so the getters see those entries only after it has run. On a missing or mismatched
 * value the getters fall back to false, 0, an empty string, (0, 0) or (1, 1).
 */
package com.baijiayun.videoplayer.bean;

import android.text.TextUtils;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PartnerConfig implements Serializable {
    @SerializedName("live_teacher_label")
    public String teacherLabel;
    @SerializedName("live_admin_label")
    public String assistantLabel;
    @SerializedName("room_type")
    public int roomType;
    @SerializedName("live_hourse_lamp")
    public LPHorseLamp horseLamp;
    @SerializedName("cdn_host_fallbacks")
    public List<String> cdnHostFallbacks;
    @SerializedName("cdn_host_default")
    public String cdnHostDefault;
    @SerializedName("sdk_log_url")
    public String reportSDKUrl;
    @SerializedName("enable_prevent_screen_capture")
    public boolean enablePreventScreenCapture;
    @SerializedName("enable_video_comment")
    public boolean enableVideoComment;
    @SerializedName("enable_playback_question_answer")
    public int enablePlaybackQuestionAnswer;
    @SerializedName("enable_playback_quiz_and_answer")
    public int enablePlaybackQuizAndAnswer;

    /**
     * Only the value 1 means enabled; 0, 2 or any other number reads as false.
     */
    public boolean isEnablePlaybackQuizAndAnswer() {
        return enablePlaybackQuizAndAnswer == 1;
    }

    @SerializedName("mobile_config")
    public HashMap<String, Object> mobileConfig;
    @SerializedName("android_config")
    public HashMap<String, Object> androidConfig;

    @SerializedName("enable_hide_student_phone_number")
    public boolean enableHideStudentPhoneNumber;
    @SerializedName("playback_feature_tabs")
    public String playbackFeatureTabs;

    @SerializedName("liveapp_custom_webpage_position")
    public String liveCustomWebpagePosition;
    @SerializedName("liveapp_custom_webpage_size")
    public String liveCustomWebpageSize;
    @SerializedName("liveapp_custom_webpage_position_portrait")
    public String liveCustomWebpagePositionPortrait;
    @SerializedName("liveapp_custom_webpage_size_portrait")
    public String liveCustomWebpageSizePortrait;

    public boolean getBoolConfig(String key) {
        // Needs an actual Boolean under the key; a string "true" returns false.
        if (mobileConfig != null && mobileConfig.get(key) != null && mobileConfig.get(key) instanceof Boolean) {
            return (boolean) mobileConfig.get(key);
        }
        return false;
    }

    public int getIntConfig(String key) {
        if (mobileConfig != null && mobileConfig.get(key) != null) {
            // When Gson parses JSON numbers into an Object map it produces Double, so parsed
            // values take the Double branch; 3.9 truncates to 3. Other types return 0.
            if (mobileConfig.get(key) instanceof Integer) {
                return (int) mobileConfig.get(key);
            }
            if (mobileConfig.get(key) instanceof Double) {
                return ((Double) mobileConfig.get(key)).intValue();
            }
        }
        return 0;
    }



    public float[] getLiveCustomWebpagePosition(String position) {
        float[] webpagePosition = new float[2];
        // A null or empty string gives (0, 0).
        if (TextUtils.isEmpty(position)) {
            webpagePosition[0] = 0;
            webpagePosition[1] = 0;
        } else {
            // Splits on the ASCII comma first, then on the full-width comma if fewer than two
            // parts result, so "0.1，0.2" gives [0.1, 0.2]. Parts beyond the second are ignored,
            // and a non-numeric part makes parseFloat throw NumberFormatException.
            String[] webpageSize = position.split(",");
            if (webpageSize.length < 2) {
                webpageSize = position.split("，");
            }
            if (webpageSize.length < 2) {
                webpagePosition[0] = 0;
                webpagePosition[1] = 0;
            } else {
                webpagePosition[0] = Float.parseFloat(webpageSize[0]);
                webpagePosition[1] = Float.parseFloat(webpageSize[1]);
            }
        }
        return webpagePosition;
    }

    public float[] getLiveCustomWebpageSize(String size) {
        float[] webpageSize = new float[2];
        // The default here is (1, 1) rather than (0, 0), both for empty input and for input that
        // does not split into two parts.
        if (TextUtils.isEmpty(size)) {
            webpageSize[0] = 1;
            webpageSize[1] = 1;
        } else {
            String[] webpageSizeSplited = size.split(",");
            if (webpageSizeSplited.length < 2) {
                webpageSizeSplited = size.split("，");
            }
            if (webpageSizeSplited.length < 2) {
                webpageSize[0] = 1;
                webpageSize[1] = 1;
            } else {
                webpageSize[0] = Float.parseFloat(webpageSizeSplited[0]);
                webpageSize[1] = Float.parseFloat(webpageSizeSplited[1]);
            }
        }
        return webpageSize;
    }

    public String getStringConfig(String key) {
        if (mobileConfig != null && mobileConfig.get(key) != null) {
            // Any non-null value becomes text through toString, so a Gson-parsed 5 comes back as
            // "5.0".
            return mobileConfig.get(key).toString();
        }
        return "";
    }

    public void mergeConfig() {
        // Needs both maps to be present. Android keys overwrite same-named mobile keys: android
        // {a: 2} over mobile {a: 1} leaves a = 2. androidConfig itself is left unchanged.
        if (androidConfig != null && mobileConfig != null) {
            Iterator iter = androidConfig.entrySet().iterator();
            while (iter.hasNext()) {
                HashMap.Entry entry = (HashMap.Entry) iter.next();
                String key = (String) entry.getKey();
                Object val = entry.getValue();
                mobileConfig.put(key, val);
            }
        }
    }

}
