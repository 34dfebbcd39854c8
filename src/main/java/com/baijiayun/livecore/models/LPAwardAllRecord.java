/*
 * Maps the JSON "award" object to a HashMap of LPAwardUserInfo keyed by string.
 */
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class LPAwardAllRecord {
    @SerializedName("award")
    public HashMap<String, LPAwardUserInfo> recordAward;
}
