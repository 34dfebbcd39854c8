/*
 * Binds the item_msg_right_base layout: a ConstraintLayout root and nine child views, namely a
 * shapeable avatar image, two FrameLayouts, two ImageViews, two TextViews, a LinearLayout and a
 * ProgressBar. inflate builds the view tree, optionally attaches it to parent, and passes it to
 * bind. bind resolves the nine children in a fixed order and either returns a binding with every
 * reference set or throws a NullPointerException naming the first child it could not find. Callers
 * reach the views through the binding's public fields.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alnora.v5baseui.R;

public final class ItemMsgRightBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarSiv;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView failedIv;

  @NonNull
  public final ImageView mediaFileIv;

  @NonNull
  public final TextView referenceContentTv;

  @NonNull
  public final LinearLayout referenceLl;

  @NonNull
  public final FrameLayout sendStatusFl;

  @NonNull
  public final ProgressBar sendingPb;

  @NonNull
  public final TextView timeTv;

  private ItemMsgRightBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarSiv, @NonNull FrameLayout contentContainer,
      @NonNull ImageView failedIv, @NonNull ImageView mediaFileIv,
      @NonNull TextView referenceContentTv, @NonNull LinearLayout referenceLl,
      @NonNull FrameLayout sendStatusFl, @NonNull ProgressBar sendingPb, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarSiv = avatarSiv;
    this.contentContainer = contentContainer;
    this.failedIv = failedIv;
    this.mediaFileIv = mediaFileIv;
    this.referenceContentTv = referenceContentTv;
    this.referenceLl = referenceLl;
    this.sendStatusFl = sendStatusFl;
    this.sendingPb = sendingPb;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgRightBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgRightBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only. It is attached below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_msg_right_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgRightBaseBinding bind(@NonNull View rootView) {
    // Returns the binding once every child is found; otherwise reports the first missing ID.
    int id;
    missingId: {
      // Lookups run in constructor-argument order, avatar_siv through time_tv. The first null
      // breaks out with id still set to that child, so when several are absent only the earliest
      // in this order is reported.
      id = R.id.avatar_siv;
      ShapeableImageView avatarSiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarSiv == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.failed_iv;
      ImageView failedIv = ViewBindings.findChildViewById(rootView, id);
      if (failedIv == null) {
        break missingId;
      }

      id = R.id.media_file_iv;
      ImageView mediaFileIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaFileIv == null) {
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

      id = R.id.send_status_fl;
      FrameLayout sendStatusFl = ViewBindings.findChildViewById(rootView, id);
      if (sendStatusFl == null) {
        break missingId;
      }

      // For example, if both sending_pb and time_tv are absent, the break happens here and the
      // message names sending_pb. time_tv is never looked up.
      id = R.id.sending_pb;
      ProgressBar sendingPb = ViewBindings.findChildViewById(rootView, id);
      if (sendingPb == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type. All nine
      // children are non-null by this point.
      return new ItemMsgRightBaseBinding((ConstraintLayout) rootView, avatarSiv, contentContainer,
          failedIv, mediaFileIv, referenceContentTv, referenceLl, sendStatusFl, sendingPb, timeTv);
    }
    // Converts the failed ID to its full resource name, like package:id/time_tv, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
