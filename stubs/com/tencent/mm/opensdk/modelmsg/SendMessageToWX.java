// Part of the WeChat OpenSDK stand-in (no WeChat app on this machine): answer to a share.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendMessageToWX {
    public static final int TYPE = 2;

    public static class Resp extends BaseResp {
        public Resp() {
            super(TYPE);
        }
    }
}
