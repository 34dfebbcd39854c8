/*
 * Wraps the view_media_controller layout: a LinearLayout root with the current-time and total-time
 * texts, a SeekBar, start and stop images and a time row, each kept in a final field. inflate
 * inflates without attaching, adds the root to a parent if asked, and calls bind. bind looks up
 * all six children and builds the binding only when every one of them exists.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5playbackui.R;

public final class ViewMediaControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playerTimeTv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatImageView startIv;

  @NonNull
  public final AppCompatImageView stopIv;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final TextView totalTimeTv;

  private ViewMediaControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView playerTimeTv,
      @NonNull SeekBar seekBar, @NonNull AppCompatImageView startIv, @NonNull AppCompatImageView stopIv,
      @NonNull LinearLayout timeLl, @NonNull TextView totalTimeTv) {
    this.rootView = rootView;
    this.playerTimeTv = playerTimeTv;
    this.seekBar = seekBar;
    this.startIv = startIv;
    this.stopIv = stopIv;
    this.timeLl = timeLl;
    this.totalTimeTv = totalTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as this layout's root while still taking LayoutParams
    // from parent. The addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in a fixed order and each sets id before it searches. The first view
    // that is not found ends the block, and no later view is looked up.
    missingId: {
      id = R.id.player_time_tv;
      TextView playerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (playerTimeTv == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_iv;
      AppCompatImageView startIv = ViewBindings.findChildViewById(rootView, id);
      if (startIv == null) {
        break missingId;
      }

      id = R.id.stop_iv;
      AppCompatImageView stopIv = ViewBindings.findChildViewById(rootView, id);
      if (stopIv == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.total_time_tv;
      TextView totalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new ViewMediaControllerBinding((LinearLayout) rootView, playerTimeTv, seekBar, startIv,
          stopIv, timeLl, totalTimeTv);
    }
    // For example, if player_time_tv and seek_bar are found but start_iv is not, id is
    // R.id.start_iv and the message ends with "<package>:id/start_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
