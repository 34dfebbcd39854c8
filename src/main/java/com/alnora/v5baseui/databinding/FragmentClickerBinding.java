/*
 * Binds the fragment_clicker layout with plain view binding rather than data binding: it inflates
 * the layout or takes an existing root, then looks up each required child by ID and stores them as
 * final fields. Inflation always goes through bind, so the same missing-view check applies whether
 * the caller inflates or binds. The root is cast to ConstraintLayout and returned by getRoot.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

public final class FragmentClickerBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerResultTv;

  @NonNull
  public final LinearLayout commitLl;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView finishHintTv;

  @NonNull
  public final FrameLayout hintFl;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final TextView rightAnswerTv;

  @NonNull
  public final FrameLayout selectFl;

  @NonNull
  public final LinearLayout timerLl;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances come only from bind, after every child has been found and none is
   * null.
   */
  private FragmentClickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerResultTv, @NonNull LinearLayout commitLl,
      @NonNull TextView commitTv, @NonNull TextView descTv, @NonNull TextView finishHintTv,
      @NonNull FrameLayout hintFl, @NonNull LinearLayout resultLl,
      @NonNull TextView rightAnswerTv, @NonNull FrameLayout selectFl,
      @NonNull LinearLayout timerLl, @NonNull TextView timerTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.answerResultTv = answerResultTv;
    this.commitLl = commitLl;
    this.commitTv = commitTv;
    this.descTv = descTv;
    this.finishHintTv = finishHintTv;
    this.hintFl = hintFl;
    this.resultLl = resultLl;
    this.rightAnswerTv = rightAnswerTv;
    this.selectFl = selectFl;
    this.timerLl = timerLl;
    this.timerTv = timerTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so parent only supplies layout parameters; attaching
    // is done separately below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach means a missing child still throws even though the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentClickerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // The labelled block ends either in the return or, on the first null lookup, with a break that
    // leaves id holding the ID that failed, so the order of lookups decides which one is reported
    // when several are missing.
    missingId: {
      id = R.id.answer_result_tv;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself.
      TextView answerResultTv = ViewBindings.findChildViewById(rootView, id);
      if (answerResultTv == null) {
        break missingId;
      }

      id = R.id.commit_ll;
      LinearLayout commitLl = ViewBindings.findChildViewById(rootView, id);
      if (commitLl == null) {
        break missingId;
      }

      id = R.id.commit_tv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.finish_hint_tv;
      TextView finishHintTv = ViewBindings.findChildViewById(rootView, id);
      if (finishHintTv == null) {
        break missingId;
      }

      id = R.id.hint_fl;
      FrameLayout hintFl = ViewBindings.findChildViewById(rootView, id);
      if (hintFl == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.right_answer_tv;
      TextView rightAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerTv == null) {
        break missingId;
      }

      id = R.id.select_fl;
      FrameLayout selectFl = ViewBindings.findChildViewById(rootView, id);
      if (selectFl == null) {
        break missingId;
      }

      id = R.id.timer_ll;
      LinearLayout timerLl = ViewBindings.findChildViewById(rootView, id);
      if (timerLl == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException after all lookups succeed.
      return new FragmentClickerBinding((ConstraintLayout) rootView, answerResultTv, commitLl,
          commitTv, descTv, finishHintTv, hintFl, resultLl, rightAnswerTv, selectFl, timerLl,
          timerTv, titleTv);
    }
    // getResourceName turns the numeric ID back into its package:id/name form, for example ending
    // in id/commit_ll when commit_ll is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
