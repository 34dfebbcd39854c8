/*
 * Bridges the WeChat SDK to JavaScript. registerApp builds the module's IWXAPI, which the query
 * methods and sendAuthRequest need; until then they report NOT_REGISTERED. Mini-program launch and
 * pay build their own IWXAPI on each call instead. Every live instance sits in a static list
 * between initialize and onCatalystInstanceDestroy, so handleIntent can pass WeChat's reply intent
 * to each registered api. That api calls back onResp, which turns the reply into a WeChat_Resp
 * device event. Callbacks put an error string or null first and any result second.
 */
package com.dranevia.module;

import android.content.Intent;
import android.text.TextUtils;

import com.dranevia.module.delegate.ShareHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class WeChatModule extends ReactContextBaseJavaModule implements IWXAPIEventHandler {

    /**
     * Shared by every instance: initialize adds and onCatalystInstanceDestroy removes, so only
     * modules whose bridge is alive receive intents.
     */
    private static ArrayList<WeChatModule> modules = new ArrayList<>();
    private static final String NOT_REGISTERED = "registerApp required.";
    private static final String INVOKE_FAILED = "WeChat API invoke returns false.";
    private static final String INVOKE_APP_ID_FAILED = "WeChat appId not exist";
    private static final String INVALID_ARGUMENT = "invalid argument.";

    private static final String LAUNCHER_MINI_PROGRAM_SUCCESS = "跳转成功";

    private static final String LAUNCHER_MINI_PROGRAM_ERROR = "跳转失败";

    private String appId;

    private IWXAPI api = null;

    //分享类
    ShareHelper shareDelegate;

    public WeChatModule(ReactApplicationContext context) {
        super(context);
    }

    public static void handleIntent(Intent intent) {
        for (WeChatModule module : modules) {
            // A module that was never registered (api null) is skipped, so the others still get
            // the answer.
            if (module.api != null) module.api.handleIntent(intent, module);
        }
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace another native module registered under the same
        // name.
        return true;
    }

    @ReactMethod
    public void getApiVersion(Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        // A null error plus the SDK's supported API level as the result.
        callback.invoke(null, api.getWXAppSupportAPI());
    }

    @Override
    public String getName() {
        return "WeChatModule";
    }

    @Override
    public void initialize() {
        super.initialize();
        modules.add(this);
    }

    @ReactMethod
    public void isWXAppInstalled(Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        callback.invoke(null, api.isWXAppInstalled());
    }

    @ReactMethod
    public void isWXAppSupportApi(Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        // Asks for the API level WeChat supports.
        callback.invoke(null, api.getWXAppSupportAPI() > 0);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if (api != null) {
            api = null;
        }
        modules.remove(this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Fields common to every response are set first. The branches below add a type tag and
        // type-specific fields, and a response of any other type is emitted with no type key.
        WritableMap map = Arguments.createMap();
        map.putInt("errCode", baseResp.errCode);
        map.putString("errStr", baseResp.errStr);
        map.putString("openId", baseResp.openId);
        map.putString("transaction", baseResp.transaction);

        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            map.putString("type", "SendAuth.Resp");
            map.putString("code", resp.code);
            map.putString("state", resp.state);
            map.putString("url", resp.url);
            map.putString("lang", resp.lang);
            map.putString("country", resp.country);
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            SendMessageToWX.Resp resp = (SendMessageToWX.Resp) baseResp;
            map.putString("type", "SendMessageToWX.Resp");
        } else if (baseResp instanceof PayResp) {
            PayResp resp = (PayResp) baseResp;
            map.putString("type", "PayReq.Resp");
            map.putString("returnKey", resp.returnKey);
        } else {
            baseResp.getType();
        }
        // JavaScript listeners subscribed to WeChat_Resp receive the map built above.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("WeChat_Resp", map);
    }

    @ReactMethod
    public void openWXApp(Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        callback.invoke(null, api.openWXApp());
    }

    @ReactMethod
    public void openWeChatMiniProgram(String miniProgramId, String path, int type, Callback callback) {

        try {
            if (TextUtils.isEmpty(miniProgramId)) {
                callback.invoke(LAUNCHER_MINI_PROGRAM_ERROR, "参数错误：miniProgramId 是空的");
                return;
            }


            IWXAPI api = WXAPIFactory.createWXAPI(getReactApplicationContext(), "YOUR_WECHAT_APP_ID");

            // Accepted miniprogramType values are 0, 1 and 2, and any other value falls back to 0.
            // For example, type 7 becomes 0, while 2 passes through unchanged.
            Set<Integer> set = new HashSet<>(3);
            set.add(0);
            set.add(1);
            set.add(2);

            int type_index = 0;
            //这是正式版本，2为体验版
            if (!set.contains(type)) {
                type = type_index;
            }

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniProgramId; // 填小程序原始id
            req.path = path; //拉起小程序页面的可带参路径
            req.miniprogramType = type;// 1（开发版）；2（体验版）；0（正式版）

            // A false result from sendReq is reported as INVOKE_FAILED. An exception anywhere in
            // the method reports only the error label, with no detail.
            if (!api.sendReq(req)) {
                callback.invoke(LAUNCHER_MINI_PROGRAM_ERROR, INVOKE_FAILED);
                return;
            }

            callback.invoke(null, LAUNCHER_MINI_PROGRAM_SUCCESS);

        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(LAUNCHER_MINI_PROGRAM_ERROR);

        }
    }

    @ReactMethod
    public void pay(ReadableMap map, Callback callback) {
        PayReq request = new PayReq();
        // Only keys present in the map are copied; absent ones keep PayReq's defaults.
        if (map.hasKey("partnerId")) {
            request.partnerId = map.getString("partnerId");
        }
        if (map.hasKey("prepayId")) {
            request.prepayId = map.getString("prepayId");
        }
        if (map.hasKey("nonceStr")) {
            request.nonceStr = map.getString("nonceStr");
        }
        if (map.hasKey("timeStamp")) {
            request.timeStamp = map.getString("timeStamp");
        }
        if (map.hasKey("sign")) {
            request.sign = map.getString("sign");
        }
        if (map.hasKey("package")) {
            request.packageValue = map.getString("package");
        }
        if (map.hasKey("extData")) {
            request.extData = map.getString("extData");
        }
        if (map.hasKey("appId")) {
            request.appId = map.getString("appId");
        }

        // This api is built from the request's appId for this call only, and the module's api
        // field is left unchanged.
        IWXAPI api = WXAPIFactory.createWXAPI(getReactApplicationContext().getBaseContext(), request.appId, true);
        api.registerApp(request.appId);

        if (TextUtils.isEmpty(request.appId)) {
            callback.invoke(INVOKE_APP_ID_FAILED);
        } else {
            // A null first argument means sendReq accepted the request. The payment outcome
            // arrives later through onResp, as an event of type PayReq.Resp.
            callback.invoke(api.sendReq(request) ? null : INVOKE_FAILED);

        }
    }

    @ReactMethod
    public void registerApp(String appId, Callback callback) {

        // An empty appId falls back to the app's own id; the api and registerApp both use the
        // chosen id.
        this.appId = TextUtils.isEmpty(appId) ? "YOUR_WECHAT_APP_ID" : appId;
        api = WXAPIFactory.createWXAPI(getReactApplicationContext().getBaseContext(), this.appId);
        // Replaces any earlier api, and the callback receives the boolean returned by registerApp.
        callback.invoke(null, api.registerApp(this.appId));
    }

    @ReactMethod
    public void sendAuthRequest(String scope, String state, Callback callback) {
        if (api == null) {
            callback.invoke(NOT_REGISTERED);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        // The true/false result only says the request was sent. The login code and state arrive
        // later through onResp as a SendAuth.Resp event.
        callback.invoke(null, api.sendReq(req));
    }

    @ReactMethod
    public void share(ReadableMap shareInfo, Callback callback) {

        // With no context the method returns without invoking the callback.
        if (getReactApplicationContext() == null)
            return;

        // One ShareHelper is created on first use and reused by later shares. The map is converted
        // to a HashMap, and null is passed as the third argument.
        if (shareDelegate == null) {
            shareDelegate = new ShareHelper();
        }
        shareDelegate.share2(shareInfo.toHashMap(), callback, null);
    }

}
