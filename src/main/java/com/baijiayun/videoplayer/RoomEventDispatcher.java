/*
 * Routes room-server signal streams into typed subjects that other view models subscribe to.
 * initSubjects runs from the constructor: it first creates every subject, then subscribes to the
 * broadcast-receive, broadcast-cache, mock-clear-cache, custom-cast and doc-update streams and
 * keeps each subscription in the inherited disposables. The handlers read a key or flag from the
 * JSON data and push parsed values into the matching subject. dispose runs the base teardown and
 * then completes the subjects through disposeSubjects.
 */
package com.baijiayun.videoplayer;

import android.text.TextUtils;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.playback.bean.models.LPDocViewUpdateModel;
import com.baijiayun.playback.bean.models.LPPlayCloudVideoModel;
import com.baijiayun.playback.bean.models.LPSpeakInviteModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.JsonObject;

public class RoomEventDispatcher extends BaseViewModel {
    public io.reactivex.subjects.e<LPMockClearCacheModel> mockClearCacheSubject;
    public io.reactivex.subjects.e<LPResRoomModel> roomInfoSubject;
    public io.reactivex.subjects.e<Boolean> roomConnected;
    public io.reactivex.subjects.e<LPJsonModel> customWebpageSubject;
    public io.reactivex.subjects.e<Void> scrollResetSubject;
    public io.reactivex.subjects.e<Void> clearEventSubject;
    public io.reactivex.subjects.e<Boolean> shareDesktopSubject;
    public io.reactivex.subjects.e<Boolean> playMediaSubject;
    public io.reactivex.subjects.e<LPSpeakInviteModel> speakInviteSubject;
    public io.reactivex.subjects.e<Void> refreshEventSubject;
    public io.reactivex.subjects.e<LPPlayCloudVideoModel> playCloudVideoSubject;
    public io.reactivex.subjects.e<LPDocViewUpdateModel> docViewUpdateSubject;
    public io.reactivex.subjects.e<Float> scrollTopSubject;

    public RoomEventDispatcher(LPSDKContext context) {
        super(context);
        initSubjects();
    }


    public io.reactivex.subjects.e<Float> getScrollTopSubject() {
        return scrollTopSubject;
    }


    public io.reactivex.subjects.e<LPPlayCloudVideoModel> getPlayCloudVideoSubject() {
        return playCloudVideoSubject;
    }

    /**
     * 初始化订阅分发
     */
    @SuppressWarnings("unchecked")
    public void initSubjects() {
        mockClearCacheSubject = io.reactivex.subjects.e.k();
        roomConnected = io.reactivex.subjects.e.k();
        customWebpageSubject = io.reactivex.subjects.e.k();
        scrollResetSubject = io.reactivex.subjects.e.k();
        clearEventSubject = io.reactivex.subjects.e.k();
        shareDesktopSubject = io.reactivex.subjects.e.k();
        playMediaSubject = io.reactivex.subjects.e.k();
        speakInviteSubject = io.reactivex.subjects.e.k();
        refreshEventSubject = io.reactivex.subjects.e.k();
        roomInfoSubject = io.reactivex.subjects.e.k();
        playCloudVideoSubject = io.reactivex.subjects.e.k();
        docViewUpdateSubject = io.reactivex.subjects.e.k();
        // Every subject is created before any subscription below, because the handlers call onNext
        // on these fields as soon as signals arrive.
        scrollTopSubject = io.reactivex.subjects.e.k();
        disposables.c(getContext().getRoomServer().getObservableOfBroadcastReceive().
                subscribe(this::handleBroadcastReceive, Throwable::printStackTrace));

        disposables.c(getContext().getRoomServer().getObservableOfBroadcastCache()
                .subscribe(this::handleBroadcastCache));

        disposables.c(getContext().getRoomServer().getObservableOfMockClearCache()
                .o4()
                .subscribe(this::handleMockClearCache));

        disposables.c(getContext().getRoomServer()
                .getObservableOfCustomCastCache()
                .i4(getContext().getRoomServer().getObservableOfCustomCastReceive())
                .k4(io.reactivex.android.schedulers.b.c())
                .subscribe(this::handleCustomCast));

        disposables.c(getContext().getRoomServer()
                .getObservableOfDocUpdate()
                .k4(io.reactivex.android.schedulers.b.c())
                .subscribe(this::handleDocUpdate));
    }

    @Override
    public void dispose() {
        super.dispose();
        disposeSubjects();
    }

