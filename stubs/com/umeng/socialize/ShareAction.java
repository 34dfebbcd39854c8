// Stand-in for Umeng's ShareAction (no share SDK on this machine): share() keeps what was shared, with its
// platform, in SHARED (the stand-in plays the share target) and reports the share as done.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareAction {
    public record Shared(SHARE_MEDIA platform, Object media) {
    }

    public static final List<Shared> SHARED = new CopyOnWriteArrayList<>();
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private Object media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        SHARED.add(new Shared(platform, media));
        if (listener != null) listener.onResult(platform);
    }
}
