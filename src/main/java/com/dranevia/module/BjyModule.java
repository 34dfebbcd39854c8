/*
 * Bridges one JS call to the Baijiayun playback room. enterPlaybackRoom parses a JSON BjyBean and,
 * if the bean names a private domain, points the SDK at it. It then starts VideoPBRoomActivity
 * with the room, video, token and course ids as intent extras.
 */
package com.dranevia.module;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.LiveSDK;
import com.dranevia.helper.GsonHelper;
import com.dranevia.module.bean.BjyBean;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Baijiayun rooms from JS: enterPlaybackRoom(json of BjyBean) opens the vendor playback room
 * (VideoPBRoomActivity, which reports study time) under the bean's private domain.
 */
public class BjyModule extends ReactContextBaseJavaModule {
    public BjyModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "BjyModule";
    }

    @ReactMethod
    public void enterPlaybackRoom(String json) {
        Activity activity = getCurrentActivity();
        BjyBean bean = GsonHelper.getGson().fromJson(json, BjyBean.class);
        // Returns silently when no activity is in front or the JSON parses to null, so JS gets no
        // error in either case.
        if (activity == null || bean == null) return;
        // This is a static SDK field, so the prefix stays in force for later rooms until another
        // bean supplies a different one.
        if (bean.getPrivateDomain() != null) LiveSDK.customEnvironmentPrefix = bean.getPrivateDomain();
        // Null course or period ids are sent as 0.
        Intent intent = new Intent(activity, VideoPBRoomActivity.class)
                .putExtra("roomId", bean.getRoomId())
                .putExtra("videoId", bean.getVideoId())
                .putExtra("token", bean.getToken())
                .putExtra("courseId", bean.getCourseId() == null ? 0 : bean.getCourseId())
                .putExtra("coursePeriodsId", bean.getCoursePeriodsId() == null ? 0 : bean.getCoursePeriodsId());
        activity.startActivity(intent);
    }
}
