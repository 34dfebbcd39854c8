/*
 * Binds the bjy_pb_layout_gift_header layout, whose root is a ConstraintLayout, to three fields: a
 * nested ConstraintLayout, an ImageView and a TextView. The inflate overloads produce the view
 * tree and pass its root to bind. bind resolves the ids in a fixed order and throws on the first
 * one that is absent, naming it.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found under the root; it is a separate view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout giftBgContainer;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvName;

  private BjyPbLayoutGiftHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftBgContainer, @NonNull ImageView ivGift,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.giftBgContainer = giftBgContainer;
    this.ivGift = ivGift;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_layout_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutGiftHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // If giftBgContainer is absent, id stays R.id.giftBgContainer. The exception message then
      // ends with the name getResourceName returns for it, of the form package:id/giftBgContainer.
      id = R.id.giftBgContainer;
      ConstraintLayout giftBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftBgContainer == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so the three public fields are non-null on
      // the returned binding; the root cast happens only at this point.
      return new BjyPbLayoutGiftHeaderBinding((ConstraintLayout) rootView, giftBgContainer, ivGift,
          tvName);
    }
    // Reached only by break, after which id holds whichever of the three ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
