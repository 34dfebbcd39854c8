/*
 * Binds the view_emoji layout: a ConstraintLayout root with a delete button and a RecyclerView
 * list of emoji. bind looks up the button first and then the list, stopping at the first one that
 * is missing and throwing a NullPointerException named after its id. The inflate overloads create
 * the view, attach it to the parent only on request, and then call bind.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

/**
 * view_emoji
 */
public final class ViewEmojiBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 表情删除按钮
     */
    @NonNull
    public final Button emojiDelete;

    /**
     * 表情列表
     */
    @NonNull
    public final RecyclerView emojiRv;

    private ViewEmojiBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button emojiDelete,
            @NonNull RecyclerView emojiRv
    )
    {
        this.rootView = rootView;
        this.emojiDelete = emojiDelete;
        this.emojiRv = emojiRv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static ViewEmojiBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.emoji_delete;
            Button emojiDelete = ViewBindings.findChildViewById(rootView, id);
            // If emoji_delete is missing, id still holds R.id.emoji_delete and emoji_rv is never
            // looked up.
            if (emojiDelete == null) break missingId;

            id = R.id.emoji_rv;
            RecyclerView emojiRv = ViewBindings.findChildViewById(rootView, id);
            // Reached only after the button was found, so a failure here always reports emoji_rv.
            if (emojiRv == null) break missingId;

            // Casts the root; a root of another type causes a ClassCastException.
            return new ViewEmojiBinding((ConstraintLayout) rootView, emojiDelete, emojiRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewEmojiBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.view_emoji, parent, false);
        if (attachToParent)
        {
            // parent must not be null on this path.
            parent.addView(root);
        }
        return bind(root);
    }
}
