package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5baseui.R;

/**
 * view_emoji
 */
public final class ViewEmojiBinding implements b
{
    @n0
    private final ConstraintLayout rootView;

    /**
     * 表情删除按钮
     */
    @n0
    public final Button emojiDelete;

    /**
     * 表情列表
     */
    @n0
    public final RecyclerView emojiRv;

    private ViewEmojiBinding(
            @n0 ConstraintLayout rootView,
            @n0 Button emojiDelete,
            @n0 RecyclerView emojiRv
    )
    {
        this.rootView = rootView;
        this.emojiDelete = emojiDelete;
        this.emojiRv = emojiRv;
    }

    @n0
    @Override
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @n0
    public static ViewEmojiBinding bind(@n0 View rootView)
    {
        int id;
        missingId:
        {
            // emoji_delete is checked before emoji_rv. If both are missing, only emoji_delete is
            // reported.
            id = R.id.emoji_delete;
            Button emojiDelete = c.a(rootView, id);
            if (emojiDelete == null) break missingId;

            id = R.id.emoji_rv;
            RecyclerView emojiRv = c.a(rootView, id);
            if (emojiRv == null) break missingId;

            // Both children were found, and the root must be a ConstraintLayout or this cast
            // fails.
            return new ViewEmojiBinding((ConstraintLayout) rootView, emojiDelete, emojiRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @n0
    public static ViewEmojiBinding inflate(@n0 LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @n0
    public static ViewEmojiBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent, boolean attachToParent)
    {
        // Inflating without attaching, then adding by hand, keeps root as the emoji panel's top
        // view. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_emoji, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
