/*
 * Read-only contract for the video being played: title, id, current and switchable definitions,
 * duration and external subtitles. The definition list may be null.
 */
package com.baijiayun.videoplayer.bean;

import androidx.annotation.Nullable;

import com.baijiayun.constant.VideoDefinition;

import java.util.List;

public interface BJYVideoInfo {

    /**
     * 获取视频标题
     */
    String getVideoTitle();

    /**
     * 获取视频 id
     */
    long getVideoId();

    /**
     * 获取当前播放的解析度
     */
    VideoDefinition getDefinition();

    /**
     * 获取视频可切换的解析度列表
     */
    @Nullable
    List<VideoDefinition> getSupportedDefinitionList();

    /**
     * 获取视频时长
     */
    int getDuration();

    /**
     * 外挂字幕
     */
    List<SubtitleItem> getSubtitleItemList();
}
