/*
 * Binds the item_msg_left_base layout: a ConstraintLayout root with a frame container for message
 * content and a reference area made of a LinearLayout, a text view and an image view. inflate
 * creates the tree, optionally attaches it, and hands it to bind, which looks up the four children
 * one after another. The first child not found stops the lookups and is named in a
 * NullPointerException, so any returned binding has all five references non-null.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

public final class ItemMsgLeftBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView referenceContentTv;

  @NonNull
  public final LinearLayout referenceLl;

  @NonNull
  public final ImageView referenceMediaFileIv;

  private ItemMsgLeftBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull TextView referenceContentTv,
      @NonNull LinearLayout referenceLl, @NonNull ImageView referenceMediaFileIv) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.referenceContentTv = referenceContentTv;
    this.referenceLl = referenceLl;
    this.referenceMediaFileIv = referenceMediaFileIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgLeftBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLeftBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only. The addView below needs it non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_left_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgLeftBaseBinding bind(@NonNull View rootView) {
    // Returns the binding once every child is found; otherwise reports the first missing ID.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported: content_container, then
      // reference_content_tv, reference_ll and reference_media_file_iv. If the last two are both
      // absent, reference_ll is named.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.reference_content_tv;
      TextView referenceContentTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceContentTv == null) {
        break missingId;
      }

      id = R.id.reference_ll;
      LinearLayout referenceLl = ViewBindings.findChildViewById(rootView, id);
      if (referenceLl == null) {
        break missingId;
      }

      id = R.id.reference_media_file_iv;
      ImageView referenceMediaFileIv = ViewBindings.findChildViewById(rootView, id);
      if (referenceMediaFileIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMsgLeftBaseBinding((ConstraintLayout) rootView, contentContainer,
          referenceContentTv, referenceLl, referenceMediaFileIv);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
