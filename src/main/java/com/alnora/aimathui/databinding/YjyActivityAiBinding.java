/*
 * Gives typed access to the views of the yjy_activity_ai layout, plus static methods that inflate
 * or bind that layout through the Android data binding library. Every bind or inflate call ends in
 * the library. The library builds the concrete subclass for R.layout.yjy_activity_ai and passes
 * the views it found into the constructor, which stores each one in a final field. Two of the
 * fields hold bindings of included layouts rather than plain views, so the views inside those
 * layouts are reached through them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alnora.aimathui.R;
import com.alnora.v5livecore.playback.player.widget.PlayerView;

/**
 * Declared abstract, so an instance comes from a subclass that supplies every view, normally
 * through one of the static bind or inflate methods below.
 */
public abstract class YjyActivityAiBinding extends ViewDataBinding {
  @NonNull
  public final Guideline dhumanGuidelineStart;

  @NonNull
  public final Guideline dhumanGuidelineTop;

  @NonNull
  public final TextureView dhumanTextureView;

  @NonNull
  public final AppCompatImageView docBgIv;

  @NonNull
  public final AppCompatImageView imagePpt;

  @NonNull
  public final ConstraintLayout interactiveCl;

  @NonNull
  public final FragmentContainerView loadingContainer;

  @NonNull
  public final ConstraintLayout localTextureCl;

  @NonNull
  public final TextureView localTextureView;

  @NonNull
  public final Guideline localtextureGuidelineStart;

  @NonNull
  public final Guideline localtextureGuidelineTop;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout maskContainer;

  /**
   * Binding of the included layout_menu rather than a View; its own views and pending bindings are
   * reached through this object.
   */
  @NonNull
  public final LayoutMenuBinding menuLayout;

  @NonNull
  public final Guideline micGuidelineTop;

  @NonNull
  public final LottieAnimationView micRecordingIv;

  @NonNull
  public final AppCompatImageView placeholder;

  @NonNull
  public final ConstraintLayout placeholderLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View ratioGuideView;

  /**
   * Binding of the included layout_response_waitting, handled the same way as menuLayout.
   */
  @NonNull
  public final LayoutResponseWaittingBinding responseWaitting;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * A TextureView, separate from the PlayerView held in playerView.
   */
  @NonNull
  public final TextureView vtPlayerView;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Several parameters share a type: five Guidelines, four ConstraintLayouts and three
   * TextureViews. A swapped argument in the subclass call would therefore still compile and
   * silently bind the wrong view, so the order must match exactly.
   */
  public YjyActivityAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline dhumanGuidelineStart, Guideline dhumanGuidelineTop, TextureView dhumanTextureView,
      AppCompatImageView docBgIv, AppCompatImageView imagePpt, ConstraintLayout interactiveCl,
      FragmentContainerView loadingContainer, ConstraintLayout localTextureCl,
      TextureView localTextureView, Guideline localtextureGuidelineStart,
      Guideline localtextureGuidelineTop, ConstraintLayout mainContainer,
      FrameLayout maskContainer, LayoutMenuBinding menuLayout, Guideline micGuidelineTop,
      LottieAnimationView micRecordingIv, AppCompatImageView placeholder,
      ConstraintLayout placeholderLayout, PlayerView playerView, View ratioGuideView,
      LayoutResponseWaittingBinding responseWaitting, Button retryButton, AppCompatSeekBar seekBar,
      TextureView vtPlayerView, FrameLayout webViewContainer) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 2, one
    // for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.dhumanGuidelineStart = dhumanGuidelineStart;
    this.dhumanGuidelineTop = dhumanGuidelineTop;
    this.dhumanTextureView = dhumanTextureView;
    this.docBgIv = docBgIv;
    this.imagePpt = imagePpt;
    this.interactiveCl = interactiveCl;
    this.loadingContainer = loadingContainer;
    this.localTextureCl = localTextureCl;
    this.localTextureView = localTextureView;
    this.localtextureGuidelineStart = localtextureGuidelineStart;
    this.localtextureGuidelineTop = localtextureGuidelineTop;
    this.mainContainer = mainContainer;
    this.maskContainer = maskContainer;
    this.menuLayout = menuLayout;
    this.micGuidelineTop = micGuidelineTop;
    this.micRecordingIv = micRecordingIv;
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

  /**
   * Binds an already inflated tree using DataBindingUtil's default component, which is null unless
   * one was registered with setDefaultComponent.
   */
  public static YjyActivityAiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated root, as
   * with LayoutInflater.
   */
  @NonNull
  public static YjyActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YjyActivityAiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from yjy_activity_ai; the library resolves the
    // binding for that layout id and the result is cast.
    return (YjyActivityAiBinding)bind(component, view, R.layout.yjy_activity_ai);
  }

  @Deprecated
  @NonNull
  public static YjyActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; the cast relies on the library creating the binding class
    // for this layout id.
    return (YjyActivityAiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yjy_activity_ai, root, attachToRoot, component);
  }

  @NonNull
  public static YjyActivityAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters declared on the XML root are
    // not applied until the view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YjyActivityAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (YjyActivityAiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yjy_activity_ai, null, false, component);
  }
}