    public final void disposeSubjects() {
        // Subjects are completed only here. dispose calls super.dispose first, so the base
        // teardown runs before any subscriber sees completion.
        mockClearCacheSubject.onComplete();
        roomInfoSubject.onComplete();
        roomConnected.onComplete();
        customWebpageSubject.onComplete();
        scrollResetSubject.onComplete();
        clearEventSubject.onComplete();
        playMediaSubject.onComplete();
        shareDesktopSubject.onComplete();
        speakInviteSubject.onComplete();
        refreshEventSubject.onComplete();
        playCloudVideoSubject.onComplete();
        docViewUpdateSubject.onComplete();
        scrollTopSubject.onComplete();
    }

    private void handleBroadcastReceive(LPJsonModel model) throws Exception {
        // The key is read outside the per-branch try blocks, so data without a usable key throws
        // out of the handler. Inside each branch, parse errors are caught, so a bad value loses
        // only that one event. Example: key share_desktop with value {"sharing":true} emits true
        // on shareDesktopSubject.
        String key = model.data.get("key").getAsString();
        if ("share_desktop".equals(key)) {
            try {
                JsonObject jsonObject = model.data.get("value").getAsJsonObject();
                boolean sharing = jsonObject.get("sharing").getAsBoolean();
                shareDesktopSubject.onNext(sharing);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("play_media".equals(key)) {
            try {
                JsonObject jsonObject = model.data.get("value").getAsJsonObject();
                boolean playing = jsonObject.get("playing").getAsBoolean();
                playMediaSubject.onNext(playing);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("play_cloud_video".equals(key)) {
            try {
                JsonObject jsonObject = model.data.get("value").getAsJsonObject();
                LPPlayCloudVideoModel obj = PBJsonUtils.parseJsonObject(jsonObject, LPPlayCloudVideoModel.class);
                playCloudVideoSubject.onNext(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("doc_view_update".equals(key)) {
            try {
                JsonObject jsonObject = model.data.get("value").getAsJsonObject();
                LPDocViewUpdateModel obj = PBJsonUtils.parseJsonObject(jsonObject, LPDocViewUpdateModel.class);
                docViewUpdateSubject.onNext(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("custom_webpage".equals(key)) {
            // Custom webpage broadcasts are forwarded whole, without parsing the value.
            customWebpageSubject.onNext(model);
        }
    }

    private void handleBroadcastCache(LPJsonModel jsonModel) throws Exception {
        String key = jsonModel.data.get("key").getAsString();
        // From the cache, only play_media and custom_webpage are handled, and other keys are
        // dropped.
        if ("play_media".equals(key)) {
            try {
                // A value that is an empty JSON string ends the handler. An object value makes
                // getAsString throw, which is ignored, so the object is parsed below. Example: a
                // value of "" returns early, while {"playing":false} emits false.
                if (TextUtils.isEmpty(jsonModel.data.get("value").getAsString()))
                    return;
            } catch (Exception ignored) {
            }
            try {
                JsonObject jsonObject = jsonModel.data.get("value").getAsJsonObject();
                boolean playing = jsonObject.get("playing").getAsBoolean();
                playMediaSubject.onNext(playing);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("custom_webpage".equals(key)) {
            customWebpageSubject.onNext(jsonModel);
        }
    }

    private void handleCustomCast(LPJsonModel model) throws Exception {
        customWebpageSubject.onNext(model);
    }

    private void handleMockClearCache(LPMockClearCacheModel model) throws Exception {
        mockClearCacheSubject.onNext(model);
    }

    private void handleDocUpdate(LPJsonModel model) throws Exception {
        // The presence of "first" alone, whatever its value, resets the scroll position to 0.
        if (model.data.get("first") != null) {
            scrollTopSubject.onNext(0f);
        } else {   //刷新之前的scrollTop
            // extra is used only when it is a JSON object. Example: {"extra":{"scroll_top":120.5}}
            // emits 120.5, while {"extra":{}} or a non-object extra emits 0.
            JsonObject extra = model.data.get("extra") != null && model.data.get("extra").isJsonObject()
                    ? model.data.get("extra").getAsJsonObject() : null;
            if (extra != null) {
                scrollTopSubject.onNext(extra.get("scroll_top") != null ? extra.get("scroll_top").getAsFloat() : 0);
            } else {
                scrollTopSubject.onNext(0f);
            }
        }
    }


    public io.reactivex.subjects.e<LPJsonModel> getCustomWebpageSubject() {
        return customWebpageSubject;
    }

    public io.reactivex.subjects.e<LPMockClearCacheModel> getMockClearCacheSubject() {
        return mockClearCacheSubject;
    }
}
