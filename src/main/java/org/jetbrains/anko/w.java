/*
 * Holds one Handler bound to the main looper, created when the class loads, and returns it from
 * the accessor on the single shared instance.
 */
package org.jetbrains.anko;

import android.os.Handler;
import android.os.Looper;

public final class w {
    public static final w b = new w();

    @org.jetbrains.annotations.k
    public static final Handler a = new Handler(Looper.getMainLooper());

    @org.jetbrains.annotations.k
    public final Handler a() {
        return a;
    }
}
