/*
 * Holds typed references to the views of the activity_play_back layout, so callers reach the
 * player, controller, menu texts and containers as fields instead of looking them up by id. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout, and both bind
 * overloads end in ViewDataBinding.bind with the same layout, so the layout id must stay the same
 * in all three places. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the instance returned comes
 * from the data binding library, which passes the views it found to the constructor.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alnora.v5playbackui.R;
import com.alnora.v5playbackui.media.MediaControllerView;
import com.alnora.v5playbackui.media.MediaPlayerView;

public abstract class ActivityPlayBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final TextView datasourceTv;

  @NonNull
  public final TextView definitionTv;

  @NonNull
  public final TextView keyMarkTv;

  @NonNull
  public final FragmentContainerView loadingContainer;

  @NonNull
  public final MediaControllerView mediaCv;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final FrameLayout playerContentLl;

  @NonNull
  public final MediaPlayerView playerView;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Each view argument is stored once in a final field and never reassigned. The first three
   * arguments go unchanged to ViewDataBinding, which keeps the root view and the count of fields
   * the binding observes.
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

  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given on this path: it goes through the component overload, which inflates with
    // a null root and attachToRoot false, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, but the returned binding
    // still maps the views of activity_play_back and not root's other children.
    return ViewDataBinding.<ActivityPlayBackBinding>inflateInternal(inflater, R.layout.activity_play_back, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root means the layout's own root attributes get no parent LayoutParams until
    // the view is added somewhere.
    return ViewDataBinding.<ActivityPlayBackBinding>inflateInternal(inflater, R.layout.activity_play_back, null, false, component);
  }

  public static ActivityPlayBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a layout inflated from activity_play_back; the
    // library picks the concrete binding from that layout id.
    return (ActivityPlayBackBinding)bind(component, view, R.layout.activity_play_back);
  }
}
