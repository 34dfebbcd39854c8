// Stand-in for kk.taurus playerbase's PlayerLibrary (not served): holds the application context.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
