/*
 * Carries the details stored with a downloaded course item: user, course, chapter, period and room
 * identifiers, names, cover, limit fields and a validity end time. Gson maps each field from a
 * JSON key of the same name. The two-argument constructor derives a display tag from the course
 * type and the small-class flag. getShowTag turns a missing tag into an empty string, so callers
 * can append it without a null check.
 */
package com.dranevia.bean;

import com.dranevia.consts.CourseTypes;
import com.google.gson.annotations.SerializedName;

public class DownloadExtraInfoBean {

    @SerializedName("id")
    private int id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("courseID")
    private String courseID;
    @SerializedName("chapterID")
    private String chapterID;
    @SerializedName("chapterTitle")
    private String chapterTitle;
    @SerializedName("periodsID")
    private String periodsID;
    @SerializedName("periodName")
    private String periodName;
    @SerializedName("roomID")
    private String roomID;
    @SerializedName("periodType")
    private String periodType;
    @SerializedName("appID")
    private String appID;
    @SerializedName("courseName")
    private String courseName;
    @SerializedName("courseCover")
    private String courseCover;
    @SerializedName("limit")
    private int limit;
    @SerializedName("limitPassChapterIds")
    private String limitPassChapterIds;
    @SerializedName("limitPassPeriodsIds")
    private String limitPassPeriodsIds;
    @SerializedName("validEndTime")
    private long validEndTime;

    /**
     * Package-private, unlike the private fields above, so code in the same package can read it
     * directly; Gson still fills it from "courseType".
     */
    @SerializedName("courseType")
    int courseType;

    @SerializedName("showTag")
    private String showTag;

    public boolean isSmallClass() {
        return isSmallClass;
    }

    public void setSmallClass(boolean smallClass) {
        isSmallClass = smallClass;
    }

    /**
     * Read and written through isSmallClass and setSmallClass, and mapped by Gson from the
     * "isSmallClass" key. Only the two-argument constructor uses it to choose the tag text.
     */
    @SerializedName("isSmallClass")
    boolean isSmallClass;

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    /**
     * This int overload widens its argument to long, so int and long callers both set the same
     * field without a cast.
     */
    public void setValidEndTime(int validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getPeriodType() {
        return periodType;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getPeriodsID() {
        return periodsID;
    }

    public void setPeriodsID(String periodsID) {
        this.periodsID = periodsID;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLimitPassChapterIds() {
        return limitPassChapterIds;
    }

    public void setLimitPassChapterIds(String limitPassChapterIds) {
        this.limitPassChapterIds = limitPassChapterIds;
    }

    public String getLimitPassPeriodsIds() {
        return limitPassPeriodsIds;
    }

    public void setLimitPassPeriodsIds(String limitPassPeriodsIds) {
        this.limitPassPeriodsIds = limitPassPeriodsIds;
    }

    /**
     * Returns "" in place of null. showTag is null for instances from the no-arg constructor, for
     * Gson results without a "showTag" key, and for non-classroom courses built with the
     * two-argument constructor.
     */
    public String getShowTag() {
        return showTag == null ? "" : showTag;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }
    /**
     * Leaves every field at its default (0, false or null) until setters or Gson fill it; showTag
     * is not derived here.
     */
    public DownloadExtraInfoBean() {
    }

    /**
     * Stores both arguments first, then sets showTag only when CourseTypes.isClassroomCourse
     * accepts the type; for any other type showTag stays null.
     */
    public DownloadExtraInfoBean(int courseType, boolean isSmallClass) {
        this.courseType = courseType;
        this.isSmallClass = isSmallClass;
        // Classroom courses are tagged as small or big classroom
        if (CourseTypes.isClassroomCourse(courseType)) {
            // The tag is fixed at construction: later calls to setSmallClass or setCourseType do
            // not update showTag.
            showTag = isSmallClass ? "[小教室]" : "[大教室]";
        }
    }
}
