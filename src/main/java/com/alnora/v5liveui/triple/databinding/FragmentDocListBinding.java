/*
 * Binds the document-list layout, exposing an add-document button and a document RecyclerView
 * under a ConstraintLayout root. Inflation always passes through bind. bind checks both IDs in
 * order and throws a NullPointerException that names the first one missing.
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

/**
 * 文档列表Fragment布局绑定类
 * 包含文档列表RecyclerView和添加文档按钮
 */
public final class FragmentDocListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 添加文档按钮
   */
  @NonNull
  public final Button addDocBtn;

  /**
   * 文档列表RecyclerView
   */
  @NonNull
  public final RecyclerView docRv;

  /**
   * Private, so instances come only from inflate or bind, which guarantee both views are non-null.
   */
  private FragmentDocListBinding(@NonNull ConstraintLayout rootView, @NonNull Button addDocBtn,
      @NonNull RecyclerView docRv) {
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
  public static FragmentDocListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; when it is false, parent may be null.
    View root = inflater.inflate(R.layout.fragment_doc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, add_doc_btn and then doc_rv. If both are absent, only add_doc_btn is
    // reported, because the first failure breaks out.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // children were found.
      return new FragmentDocListBinding((ConstraintLayout) rootView, addDocBtn, docRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
