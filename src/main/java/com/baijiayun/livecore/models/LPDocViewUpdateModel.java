/*
 * Gson-mapped document view update: an action, a next action, a document id, and the element
 * layouts listed under "all".
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPDocViewUpdateModel extends LPDataModel {

    @SerializedName("action")
    public String action;
    @SerializedName("next_action")
    public String nextAction;
    @SerializedName("id")
    public String docId;// 文档id
    @SerializedName("all")
    public List<LPDocViewElementModel> all;

    /**
     * These two fields have no explicit JSON key, so Gson matches them by field name.
     */
    public String userId;
    public boolean isFromCache;

}
