// Stand-in for Umeng push's connection-state listener (vendor SDK, not served).
package com.umeng.message.api;

public interface UPushConnectStateListener {
    void onConnectStateChanged(boolean connected);
}
