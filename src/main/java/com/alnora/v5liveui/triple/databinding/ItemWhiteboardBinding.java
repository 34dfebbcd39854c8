/*
 * Binds the item_whiteboard layout, giving typed access to a delete button, a ShapeableImageView
 * cover and a name text view under a ConstraintLayout root. inflate creates the tree without
 * attaching it, optionally adds it to the parent, and then calls bind. bind resolves the three
 * children in a fixed order and stops at the first one missing. Only when all three are found is
 * the binding built.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alnora.v5liveui.triple.R;

public final class ItemWhiteboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button delBtn;

  @NonNull
  public final ShapeableImageView docCoverIv;

  @NonNull
  public final TextView docNameTv;

  private ItemWhiteboardBinding(@NonNull ConstraintLayout rootView, @NonNull Button delBtn,
      @NonNull ShapeableImageView docCoverIv, @NonNull TextView docNameTv) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.docCoverIv = docCoverIv;
    this.docNameTv = docNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhiteboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhiteboardBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. If both doc_cover_iv and doc_name_tv are
      // absent, only doc_cover_iv appears in the exception.
      id = R.id.del_btn;
      Button delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.doc_cover_iv;
      // The result is cast to the assignment's type. A view with this ID that is not a
      // ShapeableImageView therefore throws ClassCastException here rather than the missing-view
      // exception.
      ShapeableImageView docCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (docCoverIv == null) {
        break missingId;
      }

      id = R.id.doc_name_tv;
      TextView docNameTv = ViewBindings.findChildViewById(rootView, id);
      if (docNameTv == null) {
        break missingId;
      }

      // All three lookups succeeded by this point, so every field is non-null as its annotation
      // states.
      return new ItemWhiteboardBinding((ConstraintLayout) rootView, delBtn, docCoverIv, docNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
