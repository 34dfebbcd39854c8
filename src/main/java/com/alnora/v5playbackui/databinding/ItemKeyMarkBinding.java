/*
 * Holds typed references to the views of the item_key_mark layout: a cover image, a
 * ConstraintLayout with its own text, and page-index, time and title texts. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.item_key_mark, and every bind overload
 * ends in ViewDataBinding.bind with the same id. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). The concrete instance comes from the data binding
 * library, which passes the views it found to the constructor.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5playbackui.R;

public abstract class ItemKeyMarkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final ConstraintLayout maskingCl;

  @NonNull
  public final TextView maskingContentTv;

  @NonNull
  public final TextView pageIndexTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The six views are stored in final fields. The first three arguments go unchanged to
   * ViewDataBinding, which keeps the root and the number of observed fields.
   */
  public ItemKeyMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView coverIv, ConstraintLayout maskingCl, TextView maskingContentTv,
      TextView pageIndexTv, TextView timeTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.maskingCl = maskingCl;
    this.maskingContentTv = maskingContentTv;
    this.pageIndexTv = pageIndexTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemKeyMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with a null root and attachToRoot false, so no parent LayoutParams apply. To
    // have a parent's params applied, the three-argument overload can be given that parent with
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemKeyMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKeyMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, but the returned binding still covers
    // only the item_key_mark views.
    return ViewDataBinding.<ItemKeyMarkBinding>inflateInternal(inflater, R.layout.item_key_mark, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemKeyMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemKeyMarkBinding>inflateInternal(inflater, R.layout.item_key_mark, null, false, component);
  }

  public static ItemKeyMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKeyMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from item_key_mark.
    return (ItemKeyMarkBinding)bind(component, view, R.layout.item_key_mark);
  }
}
