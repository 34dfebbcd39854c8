/*
 * A Gson-mapped record of one course's access validity: its ids, a visit limit, the chapter and
 * period ids allowed past that limit, and an end time. Deserialisation or the setters fill the
 * fields, and the getters return them unchanged.
 */
package com.dranevia.download.bean;

import com.google.gson.annotations.SerializedName;

public class CourseValidBean {
    @SerializedName("course_basis_id")
    private String courseBasisId;
    @SerializedName("id")
    private int id;
    /**
     * The JSON key limit_visit lands in the field named limit, so getLimit and setLimit read and
     * write that key.
     */
    @SerializedName("limit_visit")
    private int limit;
    /**
     * Chapter ids and period ids are each kept as one raw string, as received, not split into a
     * list.
     */
    @SerializedName("limit_pass_chapter_ids")
    private String limitPassChapterIds;
    @SerializedName("limit_pass_periods_ids")
    private String limitPassPeriodsIds;
    /**
     * If a numeric key is missing from the JSON, this field, id and limit keep Java's default of
     * 0.
     */
    @SerializedName("valid_end_time")
    private long validEndTime;

    public String getCourseBasisId() {
        return this.courseBasisId;
    }

    public int getId() {
        return this.id;
    }

    public int getLimit() {
        return this.limit;
    }

    public String getLimitPassChapterIds() {
        return this.limitPassChapterIds;
    }

    public String getLimitPassPeriodsIds() {
        return this.limitPassPeriodsIds;
    }

    public long getValidEndTime() {
        return this.validEndTime;
    }

    public void setCourseBasisId(String courseBasisId) {
        this.courseBasisId = courseBasisId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLimitPassChapterIds(String limitPassChapterIds) {
        this.limitPassChapterIds = limitPassChapterIds;
    }

    public void setLimitPassPeriodsIds(String limitPassPeriodsIds) {
        this.limitPassPeriodsIds = limitPassPeriodsIds;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    @Override
    public String toString() {
        // Prints all six fields, with the string values wrapped in single quotes.
        return "CourseValidBean{courseBasisId='" + this.courseBasisId + "', validEndTime=" + this.validEndTime + ", id=" + this.id + ", limit=" + this.limit + ", limitPassChapterIds='" + this.limitPassChapterIds + "', limitPassPeriodsIds='" + this.limitPassPeriodsIds + "'}";
    }
}
