/*
 * Typed view handles for the activity_live_student_triple layout, held as final fields and
 * assigned once through the constructor. The static bind and inflate entry points take either an
 * existing view or an inflater. Each passes DataBindingUtil's default component to a deprecated
 * overload, which does the real work through ViewDataBinding and casts the result to this type.
 * The concrete subclass builds the instance and passes the views looked up from the layout.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alnora.v5liveui.triple.R;
import com.alnora.v5liveui.triple.base.widget.CommonFloatHintView;
import com.alnora.v5liveui.triple.base.widget.RecessView;
import com.alnora.v5liveui.triple.video.LiveMicStatusView;

public abstract class ActivityLiveStudentTripleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activeVideoContainer;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final CommonFloatHintView commonFloatHintView;

  @NonNull
  public final FrameLayout innerMainContainer;

  @NonNull
  public final FrameLayout innerVideoContainer;

  @NonNull
  public final FragmentContainerView loadingContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final AppCompatImageView mainVideoSwapIv;

  /**
   * Unlike the other fields, this holds a nested binding for the included menu layout, so its own
   * views are reached through it.
   */
  @NonNull
  public final ActivityMenuLayoutBinding menuLayout;

  @NonNull
  public final LiveMicStatusView micStatusView;

  @NonNull
  public final FrameLayout productFloatContainer;

  @NonNull
  public final RecessView recessView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the remaining arguments must arrive in the
   * same order as the fields they fill.
   */
  public ActivityLiveStudentTripleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activeVideoContainer, FrameLayout chatContainer, ConstraintLayout clRight,
      CommonFloatHintView commonFloatHintView, FrameLayout innerMainContainer,
      FrameLayout innerVideoContainer, FragmentContainerView loadingContainer,
      FrameLayout mainContainer, AppCompatImageView mainVideoSwapIv,
      ActivityMenuLayoutBinding menuLayout, LiveMicStatusView micStatusView,
      FrameLayout productFloatContainer, RecessView recessView, ConstraintLayout rootLayout,
      FrameLayout videoContainer) {
    // The superclass must be initialised before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeVideoContainer = activeVideoContainer;
    this.chatContainer = chatContainer;
    this.clRight = clRight;
    this.commonFloatHintView = commonFloatHintView;
    this.innerMainContainer = innerMainContainer;
    this.innerVideoContainer = innerVideoContainer;
    this.loadingContainer = loadingContainer;
    this.mainContainer = mainContainer;
    this.mainVideoSwapIv = mainVideoSwapIv;
    this.menuLayout = menuLayout;
    this.micStatusView = micStatusView;
    this.productFloatContainer = productFloatContainer;
    this.recessView = recessView;
    this.rootLayout = rootLayout;
    this.videoContainer = videoContainer;
  }

  /**
   * Binds a view that was already inflated, using the default binding component.
   */
  public static ActivityLiveStudentTripleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; root may be null.
   */
  @NonNull
  public static ActivityLiveStudentTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveStudentTripleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for the view under this layout id and casts it; the cast assumes the view
    // came from activity_live_student_triple.
    return (ActivityLiveStudentTripleBinding)bind(component, view, R.layout.activity_live_student_triple);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveStudentTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates its binding in one step.
    return (ActivityLiveStudentTripleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_student_triple, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveStudentTripleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveStudentTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must add binding.getRoot() to the
    // hierarchy.
    return (ActivityLiveStudentTripleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_student_triple, null, false, component);
  }
}
