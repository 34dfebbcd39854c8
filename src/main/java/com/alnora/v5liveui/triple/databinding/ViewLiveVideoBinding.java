package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/**
 * Binding base for R.layout.view_live_video. videoUnopenedLayout is a nested binding for an
 * included layout, not a plain view.
 */
public abstract class ViewLiveVideoBinding extends ViewDataBinding {
  @n0
  public final AppCompatImageView videoLogoIv;

  @n0
  public final TextureView videoTextureView;

  @n0
  public final ViewVideoUnopenedBinding videoUnopenedLayout;

  /**
   * _localFieldCount is the number of observed fields. ViewLiveVideoBindingImpl passes 0.
   */
  public ViewLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView videoLogoIv, TextureView videoTextureView,
      ViewVideoUnopenedBinding videoUnopenedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLogoIv = videoLogoIv;
    this.videoTextureView = videoTextureView;
    this.videoUnopenedLayout = videoUnopenedLayout;
  }

  public static ViewLiveVideoBinding bind(@n0 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static ViewLiveVideoBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLiveVideoBinding bind(@n0 View view, @p0 Object component) {
    // The cast holds only when the view came from view_live_video.
    return (ViewLiveVideoBinding)bind(component, view, R.layout.view_live_video);
  }

  @Deprecated
  @n0
  public static ViewLiveVideoBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup root,
      boolean attachToRoot, @p0 Object component) {
    return (ViewLiveVideoBinding)inflateInternal(inflater, R.layout.view_live_video, root, attachToRoot, component);
  }

  @n0
  public static ViewLiveVideoBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static ViewLiveVideoBinding inflate(@n0 LayoutInflater inflater, @p0 Object component) {
    // A null root and no attach mean no parent layout params are applied to the inflated root.
    return (ViewLiveVideoBinding)inflateInternal(inflater, R.layout.view_live_video, null, false, component);
  }
}
