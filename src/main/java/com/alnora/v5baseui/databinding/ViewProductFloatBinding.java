/*
 * Holds typed references to the views of the view_product_float layout, including a
 * LottieAnimationView and several ConstraintLayout containers, and creates them through the data
 * binding library. Every overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload. That overload
 * calls ViewDataBinding.bind or inflateInternal with R.layout.view_product_float and casts the
 * result. The fields are final and assigned once in the constructor.
 */
package com.alnora.v5baseui.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.alnora.v5baseui.R;

/**
 * view_product_float
 */
public abstract class ViewProductFloatBinding extends ViewDataBinding
{
    /**
     * 全部产品
     */
    @NonNull
    public final ConstraintLayout allProductCl;

    /**
     * 全部产品 title
     */
    @NonNull
    public final TextView allProductTv;

    /**
     * 购买
     */
    @NonNull
    public final ConstraintLayout buyCl;

    /**
     * 关闭按钮
     */
    @NonNull
    public final AppCompatImageView closeIv;

    /**
     * 悬浮产品
     */
    @NonNull
    public final ConstraintLayout floatProductCl;

    /**
     * label
     */
    @NonNull
    public final TextView labelTv;

    /**
     * 价格 label
     */
    @NonNull
    public final TextView priceLabelTv;

    /**
     * 产品袋动画
     */
    @NonNull
    public final LottieAnimationView productBagIv;

    /**
     * 产品父控件
     */
    @NonNull
    public final ConstraintLayout productCl;

    /**
     * 封面
     */
    @NonNull
    public final AppCompatImageView productCoverIv;

    /**
     * 产品名称
     */
    @NonNull
    public final TextView productTitleTv;

    /**
     * 售卖价格
     */
    @NonNull
    public final TextView sellPriceTv;

    /**
     * Passes the binding component, root view and local field count up to ViewDataBinding and then
     * stores the twelve views; argument positions must match this parameter list.
     */
    public ViewProductFloatBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout allProductCl,
            TextView allProductTv,
            ConstraintLayout buyCl,
            AppCompatImageView closeIv,
            ConstraintLayout floatProductCl,
            TextView labelTv,
            TextView priceLabelTv,
            LottieAnimationView productBagIv,
            ConstraintLayout productCl,
            AppCompatImageView productCoverIv,
            TextView productTitleTv,
            TextView sellPriceTv
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.allProductCl = allProductCl;
        this.allProductTv = allProductTv;
        this.buyCl = buyCl;
        this.closeIv = closeIv;
        this.floatProductCl = floatProductCl;
        this.labelTv = labelTv;
        this.priceLabelTv = priceLabelTv;
        this.productBagIv = productBagIv;
        this.productCl = productCl;
        this.productCoverIv = productCoverIv;
        this.productTitleTv = productTitleTv;
        this.sellPriceTv = sellPriceTv;
    }

    public static ViewProductFloatBinding bind(@NonNull View view)
    {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewProductFloatBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    )
    {
        // root may be null; when attachToRoot is false it only lends layout parameters and the
        // inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewProductFloatBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The layout id tells the library which layout the view comes from; the returned
        // ViewDataBinding is cast to this type.
        return (ViewProductFloatBinding) bind(component, view, R.layout.view_product_float);
    }

    @Deprecated
    @NonNull
    public static ViewProductFloatBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    )
    {
        // Inflates R.layout.view_product_float into root, attaching only if attachToRoot is true,
        // and returns the binding cast to this type.
        return (ViewProductFloatBinding) inflateInternal(inflater, R.layout.view_product_float, root, attachToRoot,
                component);
    }

    @NonNull
    public static ViewProductFloatBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewProductFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
    {
        // A null parent with false leaves the new view without parent layout parameters and
        // unattached.
        return (ViewProductFloatBinding) inflateInternal(inflater, R.layout.view_product_float, null, false,
                component);
    }
}
