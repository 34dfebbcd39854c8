/*
 * Gson-mapped description of one video to play. It covers sources by definition, start and end
 * clips, ads, subtitles, watermark, key frames, partner config and audio-only data. Nested types
 * hold ad entries, definition pairs, per-quality play items and the watermark.
 */
package com.baijiayun.videoplayer.bean;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.playback.bean.models.LPKeyFrameModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoItem {

    public AdInfo ad;

    public long duration;

    public long mixedDuration;
    public long mixedStartTime;
    public long mixedEndTime;
    public long mixedId;

    @SerializedName("end_video")
    public String endVideo;

    @SerializedName("logo_url")
    public String logoUrl;

    @SerializedName("partner_config")
    public PartnerConfig partnerConfig;

    @SerializedName("report_interval")
    public int reportInterval;

    @SerializedName("video_id")
    public long videoId;

    @SerializedName("key_frame_desc_list")
    public List<LPKeyFrameModel> keyFrameModelList;

    @SerializedName("live_hourse_lamp")
    public LPHorseLamp horseLamp;

    @SerializedName("init_pic")
    public String initPicture;

    @SerializedName("audio_size")
    public long audioSize;

    @SerializedName("audio_url")
    public String audioUrl;

    @SerializedName("audio_mode_cover")
    public String audioModeCover;
    @SerializedName("tripartite_screen")
    public TripartiteScreen tripartiteScreen;

    @SerializedName("vod_default_definition")
    public String vodDefaultDefinition;

    @SerializedName("playback_default_definition")
    public String playbackDefDefinition;

    /**
     * 网址
     */
    public String url;
    @SerializedName("guid")
    public String guid;

    /**
     * Each entry pairs a type with a display name.
     */
    public List<DefinitionItem> definition;

    @SerializedName("start_video")
    public String startVideo;

    @SerializedName("subtitles")
    public List<SubtitleItem> subtitleItems;

    @SerializedName("video_watermark")
    public WaterMark waterMark;

    @SerializedName("play_info")
    public PlayInfo playInfo;

    @SerializedName("video_info")
    public SectionItem videoInfo;

    @SerializedName("section_list")
    public SectionItem[] sectionList;

    /**
     * Two ad lists, read from the start and end keys.
     */
    public static class AdInfo {
        public AdItemInfo[] start;
        public AdItemInfo[] end;
    }

    public static class AdItemInfo {
        @SerializedName("img_url")
        public String imageUrl;
        /**
         * Stored as raw ints straight from JSON; no code here interprets them.
         */
        @SerializedName("skip_ad")
        public int skipAd;
        @SerializedName("show_timer")
        public int showTimer;
        @SerializedName("ad_id")
        public long adId;
        @SerializedName("skip_ad_seconds")
        public int skipAdSeconds;

        @SerializedName("ad_type")
        public int adType; // 广告类型

        @SerializedName("click_jump_url")
        public String jumpUrl; // 点击后的跳转链接

        public int width; // 图片宽
        public int height; // 图片高
        public String description;
        public int duration; // 图片展示时间

    }

    public static class DefinitionItem {
        public String type;
        public String name;
    }

    public static class PlayInfo {
        public PlayItem audio;
        public PlayItem high;
        /**
         * JSON keys starting with a digit cannot be Java field names, so 720p and 1080p map onto
         * _720p and _1080p. The other qualities use their field names as keys.
         */
        @SerializedName("720p")
        public PlayItem _720p;
        @SerializedName("1080p")
        public PlayItem _1080p;
        public PlayItem low;
        public PlayItem superHD;
    }

    public static class WaterMark {
        /**
         * WatermarkView lays out only LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM and LEFT_BOTTOM, and
         * places nothing for any other value.
         */
        @SerializedName("pos")
        public LPConstants.LPPosition pos;
        public String url;
    }
}
