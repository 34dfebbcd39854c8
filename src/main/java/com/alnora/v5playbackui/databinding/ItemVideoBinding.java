/*
 * Holds typed references to the Lottie animation view and the text view of the item_video layout,
 * and offers static factories that either inflate that layout or bind an already inflated view.
 * Overloads without a component pass DataBindingUtil's default component to the overload that
 * takes one. Those overloads call ViewDataBinding's bind or inflateInternal with
 * R.layout.item_video and cast the result to this type.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alnora.v5playbackui.R;

public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView playingIv;

  @NonNull
  public final TextView videoNameTv;

  /**
   * The concrete subclass finds both views while mapping the layout and passes them in here, so
   * the public fields are set once and never change.
   */
  public ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView playingIv, TextView videoNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playingIv = playingIv;
    this.videoNameTv = videoNameTv;
  }

  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from item_video, because the base bind picks
    // the binding class from the layout id.
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the new root joins the given parent depends on attachToRoot; the parent may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemVideoBinding)inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached, and the
    // caller must add it to a hierarchy.
    return (ItemVideoBinding)inflateInternal(inflater, R.layout.item_video, null, false, component);
  }
}
