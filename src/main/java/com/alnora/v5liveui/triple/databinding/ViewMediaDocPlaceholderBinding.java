/*
 * Declares the data binding type for view_media_doc_placeholder, exposing an audio section
 * (container, cover image, name text) plus a guideline and two video images. Each bind and inflate
 * overload resolves to ViewDataBinding.bind or inflateInternal with this one layout id. The short
 * overloads supply DataBindingUtil's default component. A subclass such as
 * ViewMediaDocPlaceholderBindingImpl finds the views and passes them to the constructor in a fixed
 * parameter order.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class ViewMediaDocPlaceholderBinding extends ViewDataBinding {
  /**
   * Audio section container, held as a ConstraintLayout so it can be shown or hidden as a unit.
   */
  @NonNull
  public final ConstraintLayout audioCl;

  @NonNull
  public final AppCompatImageView audioCoverIv;

  @NonNull
  public final TextView audioNameTv;

  /**
   * Guideline used for positioning within the ConstraintLayout; it draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView videoFailIv;

  @NonNull
  public final AppCompatImageView videoIv;

  /**
   * Parameter order is audioCl, audioCoverIv, audioNameTv, guideline, videoFailIv, videoIv. A
   * subclass must pass views in exactly this order, since several share the AppCompatImageView
   * type and a swap would still compile.
   */
  public ViewMediaDocPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout audioCl, AppCompatImageView audioCoverIv,
      TextView audioNameTv, Guideline guideline, AppCompatImageView videoFailIv,
      AppCompatImageView videoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioCl = audioCl;
    this.audioCoverIv = audioCoverIv;
    this.audioNameTv = audioNameTv;
    this.guideline = guideline;
    this.videoFailIv = videoFailIv;
    this.videoIv = videoIv;
  }

  public static ViewMediaDocPlaceholderBinding bind(@NonNull View view) {
    // Expects a view inflated from view_media_doc_placeholder, or the downstream cast fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMediaDocPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMediaDocPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // Obtains the library's binding for this view and layout id and casts it to this type.
    return (ViewMediaDocPlaceholderBinding)bind(component, view, R.layout.view_media_doc_placeholder);
  }

  @Deprecated
  @NonNull
  public static ViewMediaDocPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return (ViewMediaDocPlaceholderBinding)inflateInternal(inflater, R.layout.view_media_doc_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMediaDocPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMediaDocPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return (ViewMediaDocPlaceholderBinding)inflateInternal(inflater, R.layout.view_media_doc_placeholder, null, false, component);
  }
}
