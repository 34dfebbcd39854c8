/*
 * Binds the document-preview-list layout. It uses the same add_doc_btn and doc_rv IDs as the
 * document list but its own layout resource. inflate creates R.layout.fragment_doc_preview_list
 * and attaches it when requested. bind fetches both required children and throws with the missing
 * ID's resource name when either lookup fails.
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

public final class FragmentDocPreviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addDocBtn;

  @NonNull
  public final RecyclerView docRv;

  private FragmentDocPreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addDocBtn, @NonNull RecyclerView docRv) {
    this.rootView = rootView;
    this.addDocBtn = addDocBtn;
    this.docRv = docRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.fragment_doc_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocPreviewListBinding bind(@NonNull View rootView) {
    int id;
    // Checks add_doc_btn before doc_rv, and stops at the first one missing.
    missingId: {
      id = R.id.add_doc_btn;
      Button addDocBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDocBtn == null) {
        break missingId;
      }

      id = R.id.doc_rv;
      RecyclerView docRv = ViewBindings.findChildViewById(rootView, id);
      if (docRv == null) {
        break missingId;
      }

      return new FragmentDocPreviewListBinding((ConstraintLayout) rootView, addDocBtn, docRv);
    }
    // getResourceName turns the int ID into a package:type/name string for the message; it throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
