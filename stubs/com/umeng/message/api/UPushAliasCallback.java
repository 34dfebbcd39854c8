// Stand-in for Umeng push's alias callback (vendor SDK, not served).
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccessful, String message);
}
