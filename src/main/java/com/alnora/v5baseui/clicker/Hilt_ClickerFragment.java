/*
 * Connects a clicker fragment to Hilt injection. Each onAttach overload first wraps the host
 * context in a fragment component context, then asks the lazily built component to inject the
 * concrete ClickerFragment. A flag keeps that injection to one run per instance. The same wrapper
 * backs getContext. Inflated views and default ViewModels are also resolved through Hilt, by
 * wrapping the inflater and the base ViewModel factory.
 */
package com.alnora.v5baseui.clicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5baseui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

public abstract class Hilt_ClickerFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Read from the Hilt flag when the wrapper is created; when true, getContext still returns the
     * wrapper once the base context is null.
     */
    public boolean contextInjected;
    /**
     * Volatile because componentManager reads it outside the lock before deciding whether to
     * synchronize.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock;
    /**
     * Set on the first injectOnce call so that later calls, including the second attach overload,
     * skip injection.
     */
    public boolean injectionDone;

    public Hilt_ClickerFragment(Function1<? super LayoutInflater, ? extends T> function) {
        super(function);
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    private void initContextWrapper() {
        // Only the first call builds the wrapper; it is never replaced for the life of the
        // instance.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null when detached with the flag off; otherwise returns the Hilt wrapper, not
        // the raw host context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The second null check inside the lock keeps two threads that both saw null from creating
        // separate managers.
        if (this.componentManagerCache == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }

        return this.componentManagerCache;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterInContext = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a fragment wrapper, so views inflated here can look up this
        // fragment's Hilt component.
        return inflaterInContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterInContext, this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!this.injectionDone) {
            // Marking done before the call means the other onAttach overload sees it set and does
            // not inject again.
            this.injectionDone = true;
            ((ClickerFragment_GeneratedInjector)generatedComponent()).injectClickerFragment((ClickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A non-null wrapper tied to a different activity means this fragment was reattached to a
        // new host, and the check fails with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
