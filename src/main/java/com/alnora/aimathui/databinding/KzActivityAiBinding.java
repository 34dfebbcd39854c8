/*
 * Declares the abstract data-binding type for the kz_activity_ai layout, exposing final, typed
 * references to its ID'd views. It also exposes a nested LayoutMenuBinding for the menu layout
 * that this layout includes. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * this layout's resource ID. The bind overloads end in ViewDataBinding.bind. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). The data-binding runtime
 * supplies the concrete object from the layout ID, and callers receive it typed as this class.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnora.aimathui.R;
import com.alnora.v5livecore.playback.player.widget.PlayerView;

public abstract class KzActivityAiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout class169Container;

  @NonNull
  public final Group dhumanGroup;

  @NonNull
  public final TextureView dhumanTextureView;

  @NonNull
  public final AppCompatImageView imagePpt;

  @NonNull
  public final View imagePptView;

  @NonNull
  public final FragmentContainerView loadingContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout maskContainer;

  /**
   * Holds a binding rather than a View, so the menu's own children are reached through this object
   * and not by looking up IDs on the root.
   */
  @NonNull
  public final LayoutMenuBinding menuLayout;

  @NonNull
  public final LottieAnimationView micRecordingIv;

  @NonNull
  public final AppCompatImageView placeholder;

  @NonNull
  public final ConstraintLayout placeholderLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final AppCompatImageView rockMaskIv;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatImageView videoMaskIv;

  @NonNull
  public final TextureView vtPlayerView;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final AppCompatImageView xkMaskIv1;

  @NonNull
  public final AppCompatImageView xkMaskIv2;

  /**
   * Subclasses pass in views that have already been resolved from the inflated tree.
   * _localFieldCount tells the base class how many observable fields it must track, and the other
   * arguments are stored unchanged.
   */
  public KzActivityAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout class169Container, Group dhumanGroup, TextureView dhumanTextureView,
      AppCompatImageView imagePpt, View imagePptView, FragmentContainerView loadingContainer,
      ConstraintLayout mainContainer, FrameLayout maskContainer, LayoutMenuBinding menuLayout,
      LottieAnimationView micRecordingIv, AppCompatImageView placeholder,
      ConstraintLayout placeholderLayout, PlayerView playerView, Button retryButton,
      AppCompatImageView rockMaskIv, AppCompatSeekBar seekBar, AppCompatImageView videoMaskIv,
      TextureView vtPlayerView, FrameLayout webViewContainer, AppCompatImageView xkMaskIv1,
      AppCompatImageView xkMaskIv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.class169Container = class169Container;
    this.dhumanGroup = dhumanGroup;
    this.dhumanTextureView = dhumanTextureView;
    this.imagePpt = imagePpt;
    this.imagePptView = imagePptView;
    this.loadingContainer = loadingContainer;
    this.mainContainer = mainContainer;
    this.maskContainer = maskContainer;
    this.menuLayout = menuLayout;
    this.micRecordingIv = micRecordingIv;
    this.placeholder = placeholder;
    this.placeholderLayout = placeholderLayout;
    this.playerView = playerView;
    this.retryButton = retryButton;
    this.rockMaskIv = rockMaskIv;
    this.seekBar = seekBar;
    this.videoMaskIv = videoMaskIv;
    this.vtPlayerView = vtPlayerView;
    this.webViewContainer = webViewContainer;
    this.xkMaskIv1 = xkMaskIv1;
    this.xkMaskIv2 = xkMaskIv2;
  }

  @NonNull
  public static KzActivityAiBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Uses the default component and no parent, so the result is unattached and gets no layout
    // params from a container.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KzActivityAiBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KzActivityAiBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent supplies layout params even when attachToParent is false, and the runtime picks
    // the binding class for kz_activity_ai.
    return ViewDataBinding.<KzActivityAiBinding>inflateInternal(layoutInflater, R.layout.kz_activity_ai, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static KzActivityAiBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.<KzActivityAiBinding>inflateInternal(layoutInflater, R.layout.kz_activity_ai, null, false, component);
  }

  public static KzActivityAiBinding bind(@NonNull View view) {
    // The view should be the root of an inflated kz_activity_ai layout, because the lookup is
    // keyed on that layout's ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KzActivityAiBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the layout ID, and this cast narrows it to this
    // type.
    return (KzActivityAiBinding)bind(component, view, R.layout.kz_activity_ai);
  }
}
