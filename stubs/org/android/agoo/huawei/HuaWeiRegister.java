// Stand-in for Umeng's HUAWEI push-channel registrar (vendor SDK, not served; no vendor push service): makes a
// channel token and hands it to PushAgent's third-token callback.
package org.android.agoo.huawei;

import android.content.Context;

import com.umeng.message.PushAgent;

public class HuaWeiRegister {
    public static String token;

    public static void register(Context context) {
        token = "HUAWEI-" + java.util.UUID.randomUUID();
        PushAgent.getInstance(context).onThirdToken("HUAWEI", token);
    }
}
