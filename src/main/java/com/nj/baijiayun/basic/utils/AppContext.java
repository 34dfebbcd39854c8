/*
 * Returns the application context stored in ContextHolder, or null before then.
 */
package com.nj.baijiayun.basic.utils;

import android.content.Context;

public final class AppContext {
    public static Context get() {
        return ContextHolder.getContext();
    }
}
