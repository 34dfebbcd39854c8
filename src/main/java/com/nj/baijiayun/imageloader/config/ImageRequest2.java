/*
 * Captures every option of one image load in a Builder and hands a fixed set of values to the
 * shared loader. The builder gathers options through chained calls and converts dp sizes to pixels
 * as they are set. Each into method stores the target, copies the builder fields into a new
 * request through the static getters, and dispatches it to the loader held by ImageLoaderConfig.
 * Apart from setListener and the context fallback in getContext, nothing in this class changes a
 * request after construction. Pixel conversion reads the display density from the shared config's
 * context, so that config must be initialized before size or fixedSize is called.
 */
package com.nj.baijiayun.imageloader.config;

import android.content.Context;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.nj.baijiayun.imageloader.listener.ImageLoadListener;
import com.nj.baijiayun.imageloader.target.BitmapTarget;
import com.nj.baijiayun.imageloader.target.DrawableTarget;
import com.nj.baijiayun.imageloader.target.GifTarget;
import com.nj.baijiayun.imageloader.transform.RoundedCornersTransformation;

import java.io.File;

/**
 * 加载配置
 */
public class ImageRequest2 {
  public int errorRes;
  // Transition
  public int crossFadeDuration;
  public int overrideWidth;
  public int overrideHeight;
  /**
   * Defaults to 1 through the builder when sampleSize is never called.
   */
  public int sampleSize;
  public boolean skipDiskCache;
  public boolean skipMemoryCache;
  public ImageLoadListener listener;
  /**
   * Holds an ImageView, BitmapTarget, DrawableTarget or GifTarget, depending on which into method
   * built the request.
   */
  public Object target;
  public int width;
  public int height;
  /**
   * One of the ScaleMode values, or 0 when none of centerInside, centerCropMode or fixedSize was
   * called.
   */
  public int sizeMode;
  /**
   * A size in pixels, filled only in FIT_XY mode; in every other mode it stays 0.
   */
  public int sizeValue;
  /**
   * True when the url set on the builder ended in "gif".
   */
  public boolean isGif;
  public File diskCacheFile;
  public int loadingRes;
  public Context context;
  /**
   * Null when the builder was created from a Context; context is null in the opposite case.
   */
  public Fragment fragment;
  public String url;
  public boolean asBitmap;
  public int borderWidth;
  public Animation animation;
  /**
   * 1 for a cross-fade, 2 for an Animation, 3 for a property animator, and 0 when no transition
   * was chosen.
   */
  public int transitionType;
  public ViewPropertyTransition.Animator transitionFactory;
  public boolean blurEnabled;
  public int blurRadius;
  /**
   * Independent of sizeMode: centerCrop(boolean) sets this flag, while centerCropMode sets
   * sizeMode to CENTER_CROP.
   */
  public boolean centerCrop;
  public RoundedCornersTransformation.CornerType cornerType;
  public float scale;

  public void setListener(ImageLoadListener listener) {
    this.listener = listener;
  }

  /**
   * Every load goes through the loader on the shared config, which creates a Glide loader on first
   * use if none was assigned.
   */
  public final void dispatchLoad() {
    ImageLoaderConfig.getInstance().getLoader().load(this);
  }

  public static void dispatchLoadRequest(ImageRequest2 request) {
    request.dispatchLoad();
  }

  public Animation getAnimation() {
    return animation;
  }

  public int getCrossFadeDuration() {
    return crossFadeDuration;
  }

  public int getTransitionType() {
    return transitionType;
  }

  public ViewPropertyTransition.Animator getTransitionFactory() {
    return transitionFactory;
  }

  public boolean isSkipMemoryCache() {
    return skipMemoryCache;
  }

  public int getBlurRadius() {
    return blurRadius;
  }

  /**
   * A request built from a Fragment has no context, so this falls back to the one given to
   * ImageLoaderConfig.init and keeps it in the field; it stays null if init never supplied one.
   */
  public Context getContext() {
    if (context == null) {
      context = ImageLoaderConfig.getInstance().getContext();
    }
    return context;
  }

