/*
 * Binds the popup_hot_words layout, a RelativeLayout root holding one RecyclerView found by the id
 * hot_words_rl. inflate creates the view unattached, optionally adds it to the parent, and passes
 * it to bind. bind throws a NullPointerException naming the id if the RecyclerView is absent.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

/**
 * popup_hot_words
 */
public final class PopupHotWordsBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView hotWordsRl;

    private PopupHotWordsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RecyclerView hotWordsRl
    )
    {
        this.rootView = rootView;
        this.hotWordsRl = hotWordsRl;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static PopupHotWordsBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.hot_words_rl;
            RecyclerView hotWordsRl = ViewBindings.findChildViewById(rootView, id);
            // Breaking out of the labeled block leaves id set to R.id.hot_words_rl for the error
            // message.
            if (hotWordsRl == null) break missingId;

            // Casting the root throws ClassCastException if it is not a RelativeLayout.
            return new PopupHotWordsBinding((RelativeLayout) rootView, hotWordsRl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupHotWordsBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupHotWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // attachToRoot is false so the inflater returns the layout's own root; the parent, if
        // given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.popup_hot_words, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
