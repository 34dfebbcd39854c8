/*
 * Gson-mapped end-of-detection summary: the count of users detected, and the users listed under
 * "list_user_low_attention", read into userList.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPAttentionEndModel extends LPDataModel {
    @SerializedName("message_type")
    public String messageType;
    @SerializedName("count_user_detected")
    public int countUserDetected;
    @SerializedName("list_user_low_attention")
    public List<LPUserModel> userList;
}
