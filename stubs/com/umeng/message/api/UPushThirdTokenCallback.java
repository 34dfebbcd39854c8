// Stand-in for Umeng push's vendor-channel token callback (vendor SDK, not served).
package com.umeng.message.api;

public interface UPushThirdTokenCallback {
    void onToken(String pushType, String token);
}
