/*
 * Contract shared by the facade and the Glide implementation: pausing and resuming per context or
 * fragment, clearing memory and disk caches, setting up caches, loading requests, and handling
 * system memory callbacks.
 */
package com.nj.baijiayun.imageloader.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.MemoryCategory;
import com.nj.baijiayun.imageloader.config.ImageRequest2;

public interface ImageLoader {
    void pauseRequests(Context context);

    void resumeRequests(Context context);

    void pauseRequests(Fragment fragment);

    void clearMemory();

    void resumeRequests(Fragment fragment);

    void clearDiskCache();

    /**
     * In GlideImageLoader, size is in megabytes and external selects the external-preferred disk
     * cache.
     */
    void initCache(Context context, String name, int size, MemoryCategory memoryCategory, boolean external);

    void load(ImageRequest2 request);

    void onLowMemory();

    void trimMemory(int level);
}
