/*
 * Binds eight required views of the uibase_answerer_window_answering layout: two dividers, an
 * options container, two StateTextView controls and three text views. inflate creates the tree and
 * delegates to bind. bind checks the ids one by one in a fixed order and stops at the first absent
 * one, turning it into an exception. Otherwise it passes all eight views to the private
 * constructor, together with the root cast to ConstraintLayout.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.StateTextView;
import com.baijiayun.liveuibase.R;

public final class UibaseAnswererWindowAnsweringBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout rlOptionsContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final StateTextView tvEnd;

  @NonNull
  public final TextView tvEndtimeTip;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final StateTextView tvRevoke;

  @NonNull
  public final TextView tvSubmitCount;

  /**
   * Arguments arrive positionally from bind. tvEnd and tvRevoke share a type, as do the two
   * dividers and the three TextViews, so swapping two of a kind would still compile but bind
   * fields to the wrong views.
   */
  private UibaseAnswererWindowAnsweringBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull RelativeLayout rlOptionsContainer,
      @NonNull View topDivider, @NonNull StateTextView tvEnd, @NonNull TextView tvEndtimeTip,
      @NonNull TextView tvRemark, @NonNull StateTextView tvRevoke, @NonNull TextView tvSubmitCount) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.rlOptionsContainer = rlOptionsContainer;
    this.topDivider = topDivider;
    this.tvEnd = tvEnd;
    this.tvEndtimeTip = tvEndtimeTip;
    this.tvRemark = tvRemark;
    this.tvRevoke = tvRevoke;
    this.tvSubmitCount = tvSubmitCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererWindowAnsweringBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererWindowAnsweringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, which keeps the parent's layout params
    // while leaving attaching optional. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.uibase_answerer_window_answering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererWindowAnsweringBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves the absent view's id there. For
    // example, if only tv_remark is absent, the first five lookups succeed and the exception names
    // tv_remark.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.rl_options_container;
      RelativeLayout rlOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOptionsContainer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_end;
      StateTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_endtime_tip;
      TextView tvEndtimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtimeTip == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_revoke;
      StateTextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      id = R.id.tv_submit_count;
      TextView tvSubmitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitCount == null) {
        break missingId;
      }

      return new UibaseAnswererWindowAnsweringBinding((ConstraintLayout) rootView, bottomDivider,
          rlOptionsContainer, topDivider, tvEnd, tvEndtimeTip, tvRemark, tvRevoke, tvSubmitCount);
    }
    // getResourceName turns the integer id into its resource name, so the message shows which
    // layout id was not found instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
