/*
 * Collects nine required views of the uibase_answerer_window_detail layout under a
 * ConstraintLayout root, including a list, a no-data image and text, and a Guideline. inflate
 * builds the tree from that layout and hands the root to bind. bind looks up the ids in a fixed
 * order and throws on the first one it cannot find; otherwise it casts the root and builds the
 * binding. Only these final references are stored, so a binding always refers to the one tree it
 * was built from.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.StateTextView;
import com.baijiayun.liveuibase.R;

public final class UibaseAnswererWindowDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout answerDetailClickContainer;

  /**
   * A Guideline is a View, so it is found and held like the others and goes through the same null
   * check.
   */
  @NonNull
  public final Guideline detailGuideline;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final StateTextView tvReedit;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvRightAnswer;

  /**
   * bind fills these positionally. noDataTv, tvReturn and tvRightAnswer are all TextViews, so
   * reordering them in either place compiles but attaches fields to the wrong views.
   */
  private UibaseAnswererWindowDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout answerDetailClickContainer, @NonNull Guideline detailGuideline,
      @NonNull View dividerView, @NonNull ListView listView, @NonNull ImageView noDataIv,
      @NonNull TextView noDataTv, @NonNull StateTextView tvReedit, @NonNull TextView tvReturn,
      @NonNull TextView tvRightAnswer) {
    this.rootView = rootView;
    this.answerDetailClickContainer = answerDetailClickContainer;
    this.detailGuideline = detailGuideline;
    this.dividerView = dividerView;
    this.listView = listView;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
    this.tvReedit = tvReedit;
    this.tvReturn = tvReturn;
    this.tvRightAnswer = tvRightAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererWindowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererWindowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. attachToParent only decides whether addView runs
    // next, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.uibase_answerer_window_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererWindowDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a check breaks out, the code after the block
    // can name that view. For example, if the first four views exist but no_data_iv does not, the
    // message names no_data_iv.
    int id;
    missingId: {
      id = R.id.answer_detail_click_container;
      RelativeLayout answerDetailClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetailClickContainer == null) {
        break missingId;
      }

      id = R.id.detail_guideline;
      Guideline detailGuideline = ViewBindings.findChildViewById(rootView, id);
      if (detailGuideline == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.tv_reedit;
      StateTextView tvReedit = ViewBindings.findChildViewById(rootView, id);
      if (tvReedit == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child was
      // found.
      return new UibaseAnswererWindowDetailBinding((ConstraintLayout) rootView,
          answerDetailClickContainer, detailGuideline, dividerView, listView, noDataIv, noDataTv,
          tvReedit, tvReturn, tvRightAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
