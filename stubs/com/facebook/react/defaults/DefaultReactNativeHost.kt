// Stand-in for React Native's DefaultReactNativeHost (no JavaScript engine): the architecture and engine
// switches are only settings here, as there is no engine to choose.
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactNativeHost

abstract class DefaultReactNativeHost protected constructor(application: Application) :
    ReactNativeHost(application) {
    protected open val isNewArchEnabled: Boolean
        get() = false
    protected open val isHermesEnabled: Boolean
        get() = true
}
