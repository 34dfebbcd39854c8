package com.dranevia;

import com.facebook.react.ReactInstanceManager;

/** The React instance manager MainApplication's host made, for code that sends events to JS. */
public class ReactInstanceHolder {
    private static ReactInstanceManager reactInstanceManager;

    public static void setReactInstanceManager(ReactInstanceManager manager) {
        reactInstanceManager = manager;
    }

    public static ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }
}
