/*
 * Binds the layout_chat_list_empty layout, whose root must be a ConstraintLayout, and exposes its
 * one required child, the empty icon. The inflate overloads inflate without attaching, add the
 * view to the parent only on request, and then hand it to bind. bind looks the child up by id and
 * fails with a NullPointerException naming the missing id.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

/**
 * layout_chat_list_empty
 */
public final class LayoutChatListEmptyBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 空图标
     */
    @NonNull
    public final AppCompatImageView emptyIv;

    private LayoutChatListEmptyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView emptyIv
    )
    {
        this.rootView = rootView;
        this.emptyIv = emptyIv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static LayoutChatListEmptyBinding bind(@NonNull View rootView)
    {
        int id;
        // Labeled block: a failed lookup breaks out with id still set to the id that was not
        // found, so the message below can name it.
        missingId:
        {
            id = R.id.empty_iv;
            AppCompatImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyIv == null) break missingId;

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutChatListEmptyBinding((ConstraintLayout) rootView, emptyIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutChatListEmptyBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.layout_chat_list_empty, parent, false);
        if (attachToParent)
        {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
