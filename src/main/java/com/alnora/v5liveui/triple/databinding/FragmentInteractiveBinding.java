/*
 * Binds the interactive-area layout: a LinearLayout root holding a Material TabLayout and a
 * ViewPager2. bind requires both by ID and throws a NullPointerException naming the first one
 * missing. Code that connects the tabs to the pager can therefore rely on both references being
 * present.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alnora.v5liveui.triple.R;

public final class FragmentInteractiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabsTl;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentInteractiveBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabsTl,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabsTl = tabsTl;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches with addView below; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveBinding bind(@NonNull View rootView) {
    int id;
    // tabs_tl is checked first, so if both views are missing, the message names tabs_tl.
    missingId: {
      id = R.id.tabs_tl;
      TabLayout tabsTl = ViewBindings.findChildViewById(rootView, id);
      if (tabsTl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentInteractiveBinding((LinearLayout) rootView, tabsTl, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
