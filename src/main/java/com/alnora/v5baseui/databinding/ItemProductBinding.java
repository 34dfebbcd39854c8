package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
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
    @n0
    public final LinearLayout detailLl;

    /**
     * 购买 label
     */
    @n0
    public final TextView buyTv;

    /**
     * 详情按钮
     */
    @n0
    public final TextView detailTv;

    /**
     * label
     */
    @n0
    public final TextView labelTv;

    /**
     * 课程数目
     */
    @n0
    public final TextView lessonCountTv;

    /**
     * 横线
     */
    @n0
    public final View lineV;

    /**
     * 原价
     */
    @n0
    public final TextView originalPriceTv;

    /**
     * 价格 label
     */
    @n0
    public final TextView priceLabelTv;

    /**
     * 产品封面
     */
    @n0
    public final AppCompatImageView productCoverIv;

    /**
     * 产品名称
     */
    @n0
    public final TextView productTitleTv;

    /**
     * 售价
     */
    @n0
    public final TextView sellPriceTv;

    /**
     * Views are assigned by name, so callers must pass them in this parameter order, with buyTv
     * before detailLl, which differs from the field order above. _localFieldCount goes unchanged
     * to ViewDataBinding.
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

    public static ItemProductBinding bind(@n0 View view)
    {
        // Uses whatever default component DataBindingUtil currently holds, so the result depends
        // on any earlier setDefaultComponent call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @n0
    public static ItemProductBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProductBinding bind(@n0 View view, @p0 Object component)
    {
        // The cast assumes the view was inflated from item_product. A view from another layout
        // does not yield this type.
        return (ItemProductBinding) bind(component, view, R.layout.item_product);
    }

    @Deprecated
    @n0
    public static ItemProductBinding inflate(
            @n0 LayoutInflater inflater,
            @p0 ViewGroup root,
            boolean attachToRoot,
            @p0 Object component
    )
    {
        // root and attachToRoot go straight to inflation. root also supplies layout params when
        // attachToRoot is false.
        return (ItemProductBinding) inflateInternal(inflater, R.layout.item_product, root, attachToRoot, component);
    }

    @n0
    public static ItemProductBinding inflate(@n0 LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @n0
    public static ItemProductBinding inflate(@n0 LayoutInflater inflater, @p0 Object component)
    {
        // No parent and no attaching, so the root gets no parent layout params until it is added
        // somewhere.
        return (ItemProductBinding) inflateInternal(inflater, R.layout.item_product, null, false, component);
    }
}
