// Part of the WeChat OpenSDK stand-in (no WeChat app on this machine): WeChat's answer to a request.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
    private final int type;

    public BaseResp() {
        this(0);
    }

    protected BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
