/*
 * Wraps the dialog_key_mark layout: a FrameLayout root with one required RecyclerView, both kept
 * in final fields. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and then call bind, which builds the binding only when the list view is found.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5playbackui.R;

public final class DialogKeyMarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView keyMarkRv;

  private DialogKeyMarkBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView keyMarkRv) {
    this.rootView = rootView;
    this.keyMarkRv = keyMarkRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_key_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyMarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing key_mark_rv breaks out of the block with id still set to R.id.key_mark_rv, so the
    // exception message names it through getResourceName.
    missingId: {
      id = R.id.key_mark_rv;
      RecyclerView keyMarkRv = ViewBindings.findChildViewById(rootView, id);
      if (keyMarkRv == null) {
        break missingId;
      }

      // The cast requires that rootView is a FrameLayout; any other root throws
      // ClassCastException.
      return new DialogKeyMarkBinding((FrameLayout) rootView, keyMarkRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
