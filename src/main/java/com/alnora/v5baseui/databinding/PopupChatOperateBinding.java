/*
 * Binds the popup_chat_operate layout, whose root is a LinearLayout, and exposes that root again
 * as easyAlertDialogLayout together with two arrow images and a RecyclerView list. bind checks the
 * three children one at a time and stops at the first one missing. The inflate overloads inflate
 * without attaching, add the view to the parent only on request and then call bind.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

/**
 * popup_chat_operate
 */
public final class PopupChatOperateBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    /**
     * 根布局
     */
    @NonNull
    public final LinearLayout easyAlertDialogLayout;

    /**
     * 三角箭头
     */
    @NonNull
    public final ImageView ivArrow;

    /**
     * 三角箭头
     */
    @NonNull
    public final ImageView ivArrowUp;

    @NonNull
    public final RecyclerView listRv;

    /**
     * Private, so instances come only from bind, which passes the same root object as both
     * rootView and easyAlertDialogLayout.
     */
    private PopupChatOperateBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout easyAlertDialogLayout,
            @NonNull ImageView ivArrow,
            @NonNull ImageView ivArrowUp,
            @NonNull RecyclerView listRv
    )
    {
        this.rootView = rootView;
        this.easyAlertDialogLayout = easyAlertDialogLayout;
        this.ivArrow = ivArrow;
        this.ivArrowUp = ivArrowUp;
        this.listRv = listRv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static PopupChatOperateBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            // The root itself fills this field, so no lookup is done and it can never be the
            // missing id.
            LinearLayout easyAlertDialogLayout = (LinearLayout) rootView;
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in the order iv_arrow, iv_arrow_up, list_rv. If iv_arrow is found but
            // iv_arrow_up is not, id still holds R.id.iv_arrow_up at the break and the message
            // names that id.
            if (ivArrow == null) break missingId;

            id = R.id.iv_arrow_up;
            ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUp == null) break missingId;

            id = R.id.list_rv;
            RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
            if (listRv == null) break missingId;

            // Casting the root throws ClassCastException if it is not a LinearLayout.
            return new PopupChatOperateBinding((LinearLayout) rootView, easyAlertDialogLayout, ivArrow, ivArrowUp,
                    listRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupChatOperateBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupChatOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.popup_chat_operate, parent, false);
        if (attachToParent)
        {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
