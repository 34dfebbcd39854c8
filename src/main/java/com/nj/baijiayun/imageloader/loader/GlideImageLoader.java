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
import com.bumptech.glide.load.engine.cache.g;
import com.bumptech.glide.load.engine.cache.h;
import com.bumptech.glide.load.resource.bitmap.k;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.load.resource.bitmap.r;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.nj.baijiayun.imageloader.config.ImageLoaderConfig;
import com.nj.baijiayun.imageloader.config.ImageRequest2;
import com.nj.baijiayun.imageloader.transform.BlurTransformation;
import com.nj.baijiayun.imageloader.transform.CircleCropTransformation;
import com.nj.baijiayun.imageloader.transform.RoundedCornersTransformation;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Glide-backed loader. Integer codes on the request select the transition, disk cache strategy,
 * priority and transformations, and unknown codes fall back to defaults.
 */
public class GlideImageLoader implements ImageLoader {
    
    // Single background thread used for clearing the disk cache
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).E();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).G();
    }

    @Override
    public void pauseRequests(Fragment fragment) {
        Glide.with(fragment).E();
    }

    @Override
    public void clearMemory() {
        Context context = ImageLoaderConfig.getInstance().getContext();
        Glide.get(context).c();
    }

    @Override
    public void resumeRequests(Fragment fragment) {
        Glide.with(fragment).G();
    }

    @Override
    public void clearDiskCache() {
        // The clear runs on the executor rather than the caller's thread. With a core size of 0, a
        // maximum of 1 and an unbounded queue, repeated clears run one after another, and the
        // thread exits after 60 s idle.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Context context = ImageLoaderConfig.getInstance().getContext();
                Glide.get(context).b();
            }
        });
    }

    @Override
    public void initCache(Context context, String name, int size, MemoryCategory memoryCategory, boolean external) {
        Glide.get(context).setMemoryCategory(memoryCategory);
        GlideBuilder builder = new GlideBuilder();

        // Converts megabytes to bytes, e.g. 250 -> 262,144,000. Values of 2048 or more overflow
        // int.
        int sizeBytes = size * 1024 * 1024;
        if (external) {
            builder.setDiskCache(new h(context, name, sizeBytes));
        } else {
            builder.setDiskCache(new g(context, name, sizeBytes));
        }
    }

    @Override
    public void load(ImageRequest2 request) {
        RequestOptions options = buildRequestOptions(request);
        RequestBuilder requestBuilder = buildRequestBuilder(request);
        requestBuilder.apply(options);

        // A scale of 0 means unset and leaves the builder untouched.
        if (request.getScale() != 0) {
            requestBuilder.P1(request.getScale());
        }
        
        applyTransition(request, requestBuilder);

        RequestListener listener = null;
        if (request.getListener() != null) {
            listener = new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

                    // Both callbacks re-check the listener and return false when it is gone, which
                    // lets Glide deliver to the target as usual.
                    if (request.getListener() == null) return false;

                    return request.getListener().onError(e);
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    Log.d("TAG", "onLoad-->onResourceReady");

                    if (request.getListener() == null) return false;

                    return request.getListener().onSuccess(resource);
                }
            };
            // onStart fires synchronously, before into() starts the request.
            request.getListener().onStart();
        }

        // A target that is neither an ImageView nor a Target loads nothing, even though onStart
        // has already fired.
        if (request.getTarget() instanceof ImageView) requestBuilder.z1(listener).into((ImageView) request.getTarget());
        else if (request.getTarget() instanceof Target) requestBuilder.z1(listener).into((Target) request.getTarget());
    }

    public final RequestBuilder buildRequestBuilder(ImageRequest2 request) {
        // A fragment, when present, takes precedence over the context for lifecycle binding.
        RequestManager glideRequests = request.getFragment() != null ? Glide.with(request.getFragment()) : Glide.with(request.getContext());

        // Source precedence: a positive errorRes wins over the disk cache file, which wins over
        // the URL.
        if (request.getErrorRes() > 0) return glideRequests.load(Integer.valueOf(request.getErrorRes()));
        if (request.getDiskCacheFile() != null) return glideRequests.load(request.getDiskCacheFile());

        return glideRequests.load(request.getUrl());
    }

    public final RequestOptions buildRequestOptions(ImageRequest2 request) {
        RequestOptions options = new RequestOptions();

        int placeholder = request.getOverrideWidth();
        // Non-positive request values fall back to the resources held in the global config.
        options.I0(placeholder > 0 ? placeholder : ImageLoaderConfig.getInstance().getPlaceholderRes());

        placeholder = request.getLoadingRes();
        options.u(placeholder > 0 ? placeholder : ImageLoaderConfig.getInstance().getErrorRes())
                .U0(request.isCenterCrop());

        // The size is overridden only when both dimensions are non-zero.
        if (request.getWidth() != 0 && request.getHeight() != 0) {
            options.override(request.getWidth(), request.getHeight());
        }

        applyPriority(request, options);
        applyDiskCacheStrategy(request, options);
        applyTransformations(request, options);

        return options;
    }

    public final void applyTransition(ImageRequest2 request, RequestBuilder requestBuilder) {
        // This default cross-fade runs 300 ms and is used only for non-bitmap requests with no
        // explicit transition type.
        DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).a();
        
        // An explicit transition type is checked first, so it applies even when isAsBitmap is set.
        if (request.getTransitionType() == 1) {
            requestBuilder.transition(GenericTransitionOptions.n(request.getAnimation()));
        } else if (request.getTransitionType() == 3) {
            requestBuilder.transition(GenericTransitionOptions.p(request.getTransitionFactory()));
        } else if (request.getTransitionType() == 2) {
            requestBuilder.transition(GenericTransitionOptions.o(new com.bumptech.glide.request.transition.h<>(request.getCrossFadeDuration())));
        } else if (!request.isAsBitmap()) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(transitionOptions));
        } else {
            requestBuilder.p();
        }
    }

    public final void applyDiskCacheStrategy(ImageRequest2 request, RequestOptions options) {
        // Code 0 and any unknown code both map to the same strategy.
        switch (request.getBorderWidth()) {
            case 0:
                options.diskCacheStrategy(DiskCacheStrategy.e);
                break;
            case 4:
                options.diskCacheStrategy(DiskCacheStrategy.d);
                break;
            case 3:
                options.diskCacheStrategy(DiskCacheStrategy.b);
                break;
            case 2:
                options.diskCacheStrategy(DiskCacheStrategy.c);
                break;
            case 1:
                options.diskCacheStrategy(DiskCacheStrategy.a);
                break;
            default:
                options.diskCacheStrategy(DiskCacheStrategy.e);
        }
    }

    public final void applyPriority(ImageRequest2 request, RequestOptions options) {
        // Code 4 and any unknown code both give IMMEDIATE priority.
        switch (request.getOverrideHeight()) {
            case 1:
                options.priority(Priority.LOW);
                break;
            case 2:
                options.priority(Priority.NORMAL);
                break;
            case 4:
                options.priority(Priority.IMMEDIATE);
                break;
            case 3:
                options.priority(Priority.HIGH);
                break;
            default:
                options.priority(Priority.IMMEDIATE);
        }
    }

    public final void applyTransformations(ImageRequest2 request, RequestOptions options) {
        // The array length must equal what countTransformations returns. Any branch added here
        // needs a matching count there, or the writes below go out of bounds.
        Transformation[] transformations = new Transformation[countTransformations(request)];
        int index = 0;

        // Array order is blur, then the sampling transformation, then the shape transformation
        // last.
        if (request.isBlurEnabled()) {
            transformations[index++] = new BlurTransformation(request.getBlurRadius());
        }

        // A positive sample size outside 1..3 gets the same transformation as 1.
        if (request.getSampleSize() > 0) {
            switch (request.getSampleSize()) {
                case 3:
                    transformations[index++] = new k();
                    break;
                case 2:
                    transformations[index++] = new r();
                    break;
                case 1:
                    transformations[index++] = new com.bumptech.glide.load.resource.bitmap.j();
                    break;
                default:
                    transformations[index++] = new com.bumptech.glide.load.resource.bitmap.j();
            }
        }

        // The shape slot is last, so index is not advanced. Any other size mode adds nothing and
        // is not counted.
        switch (request.getSizeMode()) {
            case 1:
                transformations[index] = new RoundedCornersTransformation(request.getSizeValue(), 0, request.getCornerType());
                break;
            case 2:
                transformations[index] = new l();
                Log.e("TAG", "circleCrop");
                break;
            case 3:
                transformations[index] = new CircleCropTransformation();
                break;
        }

        Log.e("TAG", "circleCrop" + transformations);
        // With no options set, an empty array is passed.
        options.c1(transformations);
    }

    /**
     * Counts the transformations that will be applied: sampling, corner/shape and blur.
     */
    public final int countTransformations(ImageRequest2 request) {
        int count = 0;
        
        if (request.getSampleSize() > 0) count++;
        if (request.getSizeMode() == 2 || request.getSizeMode() == 1 || request.getSizeMode() == 3)
            count++;
        if (request.isBlurEnabled()) count++;

        return count;
    }

    @Override
    public void onLowMemory() {
        // This uses the context stored in ImageLoaderConfig, not one passed by the caller.
        Context context = ImageLoaderConfig.getInstance().getContext();
        Glide.get(context).onLowMemory();
    }

    @Override
    public void trimMemory(final int level) {
        Context context = ImageLoaderConfig.getInstance().getContext();
        Glide.get(context).onTrimMemory(level);
    }
}
