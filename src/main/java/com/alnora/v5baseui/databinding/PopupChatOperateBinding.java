package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5baseui.R;

/**
 * popup_chat_operate
 */
public final class PopupChatOperateBinding implements b
{
    @n0
    private final LinearLayout rootView;

    /**
     * 根布局
     */
    @n0
    public final LinearLayout easyAlertDialogLayout;

    /**
     * 三角箭头
     */
    @n0
    public final ImageView ivArrow;

    /**
     * 三角箭头
     */
    @n0
    public final ImageView ivArrowUp;

    @n0
    public final RecyclerView listRv;

    private PopupChatOperateBinding(
            @n0 LinearLayout rootView,
            @n0 LinearLayout easyAlertDialogLayout,
            @n0 ImageView ivArrow,
            @n0 ImageView ivArrowUp,
            @n0 RecyclerView listRv
    )
    {
        this.rootView = rootView;
        this.easyAlertDialogLayout = easyAlertDialogLayout;
        this.ivArrow = ivArrow;
        this.ivArrowUp = ivArrowUp;
        this.listRv = listRv;
    }

    @n0
    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    @n0
    public static PopupChatOperateBinding bind(@n0 View rootView)
    {
        int id;
        missingId:
        {
            // easyAlertDialogLayout is the root itself, so it and rootView always refer to the
            // same view. This cast runs before any lookup, so a wrong root type fails before any
            // missing id can be reported.
            LinearLayout easyAlertDialogLayout = (LinearLayout) rootView;
            // Lookups run in this order and stop at the first missing view. Only that id appears
            // in the exception.
            id = R.id.iv_arrow;
            ImageView ivArrow = c.a(rootView, id);
            if (ivArrow == null) break missingId;

            id = R.id.iv_arrow_up;
            ImageView ivArrowUp = c.a(rootView, id);
            if (ivArrowUp == null) break missingId;

            id = R.id.list_rv;
            RecyclerView listRv = c.a(rootView, id);
            if (listRv == null) break missingId;

            return new PopupChatOperateBinding((LinearLayout) rootView, easyAlertDialogLayout, ivArrow, ivArrowUp,
                    listRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @n0
    public static PopupChatOperateBinding inflate(@n0 LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @n0
    public static PopupChatOperateBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent, boolean attachToParent)
    {
        // parent lends layout params only. Adding by hand keeps root as the popup's own top view
        // rather than the parent.
        View root = inflater.inflate(R.layout.popup_chat_operate, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
