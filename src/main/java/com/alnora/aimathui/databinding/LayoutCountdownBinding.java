/*
 * Wraps the countdown layout, a title plus minutes and seconds values, each with a unit label,
 * inside a row. Both inflate overloads end in bind, which checks six children one after another
 * and stores each as a typed field. If one is absent, construction stops and a
 * NullPointerException names its resource ID. Callers then read or set the fields directly; the
 * binding itself holds no countdown state.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

public final class LayoutCountdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCountdownTime;

  @NonNull
  public final TextView tvCountdownTitle;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMinutesUnit;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvSecondsUnit;

  /**
   * Private, so a binding exists only after bind has found all six children.
   */
  private LayoutCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCountdownTime, @NonNull TextView tvCountdownTitle,
      @NonNull TextView tvMinutes, @NonNull TextView tvMinutesUnit, @NonNull TextView tvSeconds,
      @NonNull TextView tvSecondsUnit) {
    this.rootView = rootView;
    this.llCountdownTime = llCountdownTime;
    this.tvCountdownTitle = tvCountdownTitle;
    this.tvMinutes = tvMinutes;
    this.tvMinutesUnit = tvMinutesUnit;
    this.tvSeconds = tvSeconds;
    this.tvSecondsUnit = tvSecondsUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, which leaves the root without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent can supply LayoutParams, then adds the root manually
    // if asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing ID behind. Example: if
    // tv_minutes is absent, ll_countdown_time and tv_countdown_title were already found, id holds
    // R.id.tv_minutes, and the three views after it are never searched.
    missingId: {
      id = R.id.ll_countdown_time;
      LinearLayout llCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (llCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown_title;
      TextView tvCountdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_minutes_unit;
      TextView tvMinutesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesUnit == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_seconds_unit;
      TextView tvSecondsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsUnit == null) {
        break missingId;
      }

      // Casting the root needs the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is raised.
      return new LayoutCountdownBinding((ConstraintLayout) rootView, llCountdownTime,
          tvCountdownTitle, tvMinutes, tvMinutesUnit, tvSeconds, tvSecondsUnit);
    }
    // Reached only after a break. The resource name makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
