package com.dranevia.callback;

/** A yes/no answer. */
public interface BooleanCallback {
    void onResult(boolean result);
}
