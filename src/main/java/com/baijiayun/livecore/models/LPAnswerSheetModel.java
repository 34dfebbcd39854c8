/*
 * Answer-sheet payload with countdown times, a judgement flag, options and a target user id; only
 * desc has an explicit JSON key, "description".
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPAnswerSheetModel extends LPDataModel {

    public long countDownTime;
    public long startCountDownTime;

    public boolean isJudgement;
    @SerializedName("description")
    public String desc;

    public List<LPAnswerSheetOptionModel> options;
    public String toUserId;
}
