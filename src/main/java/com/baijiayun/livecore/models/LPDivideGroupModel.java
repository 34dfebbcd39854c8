/*
 * Division of users into groups, the type that LiveRoom.requestDivideGroup takes and
 * getObservableOfDivideGroup emits, holding a map from group id to GroupInfo.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 定义分组信息结构体
 */
public class LPDivideGroupModel extends LPDataModel {
    /**
     * Each group carries a name, a list of member strings and a colour string, read from JSON keys
     * of the same names.
     */
    public static class GroupInfo {
        @SerializedName("name")
        public String name;
        @SerializedName("members")
        public List<String> members;
        @SerializedName("color")
        public String color;
    }

    /**
     * 分组信息 key-组 ID, value-组信息
     */
    @SerializedName("groups")
    public Map<String, GroupInfo> groups;
}
