/*
 * Declares the data binding type for the view_live_video layout: a logo image, a TextureView, and
 * a nested binding for the video_unopened_layout include. All bind and inflate overloads route to
 * ViewDataBinding.bind or inflateInternal with this layout id, the short ones using
 * DataBindingUtil's default component. A concrete subclass such as ViewLiveVideoBindingImpl
 * supplies the located views to the constructor.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class ViewLiveVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView videoLogoIv;

  @NonNull
  public final TextureView videoTextureView;

  /**
   * A view binding for the included layout rather than a plain view, so its children are reached
   * through this object.
   */
  @NonNull
  public final ViewVideoUnopenedBinding videoUnopenedLayout;

  /**
   * Stores references found by the subclass after the base class records the component, root and
   * local field count.
   */
  public ViewLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView videoLogoIv, TextureView videoTextureView,
      ViewVideoUnopenedBinding videoUnopenedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLogoIv = videoLogoIv;
    this.videoTextureView = videoTextureView;
    this.videoUnopenedLayout = videoUnopenedLayout;
  }

  public static ViewLiveVideoBinding bind(@NonNull View view) {
    // The view must come from view_live_video, or the cast in the overload it calls fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLiveVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the library's binding for this view and layout id, then casts it to this
    // type.
    return (ViewLiveVideoBinding)bind(component, view, R.layout.view_live_video);
  }

  @Deprecated
  @NonNull
  public static ViewLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only uses root for layout
    // params.
    return (ViewLiveVideoBinding)inflateInternal(inflater, R.layout.view_live_video, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must place the returned root.
    return (ViewLiveVideoBinding)inflateInternal(inflater, R.layout.view_live_video, null, false, component);
  }
}
