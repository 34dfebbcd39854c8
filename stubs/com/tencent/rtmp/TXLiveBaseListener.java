// Stand-in for the Tencent LiteAV SDK: listener of the SDK's licence.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {}
}
