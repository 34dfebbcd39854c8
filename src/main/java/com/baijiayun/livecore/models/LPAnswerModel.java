/*
 * Gson-mapped answer or vote question with its options, start time, duration and participation
 * counts, inheriting userId from LPDataUserModel.
 */
package com.baijiayun.livecore.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPAnswerModel extends LPDataUserModel {
    public String id;
    public int type;// 0单选题 1判断题
    /**
     * Kept private so reads go through getDescription, which normalises the text.
     */
    private String description;

    @SerializedName("is_vote")
    public boolean isVote;
    @SerializedName("is_show_correct_answer")
    public boolean isShowAnswer;
    @SerializedName("time_start")
    public long timeStart;
    public long duration;
    public List<LPAnswerSheetOptionModel> options;
    @SerializedName("user_count_participate")
    public int userParticipateCount;// 参与人数
    @SerializedName("user_count_correct")
    public int userCorrectCount;// 正确人数
    @SerializedName("user_count_submit")
    public int userSubmitCount;
    @SerializedName("message_type")
    public String messageType;

    /**
     * Returns "" for null or empty input; otherwise it trims the ends and turns each newline into
     * a space, so " A\nB " becomes "A B".
     */
    public String getDescription() {
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        return description.trim().replace("\n", " ");
    }

    /**
     * Only type 1 counts as judgement; 0 or any other value reads as not judgement.
     */
    public boolean isJudgement() {
        return this.type == 1;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes 1 for true and 0 for false, so the value round-trips through isJudgement.
     */
    public void setType(boolean isJudgement) {
        this.type = isJudgement ? 1 : 0;
    }
}
