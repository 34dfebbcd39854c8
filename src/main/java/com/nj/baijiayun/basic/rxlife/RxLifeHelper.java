/*
 * Builds AutoDispose converters that end a stream when its LifecycleOwner reaches DESTROYED,
 * through a Completable that completes on that event. The owner's lifecycle is read only when the
 * stream subscribes, and stopping the stream removes the lifecycle observer again. The main-thread
 * variant subscribes that Completable on the main thread, where androidx lifecycles expect
 * observers to be added.
 */
package com.nj.baijiayun.basic.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * AutoDispose converters for {@code .as(...)}: the stream is disposed when the owner is destroyed.
 */
public final class RxLifeHelper {
    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(() -> untilDestroy(owner));
    }

    /** As bindLifecycle, with the owner's lifecycle watched from the main thread. */
    public static <T> AutoDisposeConverter<T> bindLifecycleOnMain(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(() -> untilDestroy(owner).subscribeOn(AndroidSchedulers.mainThread()));
    }

    private static Completable untilDestroy(LifecycleOwner owner) {
        return Completable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // An owner that is already destroyed completes at once, so the stream is disposed as
            // soon as it subscribes.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onComplete();
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) emitter.onComplete();
            };
            lifecycle.addObserver(observer);
            // When the stream ends first, the observer is removed, so the lifecycle does not keep
            // holding the emitter.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
    }
}
