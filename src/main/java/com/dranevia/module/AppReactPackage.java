/*
 * Registers the app's native pieces with React Native. createViewManagers supplies three view
 * managers for native UI components, and createNativeModules supplies seven modules that
 * JavaScript can call, each built with the same application context. createJSModules declares no
 * JavaScript modules.
 */
package com.dranevia.module;

import com.dranevia.manager.BannerManager;
import com.dranevia.manager.RefreshManager;
import com.dranevia.view.BjyVideoView;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.daldenix.net.school.module.AppV5LiveModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppReactPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new BjyVideoView(reactContext));
        viewManagers.add(new BannerManager());
        viewManagers.add(new RefreshManager());
        return viewManagers;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so items can't be added to it later, unlike the
        // ArrayList returned for the view managers.
        return Arrays.<NativeModule>asList(
                new WeChatModule(reactContext),
                new AppActionModule(reactContext),
                new AppInfoModule(reactContext),
                new AliPayModule(reactContext),
                new OrientationModule(reactContext),
                new BjyModule(reactContext),
                new AppV5LiveModule(reactContext)
        );
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }
}
