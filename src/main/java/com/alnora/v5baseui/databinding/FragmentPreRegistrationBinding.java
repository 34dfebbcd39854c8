/*
 * Gives typed access to the fragment_pre_registration layout. Either inflate overload builds the
 * view tree and hands it to bind, which looks up twelve child views by id and builds the binding
 * only when all of them are found. If any one is missing, bind throws a NullPointerException that
 * names it. Callers get the root from getRoot and reach the children through public final fields
 * that are set once in the private constructor and never reassigned.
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

public final class FragmentPreRegistrationBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot as required by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is assigned only from a non-null lookup in bind, so it
   * is never null once the binding exists.
   */
  @NonNull
  public final TextView answerResultTv;

  @NonNull
  public final FrameLayout commitFl;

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
  public final FrameLayout selectFl;

  @NonNull
  public final LinearLayout timerLl;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the only way to get an instance is through bind, after all twelve lookups have
   * succeeded.
   */
  private FragmentPreRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerResultTv, @NonNull FrameLayout commitFl,
      @NonNull LinearLayout commitLl, @NonNull TextView commitTv, @NonNull TextView descTv,
      @NonNull TextView finishHintTv, @NonNull FrameLayout hintFl, @NonNull LinearLayout resultLl,
      @NonNull FrameLayout selectFl, @NonNull LinearLayout timerLl, @NonNull TextView timerTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.answerResultTv = answerResultTv;
    this.commitFl = commitFl;
    this.commitLl = commitLl;
    this.commitTv = commitTv;
    this.descTv = descTv;
    this.finishHintTv = finishHintTv;
    this.hintFl = hintFl;
    this.resultLl = resultLl;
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
  public static FragmentPreRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is left unattached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent. The
    // parent, when given, is still used to generate layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_pre_registration, parent, false);
    // Calls addView directly on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the failed lookup.
    // For example, if commit_fl is absent, id keeps R.id.commit_fl after answer_result_tv has been
    // found.
    missingId: {
      id = R.id.answer_result_tv;
      // Returns null when no view under rootView has this id, which triggers the break.
      TextView answerResultTv = ViewBindings.findChildViewById(rootView, id);
      if (answerResultTv == null) {
        break missingId;
      }

      id = R.id.commit_fl;
      FrameLayout commitFl = ViewBindings.findChildViewById(rootView, id);
      if (commitFl == null) {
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

      // Casts the root, so the layout's root view must be a ConstraintLayout or this throws a
      // ClassCastException.
      return new FragmentPreRegistrationBinding((ConstraintLayout) rootView, answerResultTv,
          commitFl, commitLl, commitTv, descTv, finishHintTv, hintFl, resultLl, selectFl, timerLl,
          timerTv, titleTv);
    }
    // Turns the numeric id into its full resource name, such as package:id/commit_fl, so the error
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
