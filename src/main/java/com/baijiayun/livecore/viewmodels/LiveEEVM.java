/*
 * Declares branch hall and graphic live operations. The branch hall list and graphic live config
 * are available as snapshots. Their changes and new or deleted graphic live messages come as z
 * values, and data is requested by cursor.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.graphiclive.LPGraphicDeleteMessageModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;

import io.reactivex.z;

import java.util.List;

public interface LiveEEVM {

    List<LPBranchHallListInfo> getBranchHallInfoList();

    void destroy();

    LPGraphicLiveConfigModel getGraphicConfig();

    z<LPGraphicLiveConfigModel> getObservableOfGraphicLiveConfigChange();

    z<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList();

    z<LPGraphicLiveContentModel> getObservableOfGraphicLiveNewMessage();

    z<LPGraphicDeleteMessageModel> getObservableOfGraphicLiveDeleteMessage();

    /**
     * Takes an int cursor named afterCursor and returns a z of LPGraphicLiveDataModel.
     */
    z<LPGraphicLiveDataModel> requestGraphicLiveData(int afterCursor);
}
