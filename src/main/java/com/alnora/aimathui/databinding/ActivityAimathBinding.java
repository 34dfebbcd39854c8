/*
 * Holds typed references to the views of R.layout.activity_aimath so callers reach them without
 * findViewById. Every inflate and bind here goes through ViewDataBinding with DataBindingUtil's
 * default binding component and returns this type. The constructor first hands the root and local
 * field count to ViewDataBinding, then stores each view argument in the field of the same name.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/**
 * Binding of R.layout.activity_aimath, the AI-math screen (the newer generation: a data binding, filled by
 * ActivityAimathBindingImpl; countdownView and loadingLayout are view-binding includes, null when absent).
 */
public abstract class ActivityAimathBinding extends ViewDataBinding {
  /**
   * Four fields (countdownView, loadingLayout, menuLayout, responseWaitting) are nested bindings
   * of included layouts and expose their own views; the rest are plain views.
   */
  public final LayoutCountdownBinding countdownView;
  public final android.view.TextureView dhumanTextureView;
  public final androidx.appcompat.widget.AppCompatImageView imagePpt;
  public final androidx.fragment.app.FragmentContainerView loadingContainer;
  public final LayoutRoomLoadingBinding loadingLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;
  /**
   * Follows data binding's naming of the id main_container_16_9, with underscores dropped and
   * digits kept; it is a separate view from mainContainer.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout mainContainer169;
  public final android.widget.FrameLayout maskContainer;
  public final LayoutMenuBinding menuLayout;
  public final com.airbnb.lottie.LottieAnimationView micRecordingBottom;
  public final com.airbnb.lottie.LottieAnimationView micRecordingIv;
  public final com.airbnb.lottie.LottieAnimationView micRecordingTop;
  public final android.widget.TextView micTipsTv;
  public final com.airbnb.lottie.LottieAnimationView micVolumeLottie;
  public final androidx.appcompat.widget.AppCompatImageView placeholder;
  public final androidx.constraintlayout.widget.ConstraintLayout placeholderLayout;
  public final com.alnora.v5livecore.playback.player.widget.PlayerView playerView;
  public final android.view.View ratioGuideView;
  public final LayoutResponseWaittingBinding responseWaitting;
  public final android.widget.Button retryButton;
  public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
  public final android.view.TextureView vtPlayerView;
  public final android.widget.FrameLayout webViewContainer;

  /**
   * Arguments are matched by position, not name; several share a type (two TextureViews, three
   * ConstraintLayouts, four LottieAnimationViews, two FrameLayouts, two AppCompatImageViews), so
   * swapping two of them still compiles but binds the wrong view.
   */
  protected ActivityAimathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCountdownBinding countdownView,
      android.view.TextureView dhumanTextureView,
      androidx.appcompat.widget.AppCompatImageView imagePpt,
      androidx.fragment.app.FragmentContainerView loadingContainer,
      LayoutRoomLoadingBinding loadingLayout,
      androidx.constraintlayout.widget.ConstraintLayout mainContainer,
      androidx.constraintlayout.widget.ConstraintLayout mainContainer169,
      android.widget.FrameLayout maskContainer,
      LayoutMenuBinding menuLayout,
      com.airbnb.lottie.LottieAnimationView micRecordingBottom,
      com.airbnb.lottie.LottieAnimationView micRecordingIv,
      com.airbnb.lottie.LottieAnimationView micRecordingTop,
      android.widget.TextView micTipsTv,
      com.airbnb.lottie.LottieAnimationView micVolumeLottie,
      androidx.appcompat.widget.AppCompatImageView placeholder,
      androidx.constraintlayout.widget.ConstraintLayout placeholderLayout,
      com.alnora.v5livecore.playback.player.widget.PlayerView playerView,
      android.view.View ratioGuideView,
      LayoutResponseWaittingBinding responseWaitting,
      android.widget.Button retryButton,
      androidx.appcompat.widget.AppCompatSeekBar seekBar,
      android.view.TextureView vtPlayerView,
      android.widget.FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.dhumanTextureView = dhumanTextureView;
    this.imagePpt = imagePpt;
    this.loadingContainer = loadingContainer;
    this.loadingLayout = loadingLayout;
    this.mainContainer = mainContainer;
    this.mainContainer169 = mainContainer169;
    this.maskContainer = maskContainer;
    this.menuLayout = menuLayout;
    this.micRecordingBottom = micRecordingBottom;
    this.micRecordingIv = micRecordingIv;
    this.micRecordingTop = micRecordingTop;
    this.micTipsTv = micTipsTv;
    this.micVolumeLottie = micVolumeLottie;
    this.placeholder = placeholder;
    this.placeholderLayout = placeholderLayout;
    this.playerView = playerView;
    this.ratioGuideView = ratioGuideView;
    this.responseWaitting = responseWaitting;
    this.retryButton = retryButton;
    this.seekBar = seekBar;
    this.vtPlayerView = vtPlayerView;
    this.webViewContainer = webViewContainer;
  }

  public static ActivityAimathBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false returns the root unattached and without layout params taken
    // from any parent; the caller must add it to the hierarchy.
    return ViewDataBinding.<ActivityAimathBinding>inflateInternal(inflater, R.layout.activity_aimath, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAimathBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is also added to root; with a non-null root and
    // false, root only supplies layout params.
    return ViewDataBinding.<ActivityAimathBinding>inflateInternal(inflater, R.layout.activity_aimath, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAimathBinding bind(View view) {
    // The view must be the root of an inflated activity_aimath layout; the default binding
    // component is used.
    return (ActivityAimathBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_aimath);
  }
}
