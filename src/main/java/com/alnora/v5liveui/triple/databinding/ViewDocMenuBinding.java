/*
 * Binds the view_doc_menu layout, a LinearLayout holding three Buttons, to final fields through
 * the view binding library. The inflate overloads inflate detached, optionally add the result to
 * the parent, and hand the root to bind. bind finds the children in a fixed order and either
 * returns a complete holder or throws naming the first absent id.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

public final class ViewDocMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button coursewareBtn;

  @NonNull
  public final Button layoutBtn;

  @NonNull
  public final Button whiteboardBtn;

  private ViewDocMenuBinding(@NonNull LinearLayout rootView, @NonNull Button coursewareBtn,
      @NonNull Button layoutBtn, @NonNull Button whiteboardBtn) {
    this.rootView = rootView;
    this.coursewareBtn = coursewareBtn;
    this.layoutBtn = layoutBtn;
    this.whiteboardBtn = whiteboardBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDocMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDocMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so parent only sets layout params; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_doc_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDocMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it identifies the missing button. Order is
    // courseware_btn, layout_btn, whiteboard_btn; if layout_btn is missing, whiteboard_btn is
    // never looked up.
    missingId: {
      id = R.id.courseware_btn;
      Button coursewareBtn = ViewBindings.findChildViewById(rootView, id);
      if (coursewareBtn == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      Button layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.whiteboard_btn;
      Button whiteboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewDocMenuBinding((LinearLayout) rootView, coursewareBtn, layoutBtn,
          whiteboardBtn);
    }
    // Only reachable through a break, with id set to the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
