package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5liveui.triple.R;

/**
 * View binding for R.layout.view_doc_menu. The root must be a LinearLayout with three Buttons.
 */
public final class ViewDocMenuBinding implements b {
  @n0
  private final LinearLayout rootView;

  @n0
  public final Button coursewareBtn;

  @n0
  public final Button layoutBtn;

  @n0
  public final Button whiteboardBtn;

  private ViewDocMenuBinding(@n0 LinearLayout rootView, @n0 Button coursewareBtn,
      @n0 Button layoutBtn, @n0 Button whiteboardBtn) {
    this.rootView = rootView;
    this.coursewareBtn = coursewareBtn;
    this.layoutBtn = layoutBtn;
    this.whiteboardBtn = whiteboardBtn;
  }

  @Override
  @n0
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0
  public static ViewDocMenuBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static ViewDocMenuBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand keeps the returned view the layout root. A null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_doc_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static ViewDocMenuBinding bind(@n0 View rootView) {
    int id;
    // Checked in field order. A missing id breaks out with id still set to it for the error
    // message.
    missingId: {
      id = R.id.courseware_btn;
      Button coursewareBtn = c.a(rootView, id);
      if (coursewareBtn == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      Button layoutBtn = c.a(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.whiteboard_btn;
      Button whiteboardBtn = c.a(rootView, id);
      if (whiteboardBtn == null) {
        break missingId;
      }

      return new ViewDocMenuBinding((LinearLayout) rootView, coursewareBtn, layoutBtn,
          whiteboardBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
