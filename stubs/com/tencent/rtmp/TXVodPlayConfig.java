// Stand-in for the Tencent LiteAV SDK's VOD player settings: how often (ms) progress is reported.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public int progressInterval = 500;

    public void setProgressInterval(int ms) { progressInterval = ms; }
}
