/*
 * Hooks a chat fragment into Hilt dependency injection. On attach it wraps the host context in a
 * fragment component context, then injects the concrete LiveChatFragment through the component's
 * entry point, at most once per instance. The wrapper built in initContextWrapper is shared by
 * getContext and by injection. The component manager is created lazily under a lock and reused by
 * generatedComponent. Each onAttach overload builds the wrapper before injecting. Layout inflation
 * and default ViewModel creation are also routed through Hilt.
 */
package com.alnora.v5baseui.chat;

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

public abstract class Hilt_LiveChatFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Taken from the Hilt flag when the wrapper is built; when true, getContext keeps returning
     * the wrapper even after the base context has gone null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the unlocked first null check in componentManager sees a manager published
     * by another thread.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock;
    /**
     * Guard that makes injectOnce inject only on its first call, although both onAttach overloads
     * call it.
     */
    public boolean injectionDone;

    public Hilt_LiveChatFragment(Function1<? super LayoutInflater, ? extends T> function) {
        super(function);
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    private void initContextWrapper() {
        // Built once only, so a later attach keeps the first wrapper instead of replacing it.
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
        // Null before attach, or after detach while the flag is off; otherwise callers get the
        // Hilt wrapper in place of the plain host context.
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
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two racing threads from each creating one.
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
        // Cloning the inflater onto a fragment-bound wrapper lets views inflated by this fragment
        // reach its Hilt component.
        return inflaterInContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterInContext, this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!this.injectionDone) {
            // The flag is set before injecting, so the second onAttach overload finds it set and
            // does nothing.
            this.injectionDone = true;
            ((LiveChatFragment_GeneratedInjector)generatedComponent()).injectLiveChatFragment((LiveChatFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Fails when the existing wrapper belongs to another activity, which means this instance
        // was reattached to a new host; a null wrapper means first attach.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
