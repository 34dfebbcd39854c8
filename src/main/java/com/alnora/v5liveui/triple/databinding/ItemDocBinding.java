/*
 * Holds non-null references to the delete button, the ShapeableImageView cover and the name
 * TextView of the item_doc layout, under a ConstraintLayout root. The one-argument inflate passes
 * a null parent and does not attach. The three-argument form inflates detached, attaches to the
 * parent on request and hands the root to bind. bind resolves the three views in order and throws
 * with the name of the first missing one, so every field is set whenever a binding exists.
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

public final class ItemDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button delBtn;

  @NonNull
  public final ShapeableImageView docCoverIv;

  @NonNull
  public final TextView docNameTv;

  private ItemDocBinding(@NonNull ConstraintLayout rootView, @NonNull Button delBtn,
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
  public static ItemDocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doc, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if doc_cover_iv is absent, the delete button is found, id becomes doc_cover_iv,
      // that lookup returns null and the throw reports that name; doc_name_tv is never checked.
      id = R.id.del_btn;
      Button delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.doc_cover_iv;
      ShapeableImageView docCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (docCoverIv == null) {
        break missingId;
      }

      id = R.id.doc_name_tv;
      TextView docNameTv = ViewBindings.findChildViewById(rootView, id);
      if (docNameTv == null) {
        break missingId;
      }

      return new ItemDocBinding((ConstraintLayout) rootView, delBtn, docCoverIv, docNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
