/*
 * Declares the typed views of the remote_video_panel_layout_triple resource and the static entry
 * points that create a binding for it. Each inflate and bind overload either takes the default
 * binding component from DataBindingUtil or accepts one explicitly. It then delegates to
 * ViewDataBinding and returns the result cast to this type. The constructor only stores views that
 * a subclass has already resolved.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnora.v5liveui.triple.R;

public abstract class RemoteVideoPanelLayoutTripleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout remoteFullViewContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout remoteSmallViewContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView remoteSwapIv;
    @NonNull
    public final android.widget.FrameLayout remoteVideoViewContainer;
    /**
     * In the implementation this is slot 4, the status layout included inside
     * remoteSmallViewContainer. viewStubRemoteUserStatus below is slot 3, the one inside
     * remoteFullViewContainer.
     */
    @NonNull
    public final com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding smallViewStubRemoteUserStatus;
    @NonNull
    public final com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding viewStubRemoteUserStatus;
  /**
   * _localFieldCount is the number of observed fields passed up to ViewDataBinding; the
   * implementation passes 2, one per included status binding.
   */
  public RemoteVideoPanelLayoutTripleBinding(Object _bindingComponent, View _root, int _localFieldCount
, androidx.constraintlayout.widget.ConstraintLayout remoteFullViewContainer
, androidx.constraintlayout.widget.ConstraintLayout remoteSmallViewContainer
, androidx.appcompat.widget.AppCompatImageView remoteSwapIv
, android.widget.FrameLayout remoteVideoViewContainer
, com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding smallViewStubRemoteUserStatus
, com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding viewStubRemoteUserStatus
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remoteFullViewContainer = remoteFullViewContainer;
    this.remoteSmallViewContainer = remoteSmallViewContainer;
    this.remoteSwapIv = remoteSwapIv;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.smallViewStubRemoteUserStatus = smallViewStubRemoteUserStatus;
    this.viewStubRemoteUserStatus = viewStubRemoteUserStatus;
  }
  @NonNull
  public static RemoteVideoPanelLayoutTripleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static RemoteVideoPanelLayoutTripleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is an untyped Object here. inflateInternal inflates this layout resource with
    // the given root and attach flag and returns the typed binding.
    return androidx.databinding.ViewDataBinding.<RemoteVideoPanelLayoutTripleBinding>inflateInternal(inflater, R.layout.remote_video_panel_layout_triple, root, attachToRoot, component);
  }
  @NonNull
  public static RemoteVideoPanelLayoutTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static RemoteVideoPanelLayoutTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the inflated root is not added to any parent.
    return androidx.databinding.ViewDataBinding.<RemoteVideoPanelLayoutTripleBinding>inflateInternal(inflater, R.layout.remote_video_panel_layout_triple, null, false, component);
  }
  public static RemoteVideoPanelLayoutTripleBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RemoteVideoPanelLayoutTripleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout, and the result from ViewDataBinding.bind is
    // cast to this type.
    return (RemoteVideoPanelLayoutTripleBinding)bind(component, view, R.layout.remote_video_panel_layout_triple);
  }
}
