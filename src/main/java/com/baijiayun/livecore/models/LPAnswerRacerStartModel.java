/*
 * Gson-mapped start of an answer race, carrying its message type and an int preparation time.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPAnswerRacerStartModel extends LPDataModel {

    @SerializedName("message_type")
    public String messageType;
    @SerializedName("prepare_time")
    public int prepareTime;
}
