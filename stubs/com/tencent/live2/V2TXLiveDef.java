// Stand-in for the Tencent LiteAV SDK's V2TXLive definitions: player statistics (none without media).
package com.tencent.live2;

public class V2TXLiveDef {
    public static class V2TXLivePlayerStatistics {
    }
}
