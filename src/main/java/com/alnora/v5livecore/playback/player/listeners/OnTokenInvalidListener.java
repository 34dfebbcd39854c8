/*
 * The implementer fetches a token for a video id and returns it through the nested callback, which
 * has only a success method.
 */
package com.alnora.v5livecore.playback.player.listeners;

/**
 * token过期监听
 * */
public interface OnTokenInvalidListener {

    void requestToken(long videoId, OnTokenFetchedListener onTokenFetchedListener);

    interface OnTokenFetchedListener {
        void onTokenFetchSuccess(String token);
    }
}
