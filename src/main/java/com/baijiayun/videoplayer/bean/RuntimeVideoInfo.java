package com.baijiayun.videoplayer.bean;

import androidx.annotation.Nullable;

import com.baijiayun.constant.VideoDefinition;

import java.util.List;

/**
 * Mutable BJYVideoInfo filled through setters. Each getter returns exactly what its setter stored,
 * or null or 0 when never set.
 */
public class RuntimeVideoInfo implements BJYVideoInfo {
    /**
     * Extra to the interface: reachable only through getPath and setPath on this class.
     */
    private String path;
    private long videoId;
    private int duration;
    private VideoDefinition definition;
    private List<VideoDefinition> definitions;
    private List<SubtitleItem> subtitleItemList;
    /**
     * Written by setVideoTitle and read by getVideoTitle, despite the differing names.
     */
    private String title;

    public void setSubtitleItemList(List<SubtitleItem> subtitleItemList) {
        this.subtitleItemList = subtitleItemList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.title = videoTitle;
    }

    public void setDefinitions(List<VideoDefinition> definitions) {
        this.definitions = definitions;
    }

    public void setDefinition(VideoDefinition definition) {
        this.definition = definition;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public long getVideoId() {
        return videoId;
    }

    @Override
    public VideoDefinition getDefinition() {
        return definition;
    }

    /**
     * Returns the stored list itself, so later edits by either side are shared, and null when
     * setDefinitions was never called.
     */
    @Nullable
    @Override
    public List<VideoDefinition> getSupportedDefinitionList() {
        return definitions;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public List<SubtitleItem> getSubtitleItemList() {
        return subtitleItemList;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
