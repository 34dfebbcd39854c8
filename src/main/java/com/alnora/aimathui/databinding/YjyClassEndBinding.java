package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.aimathui.R;

/**
 * Holds the root and views of yjy_class_end. Only bind creates instances, and it throws rather
 * than leave a field null.
 */
public final class YjyClassEndBinding implements b {
  @n0
  private final ConstraintLayout rootView;

  @n0
  public final AppCompatImageView endTextIv;

  @n0
  public final AppCompatImageView exitIv;

  private YjyClassEndBinding(@n0 ConstraintLayout rootView, @n0 AppCompatImageView endTextIv,
      @n0 AppCompatImageView exitIv) {
    this.rootView = rootView;
    this.endTextIv = endTextIv;
    this.exitIv = exitIv;
  }

  @Override
  @n0
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0
  public static YjyClassEndBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static YjyClassEndBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params. The single addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.yjy_class_end, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static YjyClassEndBinding bind(@n0 View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.end_text_iv;
      AppCompatImageView endTextIv = (AppCompatImageView) c.a(rootView, id);
      if (endTextIv == null) {
        break missingId;
      }

      id = R.id.exit_iv;
      AppCompatImageView exitIv = (AppCompatImageView) c.a(rootView, id);
      if (exitIv == null) {
        break missingId;
      }

      return new YjyClassEndBinding((ConstraintLayout) rootView, endTextIv, exitIv);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
