/*
 * Abstract data binding for the fragment_student_active_control layout, holding final references
 * to its hang-up container, raise-hand icon, text and two linear layouts, a countdown progress bar
 * and a state text view. The parent ViewDataBinding keeps the root, and each field is set once in
 * the constructor, which the library's concrete binding calls. The overloads without a component
 * substitute DataBindingUtil's default component. The overloads with one give the layout id to
 * inflateInternal or to the library's bind lookup, and cast the result of that lookup to this
 * type.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;
import com.alnora.v5liveui.triple.base.widget.CountDownCircleProgressBar;

public abstract class FragmentStudentActiveControlBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout hangUpRl;

  @NonNull
  public final AppCompatImageView raiseHandsIv;

  @NonNull
  public final LinearLayout raiseHandsLl;

  @NonNull
  public final LinearLayout raiseHandsStateLl;

  @NonNull
  public final TextView raiseHandsTv;

  @NonNull
  public final CountDownCircleProgressBar requestPb;

  @NonNull
  public final TextView stateContentTv;

  /**
   * Receives the views already found by the concrete binding; _localFieldCount is how many
   * observed fields it tracks.
   */
  public FragmentStudentActiveControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout hangUpRl, AppCompatImageView raiseHandsIv,
      LinearLayout raiseHandsLl, LinearLayout raiseHandsStateLl, TextView raiseHandsTv,
      CountDownCircleProgressBar requestPb, TextView stateContentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangUpRl = hangUpRl;
    this.raiseHandsIv = raiseHandsIv;
    this.raiseHandsLl = raiseHandsLl;
    this.raiseHandsStateLl = raiseHandsStateLl;
    this.raiseHandsTv = raiseHandsTv;
    this.requestPb = requestPb;
    this.stateContentTv = stateContentTv;
  }

  @NonNull
  public static FragmentStudentActiveControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStudentActiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentActiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentStudentActiveControlBinding>inflateInternal(inflater, R.layout.fragment_student_active_control, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStudentActiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentActiveControlBinding>inflateInternal(inflater, R.layout.fragment_student_active_control, null, false, component);
  }

  public static FragmentStudentActiveControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentActiveControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding created for this layout id.
    return (FragmentStudentActiveControlBinding)bind(component, view, R.layout.fragment_student_active_control);
  }
}
