package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.n0;
import androidx.annotation.p0;

import com.alnora.v5liveui.triple.R;

/**
 * Base binding for remote_video_panel_layout_triple that holds the panel's views. The Impl
 * subclass fills them from its mapped slots.
 */
public abstract class RemoteVideoPanelLayoutTripleBinding extends androidx.databinding.ViewDataBinding {
    @n0
    public final androidx.constraintlayout.widget.ConstraintLayout remoteFullViewContainer;
    @n0
    public final androidx.constraintlayout.widget.ConstraintLayout remoteSmallViewContainer;
    @n0
    public final androidx.appcompat.widget.AppCompatImageView remoteSwapIv;
    @n0
    public final android.widget.FrameLayout remoteVideoViewContainer;
    @n0
    public final com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding smallViewStubRemoteUserStatus;
    @n0
    public final com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding viewStubRemoteUserStatus;
  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The Impl passes 2, one
   * for each included status binding.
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
  @n0
  public static RemoteVideoPanelLayoutTripleBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. The overload taking an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @n0
  public static RemoteVideoPanelLayoutTripleBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup root,
      boolean attachToRoot, @p0 Object component) {
    return androidx.databinding.ViewDataBinding.<RemoteVideoPanelLayoutTripleBinding>inflateInternal(inflater, R.layout.remote_video_panel_layout_triple, root, attachToRoot, component);
  }
  @n0
  public static RemoteVideoPanelLayoutTripleBinding inflate(@n0 LayoutInflater inflater) {
    // Inflates with no parent and unattached, using the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @n0
  public static RemoteVideoPanelLayoutTripleBinding inflate(@n0 LayoutInflater inflater,
      @p0 Object component) {
    return androidx.databinding.ViewDataBinding.<RemoteVideoPanelLayoutTripleBinding>inflateInternal(inflater, R.layout.remote_video_panel_layout_triple, null, false, component);
  }
  /**
   * The view must be a root inflated from remote_video_panel_layout_triple, since the result is
   * cast to this type.
   */
  public static RemoteVideoPanelLayoutTripleBinding bind(@n0 View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RemoteVideoPanelLayoutTripleBinding bind(@n0 View view,
      @p0 Object component) {
    return (RemoteVideoPanelLayoutTripleBinding)bind(component, view, R.layout.remote_video_panel_layout_triple);
  }
}
