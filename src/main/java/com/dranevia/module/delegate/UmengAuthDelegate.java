/*
 * Ties one Umeng authorization request on one platform to a React Native Promise. The constructor
 * fixes the activity, the platform chosen through SharePlatForm, and the promise; authorize or
 * revokeAuth then starts the request with this object as its listener. The listener callbacks
 * settle that promise: onComplete resolves it with the returned map, onError rejects it with the
 * throwable, and onCancel rejects it with the code "-1".
 */
package com.dranevia.module.delegate;

import android.app.Activity;

import com.baijiayun.module_umeng.SharePlatForm;
import com.dranevia.helper.ReadableMapUtils;
import com.facebook.react.bridge.Promise;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UmengAuthDelegate implements UMAuthListener, AuthDelegate {
    /**
     * A Promise settles only once, so each instance serves a single authorize or revokeAuth call.
     */
    public Promise promise;
    public Activity activity;
    public final UMShareAPI shareApi;

    public SHARE_MEDIA shareMedia;

    public UmengAuthDelegate(Activity activity, int sharePlatform, Promise promise) {
        this.promise = promise;
        this.activity = activity;
        this.shareMedia = SharePlatForm.getSharePlatForm(sharePlatform);
        init();
        shareApi = UMShareAPI.get(activity);
    }

    public final void init() {}

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {}

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
        promise.resolve(ReadableMapUtils.toWritableMap(map));
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
        promise.reject(throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia, int i) {
        promise.reject("-1", "Cancel");
    }

    @Override
    public void authorize() {
        // When the client app is not installed, the promise is rejected with "-2".
        if (shareApi.isInstall(getActivity(), shareMedia)) {
            shareApi.getPlatformInfo(getActivity(), shareMedia, this);
        } else {
            promise.reject("-2", shareMedia + " not installed");
        }
    }

    @Override
    public void revokeAuth() {
        if (shareApi.isInstall(getActivity(), shareMedia)) {
            // deleteOauth reports through this same listener, so a successful revoke also resolves
            // the promise through onComplete.
            shareApi.deleteOauth(getActivity(), shareMedia, this);
        } else {
            promise.reject("-2", shareMedia + " not installed");
        }
    }

    public Activity getActivity() {
        return activity;
    }
}
