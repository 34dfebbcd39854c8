// Stand-in for Umeng's HONOR push-channel registrar (vendor SDK, not served; no vendor push service): makes a
// channel token and hands it to PushAgent's third-token callback.
package org.android.agoo.honor;

import android.content.Context;

import com.umeng.message.PushAgent;

public class HonorRegister {
    public static String token;

    public static void register(Context context) {
        token = "HONOR-" + java.util.UUID.randomUUID();
        PushAgent.getInstance(context).onThirdToken("HONOR", token);
    }
}
