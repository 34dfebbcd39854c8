/*
 * Binds the fragment_placeholder_video layout to a typed object that exposes its PlayerView. The
 * non-deprecated inflate and bind methods fill in DataBindingUtil's default component and forward
 * to the deprecated overloads. Those overloads pass the layout resource to the ViewDataBinding
 * base class, which inflates or binds the view tree and returns the binding.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5livecore.playback.player.widget.PlayerView;
import com.alnora.v5liveui.triple.R;

public abstract class FragmentPlaceholderVideoBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView videoView;

  /**
   * The videoView argument is the player view already found in the layout, and _localFieldCount
   * goes to the base class unchanged.
   */
  public FragmentPlaceholderVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentPlaceholderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlaceholderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceholderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the new tree has no parent.
    return ViewDataBinding.<FragmentPlaceholderVideoBinding>inflateInternal(inflater, R.layout.fragment_placeholder_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceholderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree, so the caller must add it to a
    // parent.
    return ViewDataBinding.<FragmentPlaceholderVideoBinding>inflateInternal(inflater, R.layout.fragment_placeholder_video, null, false, component);
  }

  public static FragmentPlaceholderVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaceholderVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_placeholder_video.
    return (FragmentPlaceholderVideoBinding)bind(component, view, R.layout.fragment_placeholder_video);
  }
}
