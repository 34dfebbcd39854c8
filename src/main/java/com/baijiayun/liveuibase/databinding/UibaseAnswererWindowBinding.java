/*
 * Binds the views of the uibase_answerer_window_layout with four required and two optional
 * children. The root is kept as a plain View with no cast, so a root of any type is accepted. bind
 * stops at the first required view it cannot find and throws. The optional ivClose and tvTime are
 * stored as found, possibly null, so callers must check them before use.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class UibaseAnswererWindowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View baseAnswerDividerLine;

  @NonNull
  public final View baseAnswerTitleContainer;

  /**
   * Null when the bound tree has no iv_close view.
   */
  @Nullable
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvName;

  /**
   * Null when the bound tree has no tv_time view.
   */
  @Nullable
  public final TextView tvTime;

  private UibaseAnswererWindowBinding(@NonNull View rootView, @NonNull View baseAnswerDividerLine,
      @NonNull View baseAnswerTitleContainer, @Nullable AppCompatImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull TextView tvName, @Nullable TextView tvTime) {
    this.rootView = rootView;
    this.baseAnswerDividerLine = baseAnswerDividerLine;
    this.baseAnswerTitleContainer = baseAnswerTitleContainer;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true the root is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.uibase_answerer_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererWindowBinding bind(@NonNull View rootView) {
    // Only the required lookups write id, so after a break it names the first required view that
    // was absent. The optional lookups pass their ids directly and never break, so they cannot
    // change which id a later failure reports.
    int id;
    missingId: {
      id = R.id.base_answer_divider_line;
      View baseAnswerDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (baseAnswerDividerLine == null) {
        break missingId;
      }

      id = R.id.base_answer_title_container;
      View baseAnswerTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseAnswerTitleContainer == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);

      // Passes rootView uncast, which matches the View type of the field and of getRoot.
      return new UibaseAnswererWindowBinding(rootView, baseAnswerDividerLine,
          baseAnswerTitleContainer, ivClose, llContainer, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
