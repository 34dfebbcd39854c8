/*
 * Gson-mapped timer state with start, current and total times, an action, and a count-way code.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPBJTimerModel extends LPDataModel {

    @SerializedName("start_timer")
    public long startTimer;
    @SerializedName("count_way")
    public String type;
    public String action;
    public long current;
    public long total;
    public boolean isCache;

    /**
     * True only when count_way is exactly the string "1"; null or any other value means it is not
     * a countdown.
     */
    public boolean isCountDown() {
        return "1".equals(type);
    }
}
