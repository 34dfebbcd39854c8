/*
 * Gives typed access to the four ID'd children of the fragment_words_loading layout: a guideline,
 * an image, a progress bar and a text view under a ConstraintLayout root. inflate builds the view
 * tree and passes its root to bind. bind looks up each child by ID in a fixed order and builds the
 * binding only when all four are found. Otherwise it throws, naming the first ID it could not
 * find. Apart from these final references, an instance keeps no state.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

/**
 * A view binding for a layout resource named @layout/fragment_words_loading.
 * The identifier in the name of the corresponding layout file has been used to name this class.
 *
 * This class instances are usually created within an inflater method and filled with the
 * layout's children. This class also contains convenient typed references to all the Views
 * that are given an ID in the XML.
 */
public final class FragmentWordsLoadingBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline loadingGuideline;

  @NonNull
  public final AppCompatImageView loadingIv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingTipsTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so every field that is marked
   * non-null really is non-null.
   */
  private FragmentWordsLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline loadingGuideline, @NonNull AppCompatImageView loadingIv,
      @NonNull ProgressBar loadingPb, @NonNull TextView loadingTipsTv) {
    this.rootView = rootView;
    this.loadingGuideline = loadingGuideline;
    this.loadingIv = loadingIv;
    this.loadingPb = loadingPb;
    this.loadingTipsTv = loadingTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, so
    // bind always receives the view that owns the child IDs.
    View root = inflater.inflate(R.layout.fragment_words_loading, parent, false);
    // Attaching needs a parent, and a null parent with attachToParent set to true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsLoadingBinding bind(@NonNull View rootView) {
    // Holds the ID tried most recently, so the exception after the block can report the lookup
    // that failed.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips construction and falls
    // through to the throw.
    missingId: {
      id = R.id.loading_guideline;
      Guideline loadingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loadingGuideline == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      AppCompatImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_tips_tv;
      TextView loadingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipsTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes it
      // throw ClassCastException.
      return new FragmentWordsLoadingBinding((ConstraintLayout) rootView, loadingGuideline,
          loadingIv, loadingPb, loadingTipsTv);
    }
    // getResourceName yields the full name, so a missing progress bar is reported as
    // com.alnora.aimathui:id/loading_pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
