/*
 * Adds a userId read from JSON "user_id" to LPDataModel; LPAnswerModel extends it.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPDataUserModel extends LPDataModel {

    @SerializedName("user_id")
    public String userId;
}