  public boolean isAsBitmap() {
    return asBitmap;
  }

  public boolean isGif() {
    return isGif;
  }

  public boolean isBlurEnabled() {
    return blurEnabled;
  }

  public boolean isCenterCrop() {
    return centerCrop;
  }

  /**
   * A null corner type is reported as ALL, so callers that never chose corners get all four
   * rounded.
   */
  public RoundedCornersTransformation.CornerType getCornerType() {
    if (cornerType == null) {
      return RoundedCornersTransformation.CornerType.ALL;
    }
    return cornerType;
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  /**
   * Builder values are read at construction time, so setter calls made on the builder afterwards
   * do not reach a request that was already dispatched.
   */
  public ImageRequest2(Builder builder) {
    this.url = builder.getUrl(builder);
    this.scale = Builder.getScale(builder);
    this.diskCacheFile = Builder.getDiskCacheFile(builder);
    this.errorRes = Builder.getErrorRes(builder);
    this.target = Builder.getTarget(builder);
    this.width = Builder.getWidth(builder);
    this.height = Builder.getHeight(builder);
    this.sizeMode = Builder.getSizeMode(builder);
    // sizeValue is kept only in FIT_XY mode. For example, fixedSize(40) followed by centerInside()
    // switches the mode to FIT_CENTER, and the converted size is dropped here.
    if (sizeMode == ScaleMode.FIT_XY) {
      this.sizeValue = Builder.getSizeValue(builder);
    }
    this.sampleSize = Builder.getSampleSize(builder);
    this.crossFadeDuration = Builder.getCrossFadeDuration(builder);
    this.transitionType = Builder.getTransitionType(builder);
    this.transitionFactory = Builder.getTransitionFactory(builder);
    this.animation = Builder.getAnimation(builder);
    this.overrideHeight = Builder.getOverrideHeight(builder);
    this.overrideWidth = Builder.getOverrideWidth(builder);
    this.skipDiskCache = Builder.isSkipDiskCache(builder);
    this.skipMemoryCache = Builder.isSkipMemoryCache(builder);
    this.listener = Builder.getListener(builder);
    this.isGif = Builder.isGif(builder);
    this.loadingRes = Builder.getLoadingRes(builder);
    this.context = Builder.getContext(builder);
    this.fragment = Builder.getFragment(builder);
    this.asBitmap = Builder.isAsBitmap(builder);
    this.centerCrop = Builder.isCenterCrop(builder);
    this.borderWidth = Builder.getBorderWidth(builder);
    this.blurRadius = Builder.getBlurRadius(builder);
    this.blurEnabled = Builder.isBlurEnabled(builder);
    this.cornerType = Builder.getCornerType(builder);
  }

  public int getOverrideWidth() {
    return overrideWidth;
  }

  public int getOverrideHeight() {
    return overrideHeight;
  }

  public int getSizeValue() {
    return sizeValue;
  }

  public int getErrorRes() {
    return errorRes;
  }

  public int getSampleSize() {
    return sampleSize;
  }

  public int getSizeMode() {
    return sizeMode;
  }

  public Object getTarget() {
    return target;
  }

  public float getScale() {
    return scale;
  }

  public String getUrl() {
    return url;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public boolean isSkipDiskCache() {
    return skipDiskCache;
  }

  public int getLoadingRes() {
    return loadingRes;
  }

  public File getDiskCacheFile() {
    return diskCacheFile;
  }

  public Fragment getFragment() {
    return fragment;
  }

  public ImageLoadListener getListener() {
    return listener;
  }

  /**
   * Created from either a Context or a Fragment, and the other one stays null; the chain ends with
   * one of the into methods, which builds and dispatches the request.
   */
  public static class Builder {
    public int crossFadeDuration;
    public int transitionType;
    public String url;
    public float scale;
    public File diskCacheFile;
    public int errorRes;
    public Object target;
    public int width;
    public int height;
    public int sizeMode;
    public int sizeValue;
    public boolean isGif = false;
    public int sampleSize = 1;
    public int overrideWidth;
    public int overrideHeight;
    public boolean skipDiskCache;
    public boolean skipMemoryCache;
    public int loadingRes;
    public ImageLoadListener listener;
    public Context context;
    public Fragment fragment;
    public boolean asBitmap;
    public int borderWidth;
    public boolean centerCrop;
    public Animation animation;
    public ViewPropertyTransition.Animator transitionFactory;
    public boolean blurEnabled = false;
    public int blurRadius;
    public RoundedCornersTransformation.CornerType cornerType;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder(Fragment fragment) {
      this.fragment = fragment;
    }

    /**
     * crossFade, animate and transition all overwrite transitionType, so only the last one called
     * takes effect, though values from earlier calls remain in their fields.
     */
    public Builder crossFade(int duration) {
      this.transitionType = 1;
      this.crossFadeDuration = duration;
      return this;
    }

    public Builder animate(Animation animation) {
      this.transitionType = 2;
      this.animation = animation;
      return this;
    }

    public Builder transition(ViewPropertyTransition.Animator transitionFactory) {
      this.transitionType = 3;
      this.transitionFactory = transitionFactory;
      return this;
    }

    public Builder skipDiskCache() {
      this.skipDiskCache = true;
      return this;
    }

    /**
     * centerInside, centerCropMode and fixedSize share sizeMode, so the last of them called
     * decides the mode.
     */
    public Builder centerInside() {
      this.sizeMode = ScaleMode.FIT_CENTER;
      return this;
    }

    public Builder skipMemoryCache() {
      this.skipMemoryCache = true;
      return this;
    }

    public Builder centerCropMode() {
      this.sizeMode = ScaleMode.CENTER_CROP;
      return this;
    }

    public Builder borderWidth(int borderWidth) {
      this.borderWidth = borderWidth;
      return this;
    }

    public Builder asBitmap() {
      this.asBitmap = true;
      return this;
    }

    public Builder loadingRes(int loadingRes) {
      this.loadingRes = loadingRes;
      return this;
    }

    /**
     * Ends the chain by storing the target, building the request and dispatching it at once, so
     * every option must be set before this call.
     */
    public void into(ImageView target) {
      this.target = target;
      dispatchLoadRequest(new ImageRequest2(this));
    }

    public void intoBitmapTarget(BitmapTarget target) {
      this.target = target;
      // Logs at error level whether the target is also a Glide Target, then dispatches as the
      // other into methods do.
      Log.e("target--> BitmapTarget", "" + (target instanceof Target));
      dispatchLoadRequest(new ImageRequest2(this));
    }

    public void intoTarget(DrawableTarget target) {
      this.target = target;
      dispatchLoadRequest(new ImageRequest2(this));
    }

    public void intoCustomTarget(GifTarget target) {
      this.target = target;
      dispatchLoadRequest(new ImageRequest2(this));
    }

    public Builder listener(ImageLoadListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder errorRes(int errorRes) {
      this.errorRes = errorRes;
      return this;
    }

    public Builder diskCacheFile(File file) {
      this.diskCacheFile = file;
      return this;
    }

    /**
     * Only a literal "gif" suffix sets the flag, so "a.gif" counts but "a.GIF" does not. Once set,
     * the flag stays true for this builder even if url is called again with another value.
     */
    public Builder url(String url) {
      this.url = url;
      if (url != null && url.endsWith("gif")) {
        this.isGif = true;
      }
      return this;
    }

    /**
     * Sets the radius to 25, so a blurRadius call made before blur is replaced, while one made
     * after it takes effect.
     */
    public Builder blur() {
      blurEnabled = true;
      blurRadius = 25;
      return this;
    }

    /**
     * Arguments are in dp and are stored in pixels; at density 2.0, size(50, 30) stores 100 and
     * 60.
     */
    public Builder size(int width, int height) {
      this.width = dpToPx(width);
      this.height = dpToPx(height);
      return this;
    }

    /**
     * Unlike size and fixedSize, the override dimensions are stored exactly as given, with no dp
     * conversion.
     */
    public Builder overrideWidth(int overrideWidth) {
      this.overrideWidth = overrideWidth;
      return this;
    }

    public Builder overrideHeight(int overrideHeight) {
      this.overrideHeight = overrideHeight;
      return this;
    }

    /**
     * Converts to pixels and switches the mode to FIT_XY; at density 3.0, fixedSize(40) stores
     * 120.
     */
    public Builder fixedSize(int size) {
      this.sizeValue = dpToPx(size);
      this.sizeMode = ScaleMode.FIT_XY;
      return this;
    }

    public Builder sampleSize(int sampleSize) {
      this.sampleSize = sampleSize;
      return this;
    }

    public Builder blurRadius(int blurRadius) {
      this.blurRadius = blurRadius;
      return this;
    }

    public Builder cornerType(RoundedCornersTransformation.CornerType cornerType) {
      this.cornerType = cornerType;
      return this;
    }

    public Builder centerCrop(boolean centerCrop) {
      this.centerCrop = centerCrop;
      return this;
    }

    public Builder scale(float scale) {
      this.scale = scale;
      return this;
    }

    public static String getUrl(Builder builder) {
      return builder.url;
    }

    public static float getScale(Builder builder) {
      return builder.scale;
    }

    public static File getDiskCacheFile(Builder builder) {
      return builder.diskCacheFile;
    }

    public static int getErrorRes(Builder builder) {
      return builder.errorRes;
    }

    public static Object getTarget(Builder builder) {
      return builder.target;
    }

    public static int getWidth(Builder builder) {
      return builder.width;
    }

    public static int getHeight(Builder builder) {
      return builder.height;
    }

    public static int getSizeMode(Builder builder) {
      return builder.sizeMode;
    }

    public static int getSizeValue(Builder builder) {
      return builder.sizeValue;
    }

    public static int getSampleSize(Builder builder) {
      return builder.sampleSize;
    }

    public static int getOverrideWidth(Builder builder) {
      return builder.overrideWidth;
    }

    public static int getOverrideHeight(Builder builder) {
      return builder.overrideHeight;
    }

    public static boolean isSkipDiskCache(Builder builder) {
      return builder.skipDiskCache;
    }

    public static boolean isSkipMemoryCache(Builder builder) {
      return builder.skipMemoryCache;
    }

    public static ImageLoadListener getListener(Builder builder) {
      return builder.listener;
    }

    public static boolean isGif(Builder builder) {
      return builder.isGif;
    }

    public static int getLoadingRes(Builder builder) {
      return builder.loadingRes;
    }

    public static Context getContext(Builder builder) {
      return builder.context;
    }

    public static Fragment getFragment(Builder builder) {
      return builder.fragment;
    }

    public static boolean isAsBitmap(Builder builder) {
      return builder.asBitmap;
    }

    public static int getBorderWidth(Builder builder) {
      return builder.borderWidth;
    }

    public static int getCrossFadeDuration(Builder builder) {
      return builder.crossFadeDuration;
    }

    public static Animation getAnimation(Builder builder) {
      return builder.animation;
    }

    public static ViewPropertyTransition.Animator getTransitionFactory(Builder builder) {
      return builder.transitionFactory;
    }

    public static int getTransitionType(Builder builder) {
      return builder.transitionType;
    }

    public static boolean isBlurEnabled(Builder builder) {
      return builder.blurEnabled;
    }

    public static int getBlurRadius(Builder builder) {
      return builder.blurRadius;
    }

    public static boolean isCenterCrop(Builder builder) {
      return builder.centerCrop;
    }

    public static RoundedCornersTransformation.CornerType getCornerType(Builder builder) {
      return builder.cornerType;
    }


  }

  /**
   * Rounds to the nearest pixel by adding 0.5 before the int cast truncates. For example, 10 dp at
   * density 2.75 gives 27.5 + 0.5 = 28. The density comes from the shared config's context, so
   * this throws when that context is null.
   */
  public static int dpToPx(float dp) {
    float density = ImageLoaderConfig.getInstance().getContext().getResources().getDisplayMetrics().density;
    return (int) (dp * density + 0.5f);
  }
}
