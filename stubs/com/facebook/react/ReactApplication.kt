// Stand-in for React Native's ReactApplication (no JavaScript engine): the Application gives out its hosts.
package com.facebook.react

interface ReactApplication {
    val reactNativeHost: ReactNativeHost
    val reactHost: ReactHost?
}
