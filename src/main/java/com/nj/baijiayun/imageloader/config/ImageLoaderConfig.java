/*
 * Holds image-loading settings in one shared instance and sets up the loader's caches. init fills
 * that instance with the context, cache directory, cache size and memory category, points the
 * cache manager at the same directory, and then has the loader create its caches. ImageRequest2
 * reads the context from here for pixel conversion and as a fallback, so both depend on init
 * having run. The loader is created as a Glide loader on first use, unless one was assigned to the
 * public field beforehand.
 */
package com.nj.baijiayun.imageloader.config;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.nj.baijiayun.imageloader.cache.ImageCacheManager;
import com.nj.baijiayun.imageloader.loader.GlideImageLoader;
import com.nj.baijiayun.imageloader.loader.ImageLoader;

public class ImageLoaderConfig {
  public int placeholderRes;
  public int errorRes;
  public String cacheDir;
  public int cacheSize;
  public Context context;
  public MemoryCategory memoryCategory;

  public static ImageLoaderConfig getInstance() {
    return ImageLoaderConfig.ConfigHolder.getInstance();
  }

  public static ImageLoaderConfig init(Context context, String cacheDir, int cacheSize, MemoryCategory memoryCategory, boolean isDebug) {
    ImageLoaderConfig imageLoaderConfig = getInstance();
    imageLoaderConfig.context = context;
    imageLoaderConfig.cacheSize = cacheSize;
    imageLoaderConfig.cacheDir = cacheDir;
    imageLoaderConfig.memoryCategory = memoryCategory;
    ImageCacheManager.getInstance(context).setCacheDir(cacheDir);
    imageLoaderConfig.getLoader().initCache(context, cacheDir, cacheSize, memoryCategory, isDebug);
    return imageLoaderConfig;
  }

  public ImageLoaderConfig setErrorRes(int errorRes) {
    this.errorRes = errorRes;
    return this;
  }

  public int getCacheSize() {
    return cacheSize;
  }

  public Context getContext() {
    return context;
  }

  public String getCacheDir() {
    return cacheDir;
  }

  /**
   * Assigning this field before the first getLoader call replaces the default Glide loader.
   */
  public ImageLoader loader;

  public int getErrorRes() {
    return errorRes;
  }

  public ImageLoader getLoader() {
    if (loader == null) {
      loader = new GlideImageLoader();
    }
    return loader;
  }

  public MemoryCategory getMemoryCategory() {
    return memoryCategory;
  }

  public int getPlaceholderRes() {
    return placeholderRes;
  }

  public ImageLoaderConfig setPlaceholderRes(int placeholderRes) {
    this.placeholderRes = placeholderRes;
    return this;
  }

  /**
   * The instance is created when this holder class is first used, so every getInstance call
   * returns the same object.
   */
  public static class ConfigHolder {
    public static ImageLoaderConfig instance = new ImageLoaderConfig();

    public static ImageLoaderConfig getInstance() {
      return instance;
    }

  }
}
