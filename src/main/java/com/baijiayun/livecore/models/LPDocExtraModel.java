/*
 * Document view state (scroll offsets, scale, fit way, page, step, visibility and document id),
 * with a factory for defaults and a helper that parses its string-typed numbers.
 */
package com.baijiayun.livecore.models;

import android.text.TextUtils;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPDocExtraModel extends LPDataModel {
    @SerializedName("scroll_left")
    public String scrollLeft;
    @SerializedName("scroll_top")
    public String scrollTop;
    public String scale;
    @SerializedName("fit_way")
    public int fitWay;
    @SerializedName("page")
    public int page;
    @SerializedName("step")
    public int step;
    @SerializedName("visible")
    public int visible;
    public String docId;

    /**
     * Defaults are scale "1.00", both scrolls "0" and fitWay 1; page, step and visible stay 0, and
     * docId stays null.
     */
    public static LPDocExtraModel getDefaultModel() {
        LPDocExtraModel lpDocExtraModel = new LPDocExtraModel();
        lpDocExtraModel.scale = "1.00";
        lpDocExtraModel.scrollLeft = "0";
        lpDocExtraModel.scrollTop = "0";
        lpDocExtraModel.fitWay = 1;
        return lpDocExtraModel;
    }

    /**
     * Returns defaultValue for null, empty or unparsable input, and otherwise never less than it:
     * with a default of 0, "-5" gives 0 and "2.5" gives 2.5.
     */
    public static float getFloatValue(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) return defaultValue;
        float temp = defaultValue;
        try {
            temp = Float.parseFloat(value);
        } catch (Exception e) {
            // unparsable value: keep the default
        }
        return Math.max(defaultValue, temp);
    }
}
