/*
 * Returns the application context stored in ContextHolder, or null before it is set.
 */
package com.nj.baijiayun.basic.provider;

import android.content.Context;

import com.nj.baijiayun.basic.utils.ContextHolder;

public final class InitContextProvider {
    public static Context getContext() {
        return ContextHolder.getContext();
    }
}
