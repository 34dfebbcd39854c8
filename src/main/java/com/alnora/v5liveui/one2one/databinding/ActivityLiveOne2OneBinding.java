/*
 * Holds typed references to the views of the activity_live_one2_one layout and offers static
 * factories that inflate that layout or bind an existing view through the data binding library.
 * The public non-deprecated overloads fill in DataBindingUtil's default component and pass on to
 * the deprecated overloads, which call inflateInternal or bind with the layout id. A concrete
 * subclass supplies the view references through the constructor. The video frame is held as a
 * ViewStubProxy, so its views exist only after that stub is inflated.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentContainerView;

import com.alnora.v5liveui.one2one.CocosWebView;
import com.alnora.v5liveui.one2one.R;

public abstract class ActivityLiveOne2OneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final CocosWebView cocosWebview;

  @NonNull
  public final FragmentContainerView loadingContainer;

  @NonNull
  public final ViewStubProxy videoFrameStub;

  /**
   * The four view arguments are stored unchanged in final fields, and _localFieldCount tells the
   * base class how many observable fields the binding tracks.
   */
  public ActivityLiveOne2OneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn, CocosWebView cocosWebview, FragmentContainerView loadingContainer,
      ViewStubProxy videoFrameStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cocosWebview = cocosWebview;
    this.loadingContainer = loadingContainer;
    this.videoFrameStub = videoFrameStub;
  }

  @NonNull
  public static ActivityLiveOne2OneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveOne2OneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveOne2OneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveOne2OneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. With a null root and false,
    // as the two-argument overload passes, the result has no parent.
    return ViewDataBinding.<ActivityLiveOne2OneBinding>inflateInternal(inflater, R.layout.activity_live_one2_one, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveOne2OneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveOne2OneBinding>inflateInternal(inflater, R.layout.activity_live_one2_one, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveOne2OneBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for the given layout id, and the result is cast to this
    // type.
    return (ActivityLiveOne2OneBinding)bind(component, view, R.layout.activity_live_one2_one);
  }
}
