package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.aimathui.R;

/**
 * Binding for yjy_fragment_loading: a progress bar and a tips text, both required.
 */
public final class YjyFragmentLoadingBinding implements b {
  @n0
  private final ConstraintLayout rootView;

  @n0
  public final ProgressBar loadingPb;

  @n0
  public final TextView loadingTipsTv;

  private YjyFragmentLoadingBinding(@n0 ConstraintLayout rootView, @n0 ProgressBar loadingPb,
      @n0 TextView loadingTipsTv) {
    this.rootView = rootView;
    this.loadingPb = loadingPb;
    this.loadingTipsTv = loadingTipsTv;
  }

  @Override
  @n0
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0
  public static YjyFragmentLoadingBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static YjyFragmentLoadingBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added only once, by the branch below. parent may be
    // null when not attaching.
    View root = inflater.inflate(R.layout.yjy_fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static YjyFragmentLoadingBinding bind(@n0 View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This lookup order decides which view gets reported when several are absent.
      id = R.id.loading_pb;
      ProgressBar loadingPb = (ProgressBar) c.a(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_tips_tv;
      TextView loadingTipsTv = (TextView) c.a(rootView, id);
      if (loadingTipsTv == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new YjyFragmentLoadingBinding((ConstraintLayout) rootView, loadingPb, loadingTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
