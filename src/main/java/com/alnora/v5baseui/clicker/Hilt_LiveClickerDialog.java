/*
 * Gives the right-side dialog fragment Hilt injection. On attach it wraps the host context in a
 * fragment component context, then injects the concrete LiveClickerDialog once through the
 * component's entry point. Unlike the fragment classes, its fields are initialised inline and
 * initContextWrapper is public and final. The lazily created component manager is shared by
 * generatedComponent and injectOnce. Inflation and the default ViewModel factory are also routed
 * through Hilt.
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

import com.alnora.v5baseui.widget.BaseRightDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveClickerDialog extends BaseRightDialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * When true, taken from the Hilt flag, getContext keeps returning the wrapper after the base
     * context becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the unsynchronised first check in componentManager sees a manager created
     * on another thread.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Keeps injectOnce to a single injection even though both onAttach overloads call it.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only while detached with the flag off; otherwise the Hilt wrapper stands in for the
        // host context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterInContext = super.onGetLayoutInflater(bundle);
        // Inflating through a clone bound to the fragment wrapper lets views of this dialog reach
        // its Hilt component.
        return inflaterInContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterInContext, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the inner check stops a second thread that passed the outer
        // check from building another manager.
        if (this.componentManagerCache == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = this.createComponentManager();
                }
            }
        }

        return this.componentManagerCache;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContextWrapper() {
        // The first wrapper is kept; later calls, including those from getContext, leave it
        // unchanged.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!this.injectionDone) {
            // Set before the call so the second onAttach overload finds it true and skips
            // injection.
            this.injectionDone = true;
            ((LiveClickerDialog_GeneratedInjector)this.generatedComponent()).injectLiveClickerDialog((LiveClickerDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Fails if the dialog is reattached to a different activity than the one its wrapper was
        // built for; a null wrapper means first attach.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectOnce();
    }
}
