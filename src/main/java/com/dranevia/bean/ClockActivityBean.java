/*
 * Holds one check-in activity as parsed by Gson from snake_case JSON keys. Its public fields can
 * be read directly or through the getters and setters. isHasPost is the only method that computes
 * a value rather than returning a field.
 */
package com.dranevia.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 打卡活动
 */

public class ClockActivityBean {
    @SerializedName("title")
    public String title;
    @SerializedName("poster_img")
    public String posterImg;

    public int getClockNum() {
        return clockNum;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPrice() {
        return price;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasPost() {
        return !(TextUtils.isEmpty(posterImg) || !posterImg.startsWith("http"));
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SerializedName("clock_num")
    public int clockNum;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("price")
    public int price;
}
