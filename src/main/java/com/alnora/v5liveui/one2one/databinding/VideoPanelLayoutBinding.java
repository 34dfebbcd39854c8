/*
 * Exposes the video surface, placeholder image, user name and the camera and microphone status
 * icons of the video_panel_layout layout through data binding. The three public factories supply
 * DataBindingUtil's default component and delegate to the deprecated overloads, which inflate
 * through inflateInternal or bind with the layout id. A concrete subclass finds the views and
 * passes them to the constructor, which stores each in a final field.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.one2one.R;

public abstract class VideoPanelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cameraStatusIv;

  @NonNull
  public final AppCompatImageView micStatusIv;

  @NonNull
  public final AppCompatImageView placeHolderIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final SurfaceView videoSurfaceView;

  /**
   * _localFieldCount goes to the base class, and the five view arguments are kept as given.
   */
  public VideoPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cameraStatusIv, AppCompatImageView micStatusIv,
      AppCompatImageView placeHolderIv, TextView userNameTv, SurfaceView videoSurfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraStatusIv = cameraStatusIv;
    this.micStatusIv = micStatusIv;
    this.placeHolderIv = placeHolderIv;
    this.userNameTv = userNameTv;
    this.videoSurfaceView = videoSurfaceView;
  }

  @NonNull
  public static VideoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoPanelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<VideoPanelLayoutBinding>inflateInternal(inflater, R.layout.video_panel_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view that the caller must place itself.
    return ViewDataBinding.<VideoPanelLayoutBinding>inflateInternal(inflater, R.layout.video_panel_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static VideoPanelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for video_panel_layout, and the result is cast to this
    // type.
    return (VideoPanelLayoutBinding)bind(component, view, R.layout.video_panel_layout);
  }
}
