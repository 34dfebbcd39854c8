// Stand-in for React Native's ReactApplicationContext (no JavaScript engine): the React context over the
// application.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
