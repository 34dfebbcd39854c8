/*
 * Abstract data-binding base for local_video_panel_layout_triple. It holds two ConstraintLayout
 * containers, a FrameLayout video container, a tips text view, a swap icon, and two nested
 * LayoutLocalUserMediaStatusBinding instances. A concrete subclass supplies all seven through the
 * constructor. The static methods inflate or bind through ViewDataBinding with either the default
 * component or a given one. Because the status areas are held as bindings rather than views,
 * callers reach their icons in two steps, for example localUserStatusView.micStatusIv.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class LocalVideoPanelLayoutTripleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout localFullViewContainer;

  @NonNull
  public final ConstraintLayout localSmallViewContainer;

  /**
   * A child binding, not a view, so its root is reached through getRoot() and its icons through
   * its own fields.
   */
  @NonNull
  public final LayoutLocalUserMediaStatusBinding localUserStatusView;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  /**
   * Same binding type as localUserStatusView, held in a separate field so each status area can be
   * addressed on its own.
   */
  @NonNull
  public final LayoutLocalUserMediaStatusBinding smallLocalUserStatusView;

  @NonNull
  public final TextView smallTipsTv;

  @NonNull
  public final AppCompatImageView swapIv;

  /**
   * The seven view arguments are assigned positionally in alphabetical field order. A subclass
   * must pass them in exactly this sequence or fields receive the wrong views.
   */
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

  @NonNull
  public static LocalVideoPanelLayoutTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here, so the result matches the four-argument overload
    // called with DataBindingUtil's current default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocalVideoPanelLayoutTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LocalVideoPanelLayoutTripleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoPanelLayoutTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout through ViewDataBinding also produces the nested status bindings the
    // subclass passes to the constructor.
    return ViewDataBinding.<LocalVideoPanelLayoutTripleBinding>inflateInternal(inflater, R.layout.local_video_panel_layout_triple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LocalVideoPanelLayoutTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocalVideoPanelLayoutTripleBinding>inflateInternal(inflater, R.layout.local_video_panel_layout_triple, null, false, component);
  }

  @Deprecated
  public static LocalVideoPanelLayoutTripleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building a subclass of this type for this layout ID.
    return (LocalVideoPanelLayoutTripleBinding)bind(component, view, R.layout.local_video_panel_layout_triple);
  }
}
