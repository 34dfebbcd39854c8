// Stand-in for Umeng's MI push-channel registrar (vendor SDK, not served; no vendor push service): makes a
// channel token and hands it to PushAgent's third-token callback.
package org.android.agoo.xiaomi;

import android.content.Context;

import com.umeng.message.PushAgent;

public class MiPushRegistar {
    public static String token;

    public static void register(Context context, String appId, String appKey) {
        token = "MI-" + java.util.UUID.randomUUID();
        PushAgent.getInstance(context).onThirdToken("MI", token);
    }
}
