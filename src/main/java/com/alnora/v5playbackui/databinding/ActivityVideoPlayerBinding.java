package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5playbackui.R;
import com.alnora.v5playbackui.media.MediaControllerView;
import com.alnora.v5playbackui.media.MediaPlayerView;

/**
 * Holds the views of activity_video_player. The field names match ActivityPlayBackBinding, but
 * chatContainer, keyMarkTv, loadingContainer, moreIv and playerContentLl are absent.
 */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @n0
  public final AppCompatImageView backIv;

  @n0
  public final TextView datasourceTv;

  @n0
  public final TextView definitionTv;

  @n0
  public final MediaControllerView mediaCv;

  @n0
  public final ConstraintLayout menuLayout;

  @n0
  public final MediaPlayerView playerView;

  @n0
  public final TextView speedTv;

  @n0
  public final TextView titleTv;

  /**
   * The views are stored in argument order after the three values that go to ViewDataBinding.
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

  @n0
  public static ActivityVideoPlayerBinding inflate(@n0 LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so no component has to be passed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static ActivityVideoPlayerBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static ActivityVideoPlayerBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot, @p0 Object component) {
    // Always inflates R.layout.activity_video_player. root and attachToRoot are used as given.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
  }

  @Deprecated
  @n0
  public static ActivityVideoPlayerBinding inflate(@n0 LayoutInflater inflater,
      @p0 Object component) {
    // No root and no attach, so the result has no parent.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }

  public static ActivityVideoPlayerBinding bind(@n0 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayerBinding bind(@n0 View view, @p0 Object component) {
    // Binds with the same layout id as inflate, and the result is cast to this type.
    return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
  }
}
