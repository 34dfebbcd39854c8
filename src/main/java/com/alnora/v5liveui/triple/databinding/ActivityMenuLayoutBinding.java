/*
 * Typed view handles for the activity_menu_layout layout, which ActivityLiveStudentTripleBinding
 * holds as its nested menuLayout binding. Each view is a final field assigned once in the
 * constructor. The static bind and inflate methods fall through to deprecated overloads that pass
 * a binding component to ViewDataBinding for this layout id and cast the result. The fields cover
 * a container, image and text views, linear groups, a plain View and a ConstraintLayout Guideline.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/**
 * Abstract; a subclass constructs it with the views already found in the layout.
 */
public abstract class ActivityMenuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activeControlContainer;

  @NonNull
  public final AppCompatImageView announcementIv;

  @NonNull
  public final LinearLayout announcementLl;

  @NonNull
  public final TextView announcementTv;

  @NonNull
  public final AppCompatImageView backIv;

  /**
   * Typed only as View, so just base View methods are available without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final AppCompatImageView clickerIv;

  @NonNull
  public final LinearLayout clickerLl;

  @NonNull
  public final TextView clickerTv;

  @NonNull
  public final AppCompatImageView fullScreenIv;

  /**
   * A Guideline is a ConstraintLayout helper that other views align to.
   */
  @NonNull
  public final Guideline menuLayoutGuideline;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final AppCompatImageView preRegistrationIv;

  @NonNull
  public final LinearLayout preRegistrationLl;

  @NonNull
  public final TextView preRegistrationTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments must be passed in field order; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  public ActivityMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activeControlContainer, AppCompatImageView announcementIv,
      LinearLayout announcementLl, TextView announcementTv, AppCompatImageView backIv, View bottomView,
      AppCompatImageView clickerIv, LinearLayout clickerLl, TextView clickerTv,
      AppCompatImageView fullScreenIv, Guideline menuLayoutGuideline, AppCompatImageView moreIv,
      AppCompatImageView preRegistrationIv, LinearLayout preRegistrationLl,
      TextView preRegistrationTv, TextView titleTv) {
    // The superclass is set up before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeControlContainer = activeControlContainer;
    this.announcementIv = announcementIv;
    this.announcementLl = announcementLl;
    this.announcementTv = announcementTv;
    this.backIv = backIv;
    this.bottomView = bottomView;
    this.clickerIv = clickerIv;
    this.clickerLl = clickerLl;
    this.clickerTv = clickerTv;
    this.fullScreenIv = fullScreenIv;
    this.menuLayoutGuideline = menuLayoutGuideline;
    this.moreIv = moreIv;
    this.preRegistrationIv = preRegistrationIv;
    this.preRegistrationLl = preRegistrationLl;
    this.preRegistrationTv = preRegistrationTv;
    this.titleTv = titleTv;
  }

  /**
   * Binds an already inflated view with the default component.
   */
  public static ActivityMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the default component; root may be null and attachToRoot decides whether the
   * layout is added to it.
   */
  @NonNull
  public static ActivityMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_menu_layout.
    return (ActivityMenuLayoutBinding)bind(component, view, R.layout.activity_menu_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation and binding creation together.
    return (ActivityMenuLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_menu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent until the caller adds it to a view hierarchy.
    return (ActivityMenuLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_menu_layout, null, false, component);
  }
}
