/*
 * Wraps eighteen required views of the uibase_answerer_window_question layout under a
 * ConstraintLayout root: edit fields, a switch, two image views, several containers and
 * StateTextView controls. Callers get an instance either from inflate, which inflates that layout
 * and delegates, or from bind on an existing tree. bind looks the ids up one at a time in a fixed
 * order and returns only when all eighteen are found. The first absent id ends the search and is
 * reported in a NullPointerException.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.StateTextView;
import com.baijiayun.liveuibase.R;

public final class UibaseAnswererWindowQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first, so a tree lacking every listed view reports detail_container.
   */
  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final EditText etCountdown;

  @NonNull
  public final EditText etRemark;

  /**
   * R.id.iv_add is also bound by the options layout binding. The lookup here only searches
   * descendants of the bound root, so views with this id in other trees are not picked up.
   */
  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final LinearLayout llJudgementContainer;

  @NonNull
  public final LinearLayout llOptionsContainer;

  @NonNull
  public final RelativeLayout remarkContainer;

  @NonNull
  public final Switch swShowAnswer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final StateTextView tvJudgement;

  @NonNull
  public final StateTextView tvOptions;

  @NonNull
  public final StateTextView tvPublish;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final StateTextView tvReset;

  @NonNull
  public final TextView tvShowAnswer;

  /**
   * Arguments arrive positionally from bind. Several fields share a type: four StateTextViews,
   * three TextViews, and pairs of EditTexts, image views, LinearLayouts and plain Views. A swap
   * within one type therefore compiles and quietly binds fields to the wrong views.
   */
  private UibaseAnswererWindowQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout detailContainer, @NonNull View dividerView1, @NonNull View dividerView2,
      @NonNull EditText etCountdown, @NonNull EditText etRemark, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivSub, @NonNull LinearLayout llJudgementContainer,
      @NonNull LinearLayout llOptionsContainer, @NonNull RelativeLayout remarkContainer,
      @NonNull Switch swShowAnswer, @NonNull TextView tvCountDown,
      @NonNull StateTextView tvJudgement, @NonNull StateTextView tvOptions,
      @NonNull StateTextView tvPublish, @NonNull TextView tvRemarkCount,
      @NonNull StateTextView tvReset, @NonNull TextView tvShowAnswer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.etCountdown = etCountdown;
    this.etRemark = etRemark;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.llJudgementContainer = llJudgementContainer;
    this.llOptionsContainer = llOptionsContainer;
    this.remarkContainer = remarkContainer;
    this.swShowAnswer = swShowAnswer;
    this.tvCountDown = tvCountDown;
    this.tvJudgement = tvJudgement;
    this.tvOptions = tvOptions;
    this.tvPublish = tvPublish;
    this.tvRemarkCount = tvRemarkCount;
    this.tvReset = tvReset;
    this.tvShowAnswer = tvShowAnswer;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout because bind cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererWindowQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererWindowQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that attaching is decided below. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.uibase_answerer_window_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererWindowQuestionBinding bind(@NonNull View rootView) {
    // Written before each lookup, so it always names the view being checked. For example, if the
    // first five lookups succeed and iv_add is absent, the break leaves R.id.iv_add here and the
    // message names iv_add.
    int id;
    missingId: {
      id = R.id.detail_container;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.divider_view1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.divider_view2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.et_countdown;
      EditText etCountdown = ViewBindings.findChildViewById(rootView, id);
      if (etCountdown == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // Checked after iv_add, so if both image views are absent the exception names iv_add, the
      // first in the order.
      id = R.id.iv_sub;
      AppCompatImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.ll_judgement_container;
      LinearLayout llJudgementContainer = ViewBindings.findChildViewById(rootView, id);
      if (llJudgementContainer == null) {
        break missingId;
      }

      id = R.id.ll_options_container;
      LinearLayout llOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOptionsContainer == null) {
        break missingId;
      }

      id = R.id.remark_container;
      RelativeLayout remarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (remarkContainer == null) {
        break missingId;
      }

      id = R.id.sw_show_answer;
      Switch swShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (swShowAnswer == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_judgement;
      StateTextView tvJudgement = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgement == null) {
        break missingId;
      }

      id = R.id.tv_options;
      StateTextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      StateTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_remark_count;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      StateTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_show_answer;
      TextView tvShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAnswer == null) {
        break missingId;
      }

      // The cast comes last: a tree with all eighteen children but a root of another type throws
      // ClassCastException rather than the NullPointerException below.
      return new UibaseAnswererWindowQuestionBinding((ConstraintLayout) rootView, detailContainer,
          dividerView1, dividerView2, etCountdown, etRemark, ivAdd, ivSub, llJudgementContainer,
          llOptionsContainer, remarkContainer, swShowAnswer, tvCountDown, tvJudgement, tvOptions,
          tvPublish, tvRemarkCount, tvReset, tvShowAnswer);
    }
    // getResourceName gives the id's full resource name, so the message identifies the layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
