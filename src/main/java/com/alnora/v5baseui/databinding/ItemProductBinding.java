/*
 * Holds typed references to the views of the item_product layout and creates them through the data
 * binding library, either by inflating that layout or by binding a view that was already inflated.
 * Each factory that takes no component argument passes DataBindingUtil.getDefaultComponent() on to
 * the matching deprecated overload. That overload calls ViewDataBinding.bind or inflateInternal
 * with R.layout.item_product and casts the result to this type. The view fields are final and set
 * once in the constructor, so they stay fixed for the life of the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;

/**
 * item_product
 */
public abstract class ItemProductBinding extends ViewDataBinding
{
    /**
     * 详情
     */
    @NonNull
    public final LinearLayout detailLl;

    /**
     * 购买 label
     */
    @NonNull
    public final TextView buyTv;

    /**
     * 详情按钮
     */
    @NonNull
    public final TextView detailTv;

    /**
     * label
     */
    @NonNull
    public final TextView labelTv;

    /**
     * 课程数目
     */
    @NonNull
    public final TextView lessonCountTv;

    /**
     * 横线
     */
    @NonNull
    public final View lineV;

    /**
     * 原价
     */
    @NonNull
    public final TextView originalPriceTv;

    /**
     * 价格 label
     */
    @NonNull
    public final TextView priceLabelTv;

    /**
     * 产品封面
     */
    @NonNull
    public final AppCompatImageView productCoverIv;

    /**
     * 产品名称
     */
    @NonNull
    public final TextView productTitleTv;

    /**
     * 售价
     */
    @NonNull
    public final TextView sellPriceTv;

    /**
     * Hands the binding component, root view and local field count to ViewDataBinding, then stores
     * each view. The parameters list buyTv before detailLl, unlike the field order, so arguments
     * must follow this parameter order.
     */
    public ItemProductBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView buyTv,
            LinearLayout detailLl,
            TextView detailTv,
            TextView labelTv,
            TextView lessonCountTv,
            View lineV,
            TextView originalPriceTv,
            TextView priceLabelTv,
            AppCompatImageView productCoverIv,
            TextView productTitleTv,
            TextView sellPriceTv
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyTv = buyTv;
        this.detailLl = detailLl;
        this.detailTv = detailTv;
        this.labelTv = labelTv;
        this.lessonCountTv = lessonCountTv;
        this.lineV = lineV;
        this.originalPriceTv = originalPriceTv;
        this.priceLabelTv = priceLabelTv;
        this.productCoverIv = productCoverIv;
        this.productTitleTv = productTitleTv;
        this.sellPriceTv = sellPriceTv;
    }

    public static ItemProductBinding bind(@NonNull View view)
    {
        // Same as the two-argument bind, with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        // root may be null; with attachToRoot false it only lends layout parameters and the
        // inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProductBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The layout id tells the library which layout the view comes from; the returned
        // ViewDataBinding is cast to this type.
        return (ItemProductBinding) bind(component, view, R.layout.item_product);
    }

    @Deprecated
    @NonNull
    public static ItemProductBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    )
    {
        // Inflates R.layout.item_product into root, attaching only when attachToRoot is true, and
        // returns the binding cast to this type.
        return (ItemProductBinding) inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // Passes a null parent and false, so the inflated view has no parent layout parameters and
        // is not attached anywhere.
        return (ItemProductBinding) inflateInternal(inflater, R.layout.item_product, null, false, component);
    }
}
