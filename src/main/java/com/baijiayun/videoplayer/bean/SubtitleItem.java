package com.baijiayun.videoplayer.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped subtitle track for a video, with a main URL, Chinese and English URLs, and a default
 * flag.
 */
public class SubtitleItem implements Serializable {
    @SerializedName("partner_id")
    public String partnerId;
    @SerializedName("video_id")
    public long videoId;
    public int id;

    public String name;
    public String url;
    @SerializedName("zh_url")
    public String zhUrl;

    @SerializedName("en_url")
    public String enUrl;

    @SerializedName("is_default")
    public boolean isDefault;

    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("create_time")
    public String createTime;

    /**
     * Returns only the name, so anything that prints the item shows its label.
     */
    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
