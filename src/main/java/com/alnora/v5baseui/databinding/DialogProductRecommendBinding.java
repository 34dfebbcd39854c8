/*
 * Gives typed, final references to fourteen views of the dialog_product_recommend layout. They are
 * the dialogCl ConstraintLayout; the close, cover and title images; the detail LinearLayout and
 * its text; the title, label, lesson-count, price-label, original-price, sell-price and buy texts;
 * and one plain View. Inflation runs through the data binding library. Overloads without a
 * component take DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads,
 * which pass R.layout.dialog_product_recommend to inflateInternal, and bind wraps a view already
 * inflated. Only a concrete subclass builds instances, looking the views up and passing them to
 * the constructor.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;

public abstract class DialogProductRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final LinearLayout detailLl;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final ConstraintLayout dialogCl;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView lessonCountTv;

  @NonNull
  public final View lineV;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final TextView priceLabelTv;

  @NonNull
  public final AppCompatImageView productCoverIv;

  @NonNull
  public final AppCompatImageView productTitleIv;

  @NonNull
  public final TextView productTitleTv;

  @NonNull
  public final TextView sellPriceTv;

  /**
   * The fourteen arguments are positional and in alphabetical order of field name. With eight
   * TextViews and three AppCompatImageViews among them, a swapped pair of the same type compiles
   * but binds the wrong view.
   */
  public DialogProductRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buyTv, AppCompatImageView closeIv, LinearLayout detailLl,
      TextView detailTv, ConstraintLayout dialogCl, TextView labelTv, TextView lessonCountTv,
      View lineV, TextView originalPriceTv, TextView priceLabelTv, AppCompatImageView productCoverIv,
      AppCompatImageView productTitleIv, TextView productTitleTv, TextView sellPriceTv) {
    // _localFieldCount is forwarded to ViewDataBinding unchanged, and the views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyTv = buyTv;
    this.closeIv = closeIv;
    this.detailLl = detailLl;
    this.detailTv = detailTv;
    this.dialogCl = dialogCl;
    this.labelTv = labelTv;
    this.lessonCountTv = lessonCountTv;
    this.lineV = lineV;
    this.originalPriceTv = originalPriceTv;
    this.priceLabelTv = priceLabelTv;
    this.productCoverIv = productCoverIv;
    this.productTitleIv = productTitleIv;
    this.productTitleTv = productTitleTv;
    this.sellPriceTv = sellPriceTv;
  }

  @NonNull
  public static DialogProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogProductRecommendBinding>inflateInternal(inflater, R.layout.dialog_product_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProductRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProductRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the view detached and drops the XML root's
    // layout params.
    return ViewDataBinding.<DialogProductRecommendBinding>inflateInternal(inflater, R.layout.dialog_product_recommend, null, false, component);
  }

  public static DialogProductRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProductRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by layout id, and the cast expects the view to come from
    // dialog_product_recommend.
    return (DialogProductRecommendBinding)bind(component, view, R.layout.dialog_product_recommend);
  }
}
