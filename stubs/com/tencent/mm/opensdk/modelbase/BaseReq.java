// Part of the WeChat OpenSDK stand-in (no WeChat app on this machine): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
