/*
 * Holds typed references to the camera status image, the video container and the mic status frame
 * and image of the video_panel_remote_layout_triple layout, on top of the data binding base class.
 * Every static bind and inflate overload ends in either ViewDataBinding.bind or inflateInternal
 * with that single layout id. The short overloads fill in DataBindingUtil's default component. The
 * casts on those results rely on the binding object the library creates for this layout being a
 * subclass of this abstract type.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class VideoPanelRemoteLayoutTripleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cameraStatusIv;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final FrameLayout micStatusFl;

  @NonNull
  public final AppCompatImageView micStatusIv;

  /**
   * Receives views that a subclass has already located and passes the component, root and local
   * field count to ViewDataBinding before storing them. The fields are final, so each reference is
   * set once for the life of the binding.
   */
  public VideoPanelRemoteLayoutTripleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cameraStatusIv, FrameLayout localVideoViewContainer,
      FrameLayout micStatusFl, AppCompatImageView micStatusIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraStatusIv = cameraStatusIv;
    this.localVideoViewContainer = localVideoViewContainer;
    this.micStatusFl = micStatusFl;
    this.micStatusIv = micStatusIv;
  }

  public static VideoPanelRemoteLayoutTripleBinding bind(@NonNull View view) {
    // Wraps an existing view tree; the view must have been inflated from this same layout for the
    // cast in the two-argument overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoPanelRemoteLayoutTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPanelRemoteLayoutTripleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns whatever binding the library maps to the view for this layout id, cast down to this
    // type.
    return (VideoPanelRemoteLayoutTripleBinding)bind(component, view, R.layout.video_panel_remote_layout_triple);
  }

  @Deprecated
  @NonNull
  public static VideoPanelRemoteLayoutTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params and the caller must add the view itself.
    return (VideoPanelRemoteLayoutTripleBinding)inflateInternal(inflater, R.layout.video_panel_remote_layout_triple, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPanelRemoteLayoutTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPanelRemoteLayoutTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller owns placing the returned root view
    // in a hierarchy.
    return (VideoPanelRemoteLayoutTripleBinding)inflateInternal(inflater, R.layout.video_panel_remote_layout_triple, null, false, component);
  }
}
