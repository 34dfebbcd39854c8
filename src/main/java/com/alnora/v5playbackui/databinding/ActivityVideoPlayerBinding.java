/*
 * Holds typed references to the views of the activity_video_player layout: the player, its
 * controller, a menu bar and the back, title, source, definition and speed views. It has the same
 * shape as the play-back binding but without the chat, loading, key-mark and more views. Every
 * inflate and bind overload ends in ViewDataBinding with R.layout.activity_video_player, and the
 * overloads that take no component use DataBindingUtil.getDefaultComponent(). The concrete
 * instance comes from the data binding library, which passes the views it found to the
 * constructor.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5playbackui.R;
import com.alnora.v5playbackui.media.MediaControllerView;
import com.alnora.v5playbackui.media.MediaPlayerView;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final TextView datasourceTv;

  @NonNull
  public final TextView definitionTv;

  @NonNull
  public final MediaControllerView mediaCv;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final MediaPlayerView playerView;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The views are stored in final fields exactly as given. The first three arguments go straight
   * to ViewDataBinding, which owns the root and the count of observed fields.
   */
  public ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIv, TextView datasourceTv, TextView definitionTv,
      MediaControllerView mediaCv, ConstraintLayout menuLayout, MediaPlayerView playerView,
      TextView speedTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.datasourceTv = datasourceTv;
    this.definitionTv = definitionTv;
    this.mediaCv = mediaCv;
    this.menuLayout = menuLayout;
    this.playerView = playerView;
    this.speedTv = speedTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // This goes to the component overload with a null root and attachToRoot false, so the returned
    // root is detached and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, yet the binding still refers only to the
    // views of activity_video_player.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }

  public static ActivityVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from activity_video_player.
    return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
  }
}
