/*
 * Holds debug options as public mutable fields: a debug type from the nested enum, starting at
 * TYPE_DEBUG_START, plus a link type, trace and log switches, and a tag, URL and port. Nothing
 * here reads or checks these values, so each caller sets the fields it needs.
 */
package com.baijiayun.livecore;

import com.baijiayun.livebase.context.LPConstants;

public class DebugSettings {
    public enum DebugType {
        TYPE_DEBUG_START,
        TYPE_DEBUG_LINK_SWITCH,     // 音视频链路切换
        TYPE_DEBUG_AV_SWITCH,           // 音视频开关
        TYPE_DEBUG_SWITCH_UPLINK,      // 上行切换
        TYPE_DEBUG_SWITCH_DOWNLINK,    // 下行切换
        TYPE_DEBUG_SWITCH_UPLINK_WEBRTC,
        TYPE_DEBUG_SWITCH_DOWNLINK_WEBRTC,
        TYPE_DEBUG_AV_END;

        /**
         * Builds a new array on every call, listing all eight constants in declaration order, so a
         * caller may change the returned array without affecting later calls.
         */
        public static DebugType[] allTypes() {
            return new DebugType[]{
                    TYPE_DEBUG_START,
                    TYPE_DEBUG_LINK_SWITCH,
                    TYPE_DEBUG_AV_SWITCH,
                    TYPE_DEBUG_SWITCH_UPLINK,
                    TYPE_DEBUG_SWITCH_DOWNLINK,
                    TYPE_DEBUG_SWITCH_UPLINK_WEBRTC,
                    TYPE_DEBUG_SWITCH_DOWNLINK_WEBRTC,
                    TYPE_DEBUG_AV_END
            };
        }

    }

    public DebugType debugType = DebugType.TYPE_DEBUG_START;
    public LPConstants.LPLinkType linkType;
    public boolean enableTrace;
    public boolean enableLog;
    public String debugTag;
    public String debugUrl;
    public int debugPort;
}
