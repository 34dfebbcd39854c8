/*
 * Binds the view_debug layout, a LinearLayout root with four TextViews, to final fields through
 * the view binding library rather than data binding. Both inflate overloads inflate the layout
 * detached, optionally add the root to the parent, and then go through bind. bind looks up each
 * child by id in a fixed order and builds the holder only when all four are present; otherwise it
 * throws.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

public final class ViewDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the LinearLayout the layout's root
   * must be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseInfoTv;

  @NonNull
  public final TextView docInfoTv;

  @NonNull
  public final TextView rtcInfoTv;

  @NonNull
  public final TextView stateInfoTv;

  private ViewDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView baseInfoTv,
      @NonNull TextView docInfoTv, @NonNull TextView rtcInfoTv, @NonNull TextView stateInfoTv) {
    this.rootView = rootView;
    this.baseInfoTv = baseInfoTv;
    this.docInfoTv = docInfoTv;
    this.rtcInfoTv = rtcInfoTv;
    this.stateInfoTv = stateInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the parent only contributes layout params; attaching happens
    // through addView below. Passing attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.view_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block, past the constructor, to the error
    // path. Lookups stop at the first miss: if doc_info_tv is absent, rtc_info_tv and
    // state_info_tv are never searched, and the message names doc_info_tv.
    missingId: {
      id = R.id.base_info_tv;
      TextView baseInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoTv == null) {
        break missingId;
      }

      id = R.id.doc_info_tv;
      TextView docInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (docInfoTv == null) {
        break missingId;
      }

      id = R.id.rtc_info_tv;
      TextView rtcInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (rtcInfoTv == null) {
        break missingId;
      }

      id = R.id.state_info_tv;
      TextView stateInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoTv == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws
      // ClassCastException here, even when all four children exist.
      return new ViewDebugBinding((LinearLayout) rootView, baseInfoTv, docInfoTv, rtcInfoTv,
          stateInfoTv);
    }
    // Reached only through a break; turns the numeric id into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
