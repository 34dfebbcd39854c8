/*
 * One answer option. isRight reads key "is_right" and isCorrect reads "isRight", so each flag is
 * set only when its own key is present.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPAnswerSheetOptionModel extends LPDataModel {
    public String text;

    @SerializedName("is_right")
    public boolean isRight;
    @SerializedName("isRight")
    public boolean isCorrect;
    @SerializedName("count_selected")
    public int selectedCount;

    public boolean isActive;
}
