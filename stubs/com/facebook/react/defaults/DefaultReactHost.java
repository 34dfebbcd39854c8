// Stand-in for React Native's DefaultReactHost (no JavaScript engine): a ReactHost over the
// ReactNativeHost's instance manager.
package com.facebook.react.defaults;

import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;

public class DefaultReactHost {
    public static ReactHost getDefaultReactHost(Context context, ReactNativeHost reactNativeHost) {
        return () -> reactNativeHost.getReactInstanceManager().getCurrentReactContext();
    }
}
