/*
 * Inflates a playback video-list dialog layout and holds typed references to its ConstraintLayout
 * root, a title TextView and a RecyclerView. Both inflate overloads end in bind, which looks up
 * each child by id, in order, and throws NullPointerException naming the first id it cannot find.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5playbackui.R;

public final class DialogPlaybackVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView videoListRv;

  private DialogPlaybackVideoListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTv,
      @NonNull RecyclerView videoListRv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.videoListRv = videoListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaybackVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaybackVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself, so bind gets the layout root; attachToParent
    // true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_playback_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaybackVideoListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_list_rv;
      RecyclerView videoListRv = ViewBindings.findChildViewById(rootView, id);
      if (videoListRv == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogPlaybackVideoListBinding((ConstraintLayout) rootView, titleTv, videoListRv);
    }
    // id holds the lookup that failed, e.g. video_list_rv when the title was found but the list
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
