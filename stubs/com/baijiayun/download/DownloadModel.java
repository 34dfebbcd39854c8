// Stand-in for the BJY player SDK's DownloadModel (vendor SDK, not served): what a download task is for.
package com.baijiayun.download;

import com.baijiayun.constant.VideoDefinition;

import java.util.List;

public class DownloadModel {
    public String extraInfo;
    public String videoId;
    public long roomId;
    public long sessionId;
    public String groupId;
    public String targetFolder;
    public List<VideoDefinition> definitions;
}
