/*
 * Holds one record of user, room, course and credential values as a mutable object that Gson maps
 * to and from JSON, with each of its 21 fields bound to a JSON key through @SerializedName. Values
 * come in either through Gson deserialization or through the setters, and go out through the
 * getters or toString. No setter checks its input, and no method reads a field other than its own,
 * so the calls can come in any order and the object keeps no rules across fields.
 */
package com.dranevia.module.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class BjyBean {
    /**
     * Numeric fields are boxed Integer, so a key missing from the JSON leaves them null, and a
     * caller that unboxes a getter result into an int must check for null first.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("sub_type")
    private String subType;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_number")
    private String userNumber;
    @SerializedName("live_type")
    private Integer liveType;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("user_role")
    private Integer userRole;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("sign")
    private String sign;
    @SerializedName("private_domain")
    private String privateDomain;
    @SerializedName("code")
    private String code;
    /**
     * Gson reads this field from either "groupId" or "group_id" but writes it only as "groupId",
     * and if both keys are present the last one read wins. The 0 initializer stays when neither
     * key appears, because Gson builds this class through its implicit no-argument constructor, so
     * unlike the other Integer fields it is not null for a missing key.
     */
    @SerializedName(value = "groupId", alternate = "group_id")
    private Integer groupId = 0;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("token")
    private String token;
    @SerializedName("course_periods_id")
    private Integer coursePeriodsId;
    /**
     * Although it reads as a flag, it is kept as a boxed Integer holding the JSON number as given,
     * and it is null when the key is absent.
     */
    @SerializedName("enable_live_sell")//是否有商品
    private Integer enableLiveSell;
    @SerializedName("course_id")
    private Integer courseId;
    @SerializedName("chapter_id")
    private Integer chapterId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("room_name")
    private String roomName;

    public void setEnableLiveSell(Integer enableLiveSell) {
        this.enableLiveSell = enableLiveSell;
    }

    /**
     * Null is accepted and replaces the 0 default, so getGroupId() can return null after this
     * call.
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public void setPrivateDomain(String privateDomain) {
        this.privateDomain = privateDomain;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserRole(Integer userRole) {
        this.userRole = userRole;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAppId() {
        return appId;
    }

    public Integer getChapterId() {
        return chapterId;
    }

    public String getCode() {
        return code;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public Integer getCoursePeriodsId() {
        return coursePeriodsId;
    }

    public Integer getEnableLiveSell() {
        return enableLiveSell;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public String getPrivateDomain() {
        return privateDomain;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSign() {
        return sign;
    }

    public String getSubType() {
        return subType;
    }

    public String getToken() {
        return token;
    }

    public Integer getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public Integer getUserRole() {
        return userRole;
    }

    @Override
    @NonNull
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null subType prints
        // as subType='null' while a null liveType prints as liveType=null, which tells the two
        // field kinds apart.
        return "BjyBean{" +
                "type=" + type +
                ", subType='" + subType + '\'' +
                ", userName='" + userName + '\'' +
                ", userNumber='" + userNumber + '\'' +
                ", liveType=" + liveType +
                ", roomId='" + roomId + '\'' +
                ", userRole=" + userRole +
                ", userAvatar='" + userAvatar + '\'' +
                ", sign='" + sign + '\'' +
                ", privateDomain='" + privateDomain + '\'' +
                ", code='" + code + '\'' +
                ", groupId=" + groupId +
                ", videoId='" + videoId + '\'' +
                ", token='" + token + '\'' +
                ", coursePeriodsId=" + coursePeriodsId +
                ", enableLiveSell=" + enableLiveSell +
                ", courseId=" + courseId +
                ", chapterId=" + chapterId +
                ", userId='" + userId + '\'' +
                ", appId='" + appId + '\'' +
                ", roomName='" + roomName + '\'' +
                '}';
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setCoursePeriodsId(Integer coursePeriodsId) {
        this.coursePeriodsId = coursePeriodsId;
    }
}
