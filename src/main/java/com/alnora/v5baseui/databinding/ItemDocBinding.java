/*
 * Binds the item_doc layout with plain view binding, exposing a Button, a ShapeableImageView and a
 * TextView under a ConstraintLayout root. Inflation always ends in bind, which looks up the three
 * children in a fixed order, throws on the first missing one and builds the instance only when all
 * are present.
 */
package com.alnora.v5baseui.databinding;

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
import com.alnora.v5baseui.R;

public final class ItemDocBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button delBtn;

  @NonNull
  public final ShapeableImageView docCoverIv;

  @NonNull
  public final TextView docNameTv;

  /**
   * Private constructor, reached only from bind once every view is known to be present.
   */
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
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is deliberate: parent gives layout parameters only, and attaching happens
    // next when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // Lookup order is del_btn, doc_cover_iv, doc_name_tv, and the first null leaves the block with
    // id naming it.
    missingId: {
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

      // Needs the root to be a ConstraintLayout; otherwise the cast throws.
      return new ItemDocBinding((ConstraintLayout) rootView, delBtn, docCoverIv, docNameTv);
    }
    // The reported name comes from the resources, in package:id/name form, for instance ending in
    // id/del_btn when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
