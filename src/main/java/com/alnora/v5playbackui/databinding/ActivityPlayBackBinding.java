package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alnora.v5playbackui.R;
import com.alnora.v5playbackui.media.MediaControllerView;
import com.alnora.v5playbackui.media.MediaPlayerView;

/**
 * Holds the views of the activity_play_back layout, one final field per view. Every field is set
 * once in the constructor and never reassigned.
 */
public abstract class ActivityPlayBackBinding extends ViewDataBinding {
  @n0
  public final AppCompatImageView backIv;

  @n0
  public final FrameLayout chatContainer;

  @n0
  public final TextView datasourceTv;

  @n0
  public final TextView definitionTv;

  @n0
  public final TextView keyMarkTv;

  @n0
  public final FragmentContainerView loadingContainer;

  @n0
  public final MediaControllerView mediaCv;

  @n0
  public final ConstraintLayout menuLayout;

  @n0
  public final AppCompatImageView moreIv;

  @n0
  public final FrameLayout playerContentLl;

  @n0
  public final MediaPlayerView playerView;

  @n0
  public final TextView speedTv;

  @n0
  public final TextView titleTv;

  /**
   * Each view argument is stored in the field of the same name. The first three arguments go to
   * ViewDataBinding unchanged.
   */
  public ActivityPlayBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIv, FrameLayout chatContainer, TextView datasourceTv,
      TextView definitionTv, TextView keyMarkTv, FragmentContainerView loadingContainer,
      MediaControllerView mediaCv, ConstraintLayout menuLayout, AppCompatImageView moreIv,
      FrameLayout playerContentLl, MediaPlayerView playerView, TextView speedTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.chatContainer = chatContainer;
    this.datasourceTv = datasourceTv;
    this.definitionTv = definitionTv;
    this.keyMarkTv = keyMarkTv;
    this.loadingContainer = loadingContainer;
    this.mediaCv = mediaCv;
    this.menuLayout = menuLayout;
    this.moreIv = moreIv;
    this.playerContentLl = playerContentLl;
    this.playerView = playerView;
    this.speedTv = speedTv;
    this.titleTv = titleTv;
  }

  @n0
  public static ActivityPlayBackBinding inflate(@n0 LayoutInflater inflater) {
    // Same as the component overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static ActivityPlayBackBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static ActivityPlayBackBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot, @p0 Object component) {
    // Always inflates R.layout.activity_play_back, whatever root or component is given.
    return ViewDataBinding.<ActivityPlayBackBinding>inflateInternal(inflater, R.layout.activity_play_back, root, attachToRoot, component);
  }

  @Deprecated
  @n0
  public static ActivityPlayBackBinding inflate(@n0 LayoutInflater inflater,
      @p0 Object component) {
    // A null root with false means the inflated views are returned without a parent.
    return ViewDataBinding.<ActivityPlayBackBinding>inflateInternal(inflater, R.layout.activity_play_back, null, false, component);
  }

  public static ActivityPlayBackBinding bind(@n0 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayBackBinding bind(@n0 View view, @p0 Object component) {
    // Uses the same layout id as inflate, so the view given here should come from
    // activity_play_back.
    return (ActivityPlayBackBinding)bind(component, view, R.layout.activity_play_back);
  }
}
