/*
 * Typed view handles for the activity_live_triple layout: containers, buttons, a switch and a
 * loading FragmentContainerView, all set once through the constructor. The static bind and inflate
 * methods delegate to deprecated overloads that take a binding component. Those overloads call
 * ViewDataBinding for this layout id and cast the result. ActivityLiveTripleBindingImpl supplies
 * the views by slot when it constructs the binding.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alnora.v5liveui.triple.R;

/**
 * Abstract, so instances come only from a subclass such as ActivityLiveTripleBindingImpl.
 */
public abstract class ActivityLiveTripleBinding extends ViewDataBinding {
  @NonNull
  public final Button announcementBtn;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final Switch disableChangePageSw;

  @NonNull
  public final FrameLayout docContainer;

  @NonNull
  public final Button endClassBtn;

  @NonNull
  public final FragmentContainerView loadingContainer;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Here menuLayout is a plain ConstraintLayout, not a nested binding as in the student layout.
   */
  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final Button resolutionBtn;

  @NonNull
  public final Button startClassBtn;

  @NonNull
  public final Button switchLargeClassBtn;

  @NonNull
  public final Button switchSmallClassBtn;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final FrameLayout videoPanelContainer;

  /**
   * The parameter order fixes which view fills which field, and the Impl subclass must pass slots
   * in exactly this order.
   */
  public ActivityLiveTripleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button announcementBtn, AppCompatImageView backBtn, FrameLayout chatContainer,
      Switch disableChangePageSw, FrameLayout docContainer, Button endClassBtn,
      FragmentContainerView loadingContainer, FrameLayout mainContainer,
      ConstraintLayout menuLayout, Button resolutionBtn, Button startClassBtn,
      Button switchLargeClassBtn, Button switchSmallClassBtn, FrameLayout videoContainer,
      FrameLayout videoPanelContainer) {
    // Forwards the component, root and local field count before the fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementBtn = announcementBtn;
    this.backBtn = backBtn;
    this.chatContainer = chatContainer;
    this.disableChangePageSw = disableChangePageSw;
    this.docContainer = docContainer;
    this.endClassBtn = endClassBtn;
    this.loadingContainer = loadingContainer;
    this.mainContainer = mainContainer;
    this.menuLayout = menuLayout;
    this.resolutionBtn = resolutionBtn;
    this.startClassBtn = startClassBtn;
    this.switchLargeClassBtn = switchLargeClassBtn;
    this.switchSmallClassBtn = switchSmallClassBtn;
    this.videoContainer = videoContainer;
    this.videoPanelContainer = videoPanelContainer;
  }

  /**
   * Uses DataBindingUtil's default component for a view that is already inflated.
   */
  public static ActivityLiveTripleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; attachToRoot decides whether the inflated tree is added to it.
   */
  @NonNull
  public static ActivityLiveTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveTripleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_live_triple.
    return (ActivityLiveTripleBinding)bind(component, view, R.layout.activity_live_triple);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_live_triple and returns its binding in one call.
    return (ActivityLiveTripleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_triple, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveTripleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the four-argument inflate with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller attaches binding.getRoot() itself.
    return (ActivityLiveTripleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_triple, null, false, component);
  }
}
