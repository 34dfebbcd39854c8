/*
 * Holds typed references to the views of the view_media_player layout: a PlayerView from the
 * com.alnora.v5livecore package, a duration text, loading and seeking rows, and a seek-time text.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.view_media_player,
 * and every bind overload ends in ViewDataBinding.bind with the same id. The overloads that take
 * no component use DataBindingUtil.getDefaultComponent(). The concrete instance comes from the
 * data binding library.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5livecore.playback.player.widget.PlayerView;
import com.alnora.v5playbackui.R;

public abstract class ViewMediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationTv;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView seekTimeTv;

  @NonNull
  public final LinearLayout seekingLl;

  @NonNull
  public final PlayerView videoView;

  /**
   * The five views are stored in final fields as given. The first three arguments go straight to
   * ViewDataBinding, which owns the root and the count of observed fields.
   */
  public ViewMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView durationTv, LinearLayout loadingLl, TextView seekTimeTv, LinearLayout seekingLl,
      PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationTv = durationTv;
    this.loadingLl = loadingLl;
    this.seekTimeTv = seekTimeTv;
    this.seekingLl = seekingLl;
    this.videoView = videoView;
  }

  @NonNull
  public static ViewMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached, with a null root and attachToRoot false, so the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, and the returned binding still maps only
    // the view_media_player views.
    return ViewDataBinding.<ViewMediaPlayerBinding>inflateInternal(inflater, R.layout.view_media_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMediaPlayerBinding>inflateInternal(inflater, R.layout.view_media_player, null, false, component);
  }

  public static ViewMediaPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMediaPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from view_media_player.
    return (ViewMediaPlayerBinding)bind(component, view, R.layout.view_media_player);
  }
}
