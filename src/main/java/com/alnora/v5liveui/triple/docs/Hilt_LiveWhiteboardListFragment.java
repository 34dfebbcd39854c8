/*
 * Base class that gives LiveWhiteboardListFragment Hilt injection and a Hilt-aware context over
 * BaseLiveFragment. Whichever onAttach overload runs, it wraps the host context once through
 * FragmentComponentManager and injects the fragment once via
 * LiveWhiteboardListFragment_GeneratedInjector. After that, getContext and onGetLayoutInflater
 * supply the wrapped context, so inflated views can draw dependencies from the fragment component.
 * ViewModel creation also goes through Hilt's default factory.
 */
package com.alnora.v5liveui.triple.docs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5live.baseui.BaseLiveFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_LiveWhiteboardListFragment<T extends ViewBinding> extends BaseLiveFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Wrapped host context; made once in attachContextWrapper and returned by getContext from then
     * on.
     */
    public ContextWrapper baseContextWrapper;

    /**
     * Read from FragmentGetContextFix when the wrapper is made. When it is true, getContext keeps
     * handing out the wrapper after super.getContext turns null.
     */
    public boolean hasHiltContext;

    /**
     * volatile, so a thread reading this outside componentLock sees either null or a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    public Hilt_LiveWhiteboardListFragment(Function1<? super LayoutInflater, ? extends T> inflater) {
        super(inflater);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: there is no lock cost once the manager is set, and the inner
        // check keeps concurrent callers from building two managers.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when both the host context is missing and the flag is false; otherwise
        // it makes sure the wrapper is built before returning it.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        attachContextWrapper();
        return baseContextWrapper;
    }

    private void attachContextWrapper() {
        // Later calls reuse the first wrapper, which is tied to the first host context;
        // onAttach(Activity) verifies that any later activity matches it.
        if (baseContextWrapper == null) {
            baseContextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Set before injecting, so repeated or paired onAttach calls inject exactly once.
        if (!injectionDone) {
            injectionDone = true;
            ((LiveWhiteboardListFragment_GeneratedInjector) generatedComponent()).injectLiveWhiteboardListFragment((LiveWhiteboardListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps super's factory as its delegate, so Hilt can supply view
        // models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach goes first so that super.getContext is set when the wrapper is created.
        super.onAttach(context);
        attachContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt context wrapper, so views inflated through it can be
        // injected from this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists for a different activity, which the message describes
        // as reattaching a retained fragment. A first attach, or one to the same activity, passes.
        Preconditions.checkState(baseContextWrapper == null ||
                FragmentComponentManager.findActivity(baseContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextWrapper();
        inject();
    }
}
