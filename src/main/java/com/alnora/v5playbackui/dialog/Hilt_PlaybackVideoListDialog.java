/*
 * Base class for the playback video list dialog that connects it to Hilt dependency injection. On
 * attach it wraps the fragment's context in a component context and injects fields once through
 * the fragment component. The component manager is created lazily under a lock, and both injection
 * and generatedComponent get the component from it. getContext and onGetLayoutInflater return
 * wrapped contexts, and view models go through Hilt's factory, so views and view models can
 * resolve bindings from the fragment component.
 */
package com.alnora.v5playbackui.dialog;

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

public abstract class Hilt_PlaybackVideoListDialog extends BaseRightDialogFragment implements GeneratedComponentManagerHolder {

    public ContextWrapper componentContext;

    public boolean usesHiltContext;

    public volatile FragmentComponentManager componentManagerCache;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Wraps the fragment's context once so that Hilt components can be resolved from it.
     */
    private void initContext() {
        // The wrapper is built only once and then kept, which is why onAttach(Activity) can
        // compare it against a later activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the context fix flag is disabled; getContext uses this when the base
            // context is null.
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets most calls skip the lock, and the second
        // check under componentLock keeps two racing threads from creating two managers.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // Both onAttach overloads call inject, so this flag keeps a single attach from injecting
        // the fields twice.
        if (!injected) {
            injected = true;
            ((PlaybackVideoListDialog_GeneratedInjector) generatedComponent())
                    .injectPlaybackVideoListDialog(UnsafeCasts.<PlaybackVideoListDialog>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment has no base context and the fix flag is enabled, null is returned as a
        // plain fragment would; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply view models for this fragment, with the superclass factory as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapped context so that views inflated by this fragment can
        // reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if this was previously created using ContextWrapper.
        ContextWrapper componentContext = this.componentContext;
        // The wrapper is never rebuilt, so a second attach must be to the same activity; a
        // different activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained.");
        initContext();
        inject();
    }
}
