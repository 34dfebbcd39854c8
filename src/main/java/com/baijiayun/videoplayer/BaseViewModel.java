/*
 * Keeps the playback SDK context passed to the constructor, exposed by getContext(), and one
 * disposables container per instance that dispose() acts on.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.playback.context.LPSDKContext;

public class BaseViewModel {
    public LPSDKContext context;
    public io.reactivex.disposables.b disposables = new io.reactivex.disposables.b();

    public BaseViewModel(LPSDKContext context) {
        this.context = context;
    }

    public final LPSDKContext getContext() {
        return context;
    }

    public void dispose() {
        disposables.e();
    }
}
