/*
 * Binds the item_video_resolution layout, giving typed access to its RelativeLayout root and the
 * resolution text view. The inflate overloads create the view tree, optionally add it to a parent,
 * then call bind. bind locates the text view by ID and fails with an exception naming the ID when
 * it is missing.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

public final class ItemVideoResolutionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView resolutionTv;

  private ItemVideoResolutionBinding(@NonNull RelativeLayout rootView, @NonNull TextView resolutionTv) {
    this.rootView = rootView;
    this.resolutionTv = resolutionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachment is left to the addView call below.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoResolutionBinding bind(@NonNull View rootView) {
    // Look up the required child view; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.resolution_tv;
      // findChildViewById searches the children of rootView and their descendants, so the root's
      // own ID is never matched here.
      TextView resolutionTv = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTv == null) {
        break missingId;
      }

      return new ItemVideoResolutionBinding((RelativeLayout) rootView, resolutionTv);
    }
    // getResourceName turns the int ID into its package:type/name form so the message is readable
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
