/*
 * Abstract data-binding base for layout_remote_user_media_status, exposing a FrameLayout, a
 * mic-volume animation icon and a user-name text view. A concrete subclass resolves these views
 * and passes them through the constructor. The static inflate and bind overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * versions. Those versions call ViewDataBinding with this layout's ID, so ViewDataBinding decides
 * which concrete binding class is created.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class LayoutRemoteUserMediaStatusBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout micStatusUnCtrlFl;

  @NonNull
  public final AppCompatImageView micVolumeAnimationIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Parameter order is FrameLayout, animation icon, then name text view. A subclass must match it,
   * since all three are assigned positionally.
   */
  public LayoutRemoteUserMediaStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout micStatusUnCtrlFl, AppCompatImageView micVolumeAnimationIv,
      TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micStatusUnCtrlFl = micStatusUnCtrlFl;
    this.micVolumeAnimationIv = micVolumeAnimationIv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static LayoutRemoteUserMediaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses DataBindingUtil's current default component, so the result matches calling the
    // four-argument overload with that same value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRemoteUserMediaStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRemoteUserMediaStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRemoteUserMediaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params and is attached only when attachToRoot is true, as the
    // inflater decides.
    return ViewDataBinding.<LayoutRemoteUserMediaStatusBinding>inflateInternal(inflater, R.layout.layout_remote_user_media_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRemoteUserMediaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRemoteUserMediaStatusBinding>inflateInternal(inflater, R.layout.layout_remote_user_media_status, null, false, component);
  }

  @Deprecated
  public static LayoutRemoteUserMediaStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that ViewDataBinding builds for this layout ID extending this
    // type.
    return (LayoutRemoteUserMediaStatusBinding)bind(component, view, R.layout.layout_remote_user_media_status);
  }
}
