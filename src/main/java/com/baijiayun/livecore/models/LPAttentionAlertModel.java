/*
 * Gson-mapped attention alert: a content string, a list of strings under "to", and the message
 * type.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPAttentionAlertModel extends LPDataModel {

    public String content;
    public List<String> to;

    @SerializedName("message_type")
    public String messageType;
}
