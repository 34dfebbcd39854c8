package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class LocalVideoPanelLayoutTripleBinding extends ViewDataBinding {
  @n0
  public final ConstraintLayout localFullViewContainer;

  @n0
  public final ConstraintLayout localSmallViewContainer;

  /**
   * An included layout, exposed as its own binding rather than a View; reach its icons as
   * localUserStatusView.cameraStatusIv and micStatusIv.
   */
  @n0
  public final LayoutLocalUserMediaStatusBinding localUserStatusView;

  @n0
  public final FrameLayout localVideoViewContainer;

  /**
   * A second include of the same layout, so its views share IDs with localUserStatusView; go
   * through this field, since findViewById on the panel root can return the other copy.
   */
  @n0
  public final LayoutLocalUserMediaStatusBinding smallLocalUserStatusView;

  @n0
  public final TextView smallTipsTv;

  @n0
  public final AppCompatImageView swapIv;

  public LocalVideoPanelLayoutTripleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout localFullViewContainer,
      ConstraintLayout localSmallViewContainer,
      LayoutLocalUserMediaStatusBinding localUserStatusView, FrameLayout localVideoViewContainer,
      LayoutLocalUserMediaStatusBinding smallLocalUserStatusView, TextView smallTipsTv,
      AppCompatImageView swapIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localFullViewContainer = localFullViewContainer;
    this.localSmallViewContainer = localSmallViewContainer;
    this.localUserStatusView = localUserStatusView;
    this.localVideoViewContainer = localVideoViewContainer;
    this.smallLocalUserStatusView = smallLocalUserStatusView;
    this.smallTipsTv = smallTipsTv;
    this.swapIv = swapIv;
  }

  @n0
  public static LocalVideoPanelLayoutTripleBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, matching the other non-deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static LocalVideoPanelLayoutTripleBinding inflate(@n0 LayoutInflater inflater) {
    // Inflates without a parent; attach the root to a container yourself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LocalVideoPanelLayoutTripleBinding bind(@n0 View view) {
    // view must be the root of a local_video_panel_layout_triple inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static LocalVideoPanelLayoutTripleBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot, @p0 Object component) {
    return ViewDataBinding.<LocalVideoPanelLayoutTripleBinding>inflateInternal(inflater, R.layout.local_video_panel_layout_triple, root, attachToRoot, component);
  }

  @Deprecated
  @n0
  public static LocalVideoPanelLayoutTripleBinding inflate(@n0 LayoutInflater inflater,
      @p0 Object component) {
    return ViewDataBinding.<LocalVideoPanelLayoutTripleBinding>inflateInternal(inflater, R.layout.local_video_panel_layout_triple, null, false, component);
  }

  @Deprecated
  public static LocalVideoPanelLayoutTripleBinding bind(@n0 View view, @p0 Object component) {
    // The layout ID selects the binding created; both included status bindings come from the same
    // view.
    return (LocalVideoPanelLayoutTripleBinding)bind(component, view, R.layout.local_video_panel_layout_triple);
  }
}
