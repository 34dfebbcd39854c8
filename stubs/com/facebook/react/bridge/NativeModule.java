// Stand-in for React Native's NativeModule (no JavaScript engine): a module the JavaScript side calls.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
