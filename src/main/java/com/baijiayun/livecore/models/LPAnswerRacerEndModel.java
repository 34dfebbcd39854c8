/*
 * Gson-mapped result of an answer race: the winner, the time used, a revoke flag and the message
 * type.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.google.gson.annotations.SerializedName;

public class LPAnswerRacerEndModel extends LPDataModel {

    @SerializedName("message_type")
    public String messageType;
    @SerializedName("winner")
    public LPUserModel winner;
    @SerializedName("time_used")
    public int timeUsed;
    @SerializedName("is_revoke")
    public boolean isRevoke;

    /**
     * The winner goes through LPUserModel.newLPUserModel only when it is non-null, so a null
     * winner stays null; a null model argument throws NullPointerException on its first read.
     */
    public LPAnswerRacerEndModel(LPAnswerRacerEndModel model) {
        if (model.winner == null) winner = null;
        else {
            winner = LPUserModel.newLPUserModel(model.winner);
        }
        messageType = model.messageType;
        timeUsed = model.timeUsed;
        isRevoke = model.isRevoke;
    }

}
