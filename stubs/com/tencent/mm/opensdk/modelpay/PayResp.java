// Part of the WeChat OpenSDK stand-in (no WeChat app on this machine): answer to a WeChat Pay request.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String returnKey;
    public String extData;

    public PayResp() {
        super(PayReq.TYPE);
    }
}
