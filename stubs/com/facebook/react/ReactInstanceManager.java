// Stand-in for React Native's ReactInstanceManager (no JavaScript engine): builds the React context from
// the packages (native modules made and initialized, view managers kept), follows the host activity,
// and tells its listeners when the context is up.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private final List<NativeModule> modules = new ArrayList<>();
    private final List<ViewManager> viewManagers = new ArrayList<>();
    private ReactApplicationContext context;
    private Activity resumedActivity;
    private boolean started;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public ReactContext getCurrentReactContext() {
        return context;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public boolean hasStartedCreatingInitialContext() {
        return started;
    }

    /** Runs at once on the calling thread: there is no JavaScript thread to wait for. Only the first context. */
    public void createReactContextInBackground() {
        if (started) throw new IllegalStateException("a reload takes recreateReactContextInBackground");
        started = true;
        buildContext();
    }

    /** A reload: the old context's modules are torn down and a new context is built. */
    public void recreateReactContextInBackground() {
        destroy();
        buildContext();
    }

    private void buildContext() {
        ReactApplicationContext c = new ReactApplicationContext(application);
        modules.clear();
        viewManagers.clear();
        for (ReactPackage p : packages) {
            modules.addAll(p.createNativeModules(c));
            viewManagers.addAll(p.createViewManagers(c));
        }
        c.initializeWithModules(modules);
        for (NativeModule m : modules) m.initialize();
        if (resumedActivity != null) c.onHostResume(resumedActivity);
        context = c;
        for (ReactInstanceEventListener l : new ArrayList<>(listeners)) l.onReactContextInitialized(c);
    }

    public ViewManager createViewManager(String name) {
        for (ViewManager m : viewManagers) if (m.getName().equals(name)) return m;
        return null;
    }

    public void onHostResume(Activity activity) {
        resumedActivity = activity;
        if (context != null) context.onHostResume(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (activity != resumedActivity) return;
        resumedActivity = null;
        if (context != null) context.onHostDestroy();
    }

    public void destroy() {
        for (NativeModule m : modules) m.onCatalystInstanceDestroy();
        modules.clear();
        viewManagers.clear();
        context = null;
    }
}
