/*
 * Helpers that find the stream data of a VideoItem for a VideoDefinition. isDefinitionAvailable
 * checks that the matching playInfo entry exists, and getCdnInfo returns that entry's first CDN.
 * getCdnInfo performs no null or length checks, so it needs the entry to exist and its cdnList to
 * be non-empty.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.bean.CDNInfo;
import com.baijiayun.videoplayer.bean.VideoItem;

public class VideoInfoUtils {

    public static CDNInfo getCdnInfo(VideoItem item, VideoDefinition videoDefinition) {
        CDNInfo cdnInfo;
        // SD reads low and SHD reads superHD. HD and any other definition fall back to high.
        switch (videoDefinition) {
            case SD:
                cdnInfo = item.playInfo.low.cdnList[0];
                break;
            case SHD:
                cdnInfo = item.playInfo.superHD.cdnList[0];
                break;
            case _720P:
                cdnInfo = item.playInfo._720p.cdnList[0];
                break;
            case _1080P:
                cdnInfo = item.playInfo._1080p.cdnList[0];
                break;
            case Audio:
                cdnInfo = item.playInfo.audio.cdnList[0];
                break;
            case HD:
            default:
                cdnInfo = item.playInfo.high.cdnList[0];
                break;
        }
        return cdnInfo;
    }

    public static boolean isDefinitionAvailable(VideoItem item, VideoDefinition videoDefinition) {
        if (item.playInfo == null) {
            return false;
        }
        // Here, unlike getCdnInfo, an unknown definition reports unavailable instead of falling
        // back to high. A present entry does not guarantee a non-empty cdnList.
        switch (videoDefinition) {
            case SD:
                if (item.playInfo.low == null) {
                    return false;
                }
                break;
            case SHD:
                if (item.playInfo.superHD == null) {
                    return false;
                }
                break;
            case _720P:
                if (item.playInfo._720p == null) {
                    return false;
                }
                break;
            case _1080P:
                if (item.playInfo._1080p == null) {
                    return false;
                }
                break;
            case Audio:
                if (item.playInfo.audio == null) {
                    return false;
                }
                break;
            case HD:
                if (item.playInfo.high == null) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
