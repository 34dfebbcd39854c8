// Stand-in for React Native's ViewManager (no JavaScript engine, no UIManager): createView and
// updateProperties do what the UIManager does for JavaScript — make the view with its tag as id, add its
// event emitters, and hand each prop to its @ReactProp setter (a missing value gives the default).
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    protected void onAfterUpdateTransaction(T view) {
    }

    public void onDropViewInstance(T view) {
    }

    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }

    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public T createView(int reactTag, ThemedReactContext reactContext, ReadableMap props) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        addEventEmitters(reactContext, view);
        if (props != null) updateProperties(view, props);
        return view;
    }

    public void updateProperties(T view, ReadableMap props) {
        for (Method m : getClass().getMethods()) {
            ReactProp prop = m.getAnnotation(ReactProp.class);
            if (prop == null || !props.hasKey(prop.name())) continue;
            Object v = props.toHashMap().get(prop.name());
            Class<?> type = m.getParameterTypes()[1];
            if (type == int.class) v = v == null ? prop.defaultInt() : ((Number) v).intValue();
            else if (type == boolean.class && v == null) v = prop.defaultBoolean();
            try {
                m.invoke(this, view, v);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        onAfterUpdateTransaction(view);
    }
}
