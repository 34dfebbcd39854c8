// Stand-in for React Native's ReactHost (no JavaScript engine): reaches the current React context.
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactHost {
    ReactContext getCurrentReactContext();
}
