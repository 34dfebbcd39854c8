/*
 * Gson-mapped command lottery: the command text, an int type code, a show flag, and begin time and
 * duration as longs.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPCommandLotteryModel extends LPDataModel {
    public String command;
    @SerializedName("lottery_type")
    public int lotteryType;
    @SerializedName("show_command")
    public boolean showCommand;
    @SerializedName("begin_time")
    public long beginTime;
    public long duration;
}
