/*
 * Static entry point and forwarding facade. newBuilder and newFragmentBuilder start an
 * ImageRequest2.Builder bound to a context or a fragment. The createXxxDiskCache chain fills in
 * defaults and passes them to ImageLoaderConfig.init. Each instance method passes its call
 * unchanged to the loader held by ImageLoaderConfig and keeps no state of its own.
 */
package com.nj.baijiayun.imageloader.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.MemoryCategory;
import com.nj.baijiayun.imageloader.config.ImageLoaderConfig;
import com.nj.baijiayun.imageloader.config.ImageRequest2;

public class ImageManager implements ImageLoader {

    public static final String DISK_CACHE_NAME = "image_manager_disk_cache";
    /**
     * Size in megabytes, the unit that initCache converts to bytes.
     */
    public static final int DEFAULT_CACHE_SIZE_MB = 250;

    /**
     * Creates a new request builder for the given context.
     *
     * @param context Activity context
     */
    public static ImageRequest2.Builder newBuilder(Context context) {
        return new ImageRequest2.Builder(context);
    }


    /**
     * Creates a new request builder for the given fragment.
     *
     * @param fragment Fragment
     */
    public static ImageRequest2.Builder newFragmentBuilder(Fragment fragment) {
        return new ImageRequest2.Builder(fragment);
    }

    public static ImageLoaderConfig getConfig() {
        return ImageLoaderConfig.getInstance();
    }

    public static ImageLoader getImageLoader() {
        // The loader is read from the config singleton on each call, so every forwarding method
        // uses whatever loader the config holds at that moment.
        return ImageLoaderConfig.getInstance().getLoader();
    }


    public static ImageLoaderConfig createDefaultDiskCache(Context context) {
        // Each create method fills one more default and calls the next.
        // createDefaultDiskCache(ctx) ends as init(ctx, "image_manager_disk_cache", 250,
        // MemoryCategory.NORMAL, true).
        return createNamedDiskCache(context, DISK_CACHE_NAME);
    }


    public static ImageLoaderConfig createNamedDiskCache(Context context, String name) {

        return createSizedDiskCache(context, name, DEFAULT_CACHE_SIZE_MB);
    }

    public static ImageLoaderConfig createSizedDiskCache(Context context, String name, int size) {
        return createDiskCache(context, name, size, MemoryCategory.NORMAL);
    }

    public static ImageLoaderConfig createDiskCache(Context context, String name, int size, MemoryCategory memoryCategory) {
        // On this path the external flag is always true; none of these overloads passes false.
        return ImageLoaderConfig.init(context, name, size, memoryCategory, true);
    }

    @Override
    public void pauseRequests(Context context) {
        getImageLoader().pauseRequests(context);
    }

    @Override
    public void resumeRequests(Context context) {
        getImageLoader().resumeRequests(context);
    }

    @Override
    public void pauseRequests(Fragment fragment) {
        getImageLoader().pauseRequests(fragment);
    }

    @Override
    public void clearMemory() {

        getImageLoader().clearMemory();

    }

    @Override
    public void resumeRequests(Fragment fragment) {
        getImageLoader().resumeRequests(fragment);
    }

    @Override
    public void clearDiskCache() {

        getImageLoader().clearDiskCache();

    }

    @Override
    public void initCache(Context context, String name, int size, MemoryCategory memoryCategory, boolean external) {
        getImageLoader().initCache(context, name, size, memoryCategory, external);
    }

    @Override
    public void load(ImageRequest2 request) {
        getImageLoader().load(request);
    }

    @Override
    public void onLowMemory() {
        getImageLoader().onLowMemory();
    }

    @Override
    public void trimMemory(int level) {
        getImageLoader().trimMemory(level);
    }
}
