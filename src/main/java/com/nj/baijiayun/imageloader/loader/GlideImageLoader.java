/*
 * Glide-backed implementation of the ImageLoader contract. load turns an ImageRequest2 into a
 * Glide RequestBuilder that sets the source and the bitmap or drawable type, and into
 * RequestOptions that set placeholders, size, priority, disk caching, and blur and shape
 * transforms. It then adds a size multiplier and a transition, wraps the request's listener in a
 * Glide RequestListener, and starts the load into an ImageView or a Glide Target. The memory, trim
 * and disk-cache calls reach the Glide singleton through the context held by ImageLoaderConfig.
 * initCache installs a Glide instance with the chosen disk cache and memory category.
 */
package com.nj.baijiayun.imageloader.loader;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.ViewAnimationFactory;
import com.nj.baijiayun.imageloader.config.ImageLoaderConfig;
import com.nj.baijiayun.imageloader.config.ImageRequest2;
import com.nj.baijiayun.imageloader.transform.BlurTransformation;
import com.nj.baijiayun.imageloader.transform.RoundedCornersTransformation;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GlideImageLoader implements ImageLoader {
    
    // Single background thread used for clearing the disk cache
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    @Override
    public void pauseRequests(Context context) {
        // Glide.with returns the RequestManager tied to this context's lifecycle, so only that
        // manager's requests pause.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void pauseRequests(Fragment fragment) {
        Glide.with(fragment).pauseRequests();
    }

    @Override
    public void clearMemory() {
        // The context comes from the config rather than from the caller, so the config must hold a
        // context before this runs; Glide requires clearMemory on the main thread.
        Context context = ImageLoaderConfig.getInstance().getContext();
        Glide.get(context).clearMemory();
    }

    @Override
    public void resumeRequests(Fragment fragment) {
        Glide.with(fragment).resumeRequests();
    }

    @Override
    public void clearDiskCache() {
        // Glide requires disk-cache clearing off the main thread, so the work is queued on the
        // executor; queued clears run one after another.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Context context = ImageLoaderConfig.getInstance().getContext();
                Glide.get(context).clearDiskCache();
            }
        });
    }

    @Override
    public void initCache(Context context, String name, int size, MemoryCategory memoryCategory, boolean external) {
        GlideBuilder builder = new GlideBuilder();

        // Converts megabytes to bytes, e.g. 250 -> 262,144,000.
        long sizeBytes = size * 1024L * 1024L;
        if (external) {
            // The external-preferred factory uses the app's external cache directory when one is
            // available, else the internal one.
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, name, sizeBytes));
        } else {
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, name, sizeBytes));
        }
        // Glide.init installs the builder's configuration as the singleton, so the memory category
        // is set only after it, on that new instance.
        Glide.init(context, builder);
        Glide.get(context).setMemoryCategory(memoryCategory);
    }

    @Override
    public void load(ImageRequest2 request) {
        RequestOptions options = buildRequestOptions(request);
        RequestBuilder requestBuilder = buildRequestBuilder(request);
        // Options go onto the builder before the multiplier, the transition and the target are
        // added.
        requestBuilder.apply(options);

        // A scale of 0 means unset; a sample size of n loads at 1/n of the size.
        float multiplier = (request.getScale() != 0 ? request.getScale() : 1f) / Math.max(1, request.getSampleSize());
        // At exactly 1 the call is skipped and Glide keeps its default. For example, scale 0 with
        // sample size 2 gives 1 / 2 = 0.5, and scale 0.8 with sample size 0 gives 0.8 / max(1, 0)
        // = 0.8.
        if (multiplier != 1f) {
            requestBuilder.sizeMultiplier(multiplier);
        }
        
        applyTransition(request, requestBuilder);

        // With no request listener this stays null, and null is passed to Glide's listener().
        RequestListener listener = null;
        if (request.getListener() != null) {
            listener = new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

                    // The listener is read again when the callback fires, later than when it was
                    // wrapped; false lets Glide go on to its normal error handling.
                    if (request.getListener() == null) return false;

                    // A true result tells Glide the failure was handled, so the target's own
                    // failure callback is skipped.
                    return request.getListener().onError(e);
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    Log.d("TAG", "onLoad-->onResourceReady");

                    if (request.getListener() == null) return false;

                    // The resource is a Bitmap or a Drawable, depending on asBitmap, and is passed
                    // unchecked to the generic listener.
                    return request.getListener().onSuccess(resource);
                }
            };
            // onStart fires synchronously, before into() begins the request.
            request.getListener().onStart();
        }

        // ImageView is tested first. A target that is neither an ImageView nor a Glide Target
        // starts no request, though onStart has already fired.
        if (request.getTarget() instanceof ImageView) requestBuilder.listener(listener).into((ImageView) request.getTarget());
        else if (request.getTarget() instanceof Target) requestBuilder.listener(listener).into((Target) request.getTarget());
    }

    public final RequestBuilder buildRequestBuilder(ImageRequest2 request) {
        // A fragment, when set, wins over the context, so the load follows the fragment's
        // lifecycle.
        RequestManager glideRequests = request.getFragment() != null ? Glide.with(request.getFragment()) : Glide.with(request.getContext());
        // The type chosen here decides what onSuccess receives and whether the drawable
        // cross-fades in applyTransition can apply.
        RequestBuilder typedBuilder = request.isAsBitmap() ? glideRequests.asBitmap() : glideRequests.asDrawable();

        // The disk cache file wins over the URL.
        if (request.getDiskCacheFile() != null) return typedBuilder.load(request.getDiskCacheFile());

        return typedBuilder.load(request.getUrl());
    }

    public final RequestOptions buildRequestOptions(ImageRequest2 request) {
        RequestOptions options = new RequestOptions();

        // A resource id of 0 or below counts as unset and falls back to the config-wide default;
        // the same holds for the error resource.
        int placeholder = request.getLoadingRes();
        options.placeholder(placeholder > 0 ? placeholder : ImageLoaderConfig.getInstance().getPlaceholderRes());

        placeholder = request.getErrorRes();
        options.error(placeholder > 0 ? placeholder : ImageLoaderConfig.getInstance().getErrorRes())
                .skipMemoryCache(request.isSkipMemoryCache());

        // Width and height take precedence over the override sizes. For example, width 200 with
        // height 0 and override 100x100 skips the first branch and overrides to 100x100.
        if (request.getWidth() != 0 && request.getHeight() != 0) {
            options.override(request.getWidth(), request.getHeight());
        } else if (request.getOverrideWidth() > 0 && request.getOverrideHeight() > 0) {
            options.override(request.getOverrideWidth(), request.getOverrideHeight());
        }

        applyPriority(request, options);
        applyDiskCacheStrategy(request, options);
        applyTransformations(request, options);

        return options;
    }

    public final void applyTransition(ImageRequest2 request, RequestBuilder requestBuilder) {
        // The fallback fade is 300 ms; cross-fade enabled makes the placeholder fade out while the
        // image fades in.
        DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        
        // Type 1 applies only to drawables. A bitmap request with type 1 matches neither 3 nor 2,
        // fails the drawable check and ends at dontAnimate.
        if (request.getTransitionType() == 1 && !request.isAsBitmap()) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(request.getCrossFadeDuration()));
        } else if (request.getTransitionType() == 3) {
            requestBuilder.transition(GenericTransitionOptions.with(request.getTransitionFactory()));
        } else if (request.getTransitionType() == 2) {
            requestBuilder.transition(GenericTransitionOptions.with(new ViewAnimationFactory<>(request.getAnimation())));
        } else if (!request.isAsBitmap()) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(transitionOptions));
        } else {
            requestBuilder.dontAnimate();
        }
    }

    public final void applyDiskCacheStrategy(ImageRequest2 request, RequestOptions options) {
        // The builder only offers skipDiskCache; everything else is left to Glide.
        options.diskCacheStrategy(request.isSkipDiskCache() ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC);
    }

    public final void applyPriority(ImageRequest2 request, RequestOptions options) {
        // The builder has no priority setting.
        options.priority(Priority.NORMAL);
    }

    public final void applyTransformations(ImageRequest2 request, RequestOptions options) {
        // The array is sized by countTransformations, so each slot gets filled. Blur, when
        // enabled, takes index 0 and moves the shape transformation to index 1.
        Transformation[] transformations = new Transformation[countTransformations(request)];
        int index = 0;

        // Array order is blur, then the shape transformation last.
        if (request.isBlurEnabled()) {
            transformations[index++] = new BlurTransformation(request.getBlurRadius());
        }

        switch (request.getSizeMode()) {
            case 1:
                // The corner radius is the request's size value, with a margin of 0.
                transformations[index] = new RoundedCornersTransformation(request.getSizeValue(), 0, request.getCornerType());
                break;
            case 2:
                transformations[index] = new CenterInside();
                break;
            case 3:
                transformations[index] = new CenterCrop();
                break;
        }

        options.transform(transformations);
    }

    /**
     * Counts the transformations that will be applied: corner/shape and blur.
     */
    public final int countTransformations(ImageRequest2 request) {
        // The range 1 to 3 must match the switch cases in applyTransformations. A mode counted
        // here but not handled there leaves a null slot, and the reverse overflows the array.
        int count = 0;
        
        if (request.getSizeMode() >= 1 && request.getSizeMode() <= 3)
            count++;
        if (request.isBlurEnabled()) count++;

        return count;
    }

    @Override
    public void onLowMemory() {
        Context context = ImageLoaderConfig.getInstance().getContext();
        Glide.get(context).onLowMemory();
    }

    @Override
    public void trimMemory(final int level) {
        Context context = ImageLoaderConfig.getInstance().getContext();
        // The level is a ComponentCallbacks2 trim level, passed through to Glide unchanged.
        Glide.get(context).onTrimMemory(level);
    }
}
