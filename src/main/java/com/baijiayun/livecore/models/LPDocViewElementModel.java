/*
 * Gson-mapped layout of one document element: id read into docId, width, height, x and y kept as
 * strings, full and max as ints, plus a name.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPDocViewElementModel extends LPDataModel {

    // 文档元素的文档id
    @SerializedName("id")
    public String docId;

    @SerializedName("width")
    public String width;
    @SerializedName("height")
    public String height;
    @SerializedName("full")
    public int full;

    @SerializedName("max")
    public int max;

    @SerializedName("x")
    public String x;
    @SerializedName("y")
    public String y;

    public String name;
}
