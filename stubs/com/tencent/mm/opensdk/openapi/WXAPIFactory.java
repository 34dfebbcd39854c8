// Stand-in for the WeChat OpenSDK (no WeChat app on this machine). It answers as a device without WeChat:
// not installed, API level 0, WeChat can't be opened. sendReq keeps the request in SENT and, as WeChat
// does when it is done, starts the app's <package>.wxapi.WXEntryActivity (WXPayEntryActivity for a payment) with the answer: the user went
// back without confirming (ERR_USER_CANCEL), so nothing is logged in or paid. handleIntent reads that
// answer back and hands it to the handler.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
    public static final List<BaseReq> SENT = new CopyOnWriteArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext());
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null && !appId.isEmpty();
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean openWXApp() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            SENT.add(req);
            // WeChat answers a payment at <package>.wxapi.WXPayEntryActivity, anything else at WXEntryActivity.
            Intent answer = new Intent().setComponent(new ComponentName(context.getPackageName(), context.getPackageName()
                            + (req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity")))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("wx_type", req.getType())
                    .putExtra("wx_errCode", BaseResp.ERR_USER_CANCEL)
                    .putExtra("wx_transaction", req.transaction)
                    .putExtra("wx_state", req instanceof SendAuth.Req ? ((SendAuth.Req) req).state : null);
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("wx_type")) return false;
            int type = intent.getIntExtra("wx_type", 0);
            BaseResp resp;
            if (type == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = intent.getStringExtra("wx_state");
                resp = auth;
            } else if (type == PayReq.TYPE) {
                resp = new PayResp();
            } else if (type == SendMessageToWX.TYPE) {
                resp = new SendMessageToWX.Resp();
            } else {
                resp = new BaseResp();
            }
            resp.errCode = intent.getIntExtra("wx_errCode", BaseResp.ERR_USER_CANCEL);
            resp.errStr = "user cancel";
            resp.transaction = intent.getStringExtra("wx_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
