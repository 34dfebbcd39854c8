/*
 * Gson-mapped bonus-points ranking: the ranked entries, the remaining points, and a BonusPointType
 * enum read from "type".
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPBonusPointsRankList extends LPDataModel {

    @SerializedName("rank_list")
    public List<LPBonusPointsRank> rankList;

    @SerializedName("remain_points")
    public long remainPoints;

    @SerializedName("type")
    public LPConstants.BonusPointType type;

    /**
     * One ranked entry; the JSON key "ranking" maps to rank, and the other fields use their Java
     * names.
     */
    public static class LPBonusPointsRank {
        public String name;
        public long points;// 学生获得的积分数
        public String color;

        @SerializedName("ranking")
        public int rank; // 学生的排名
    }
}
