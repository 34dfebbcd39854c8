/*
 * Carries the video, chapter, period and course data of one BJY download as read-only values with
 * no setters or constructor, so the fields are filled only from outside the class. The ids differ
 * in type: bjyDownloadVideoId is a String, bjyChapterId an int, and the course and period ids
 * longs, so incoming values must fit those types.
 */
package com.dranevia.bean;

/** The video/period a BJY download is for, as JS sends it (JSON keys = field names). */
public class BjyVideoInfoBean {
    private String bjyDownloadVideoId;
    private int bjyChapterId;
    private String bjyRoomType;
    private long bjyCourseType;
    private long bjyCourseValiabeTime;
    private long bjyPeriodId;
    private String bjyFileClassify;
    private String bjyCoursePackageFileName;
    private String bjyCourseTitle;
    private long bjyCourseID;
    private String bjyCoursePeriodTitle;
    private String userID;

    public String getBjyDownloadVideoId() { return bjyDownloadVideoId; }
    public int getBjyChapterId() { return bjyChapterId; }
    public String getBjyRoomType() { return bjyRoomType; }
    public long getBjyCourseType() { return bjyCourseType; }
    public long getBjyCourseValiabeTime() { return bjyCourseValiabeTime; }
    public long getBjyPeriodId() { return bjyPeriodId; }
    public String getBjyFileClassify() { return bjyFileClassify; }
    public String getBjyCoursePackageFileName() { return bjyCoursePackageFileName; }
    public String getBjyCourseTitle() { return bjyCourseTitle; }
    public long getBjyCourseID() { return bjyCourseID; }
    public String getBjyCoursePeriodTitle() { return bjyCoursePeriodTitle; }
    public String getUserID() { return userID; }
}
