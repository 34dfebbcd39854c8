/*
 * Process-wide singleton that stores only the cache folder name; getCacheDir resolves that name
 * against the context's cache directory each time it is called, so a later setCacheDir takes
 * effect immediately.
 */
package com.nj.baijiayun.imageloader.cache;

import android.content.Context;

import java.io.File;

/**
 * Where the image disk cache lives: a named folder under the app's cache directory.
 */
public final class ImageCacheManager {
    private static ImageCacheManager instance;
    private final Context context;
    private String cacheDir;

    private ImageCacheManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity; falls
        // back to the given context when no application context is available.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ImageCacheManager getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) instance = new ImageCacheManager(context);
        return instance;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public File getCacheDir() {
        // With no name set, the result is the cache directory itself.
        return new File(context.getCacheDir(), cacheDir == null ? "" : cacheDir);
    }
}
