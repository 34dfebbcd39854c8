/*
 * Holds non-null references to the add button and the RecyclerView of the
 * fragment_white_board_list layout, whose root is a ConstraintLayout. inflate inflates without
 * attaching, adds the root to the parent on request and then binds it. bind checks the button
 * before the list. The first lookup that returns null sends control past the labelled block to the
 * throw, with id still naming that view.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

public final class FragmentWhiteBoardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addWhiteboardBtn;

  @NonNull
  public final RecyclerView whiteboardRv;

  /**
   * Private, so instances come only from bind once both views were found.
   */
  private FragmentWhiteBoardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addWhiteboardBtn, @NonNull RecyclerView whiteboardRv) {
    this.rootView = rootView;
    this.addWhiteboardBtn = addWhiteboardBtn;
    this.whiteboardRv = whiteboardRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhiteBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhiteBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_white_board_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhiteBoardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_whiteboard_btn;
      Button addWhiteboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addWhiteboardBtn == null) {
        break missingId;
      }

      id = R.id.whiteboard_rv;
      RecyclerView whiteboardRv = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardRv == null) {
        break missingId;
      }

      return new FragmentWhiteBoardListBinding((ConstraintLayout) rootView, addWhiteboardBtn,
          whiteboardRv);
    }
    // Builds the message from the resource name of the missing id, for example the whiteboard_rv
    // entry when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
