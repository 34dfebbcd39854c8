/*
 * Binds the bjy_base_fragment_choose_atuser layout to typed view references in the same way.
 * inflate creates the layout and passes its root to bind. bind finds eight required child views by
 * id, and the private constructor stores them together with the root. Callers then read the public
 * final fields, such as the RecyclerView and the EditText, and get the root from getRoot. A
 * missing child aborts bind with a NullPointerException naming that id, so a constructed binding
 * never holds a null view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Each instance is fixed to the one view tree it was built from; binding another tree needs a new
 * call to bind or inflate.
 */
public final class BjyBaseFragmentChooseAtuserBinding implements ViewBinding {

    /**
     * Returned by getRoot; its static type matches the cast applied to the root in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final LinearLayout dialogCloseContainer;

    @NonNull
    public final TextView dialogTitleTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView searchIv;

    @NonNull
    public final RelativeLayout titleContainer;

    /**
     * Typed ConstraintLayout, so the view under user_search_container must be one, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout userSearchContainer;

    @NonNull
    public final EditText userSearchEt;

    /**
     * Private, so instances come only through bind, after each view has been checked.
     */
    private BjyBaseFragmentChooseAtuserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeIv,
                                               @NonNull LinearLayout dialogCloseContainer, @NonNull TextView dialogTitleTv,
                                               @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView searchIv,
                                               @NonNull RelativeLayout titleContainer,
                                               @NonNull ConstraintLayout userSearchContainer, @NonNull EditText userSearchEt) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.dialogCloseContainer = dialogCloseContainer;
        this.dialogTitleTv = dialogTitleTv;
        this.recyclerView = recyclerView;
        this.searchIv = searchIv;
        this.titleContainer = titleContainer;
        this.userSearchContainer = userSearchContainer;
        this.userSearchEt = userSearchEt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseFragmentChooseAtuserBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the caller must
        // attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseFragmentChooseAtuserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag, so bind receives the layout root and not
        // the parent; any attaching happens in the next step.
        View root = inflater.inflate(R.layout.bjy_base_fragment_choose_atuser, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyBaseFragmentChooseAtuserBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it names the view that failed when control leaves the
        // block.
        int id;
        missingId:
        {
            // Checked in field order, and the chain stops at the first null. If both recycler_view
            // and search_iv were absent, only recycler_view would be reported.
            id = R.id.close_iv;
            AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv != null) {
                id = R.id.dialog_close_container;
                LinearLayout dialogCloseContainer = ViewBindings.findChildViewById(rootView, id);
                if (dialogCloseContainer != null) {
                    id = R.id.dialog_title_tv;
                    TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
                    if (dialogTitleTv != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.search_iv;
                            AppCompatImageView searchIv = ViewBindings.findChildViewById(rootView, id);
                            if (searchIv != null) {
                                id = R.id.title_container;
                                RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
                                if (titleContainer != null) {
                                    id = R.id.user_search_container;
                                    ConstraintLayout userSearchContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (userSearchContainer != null) {
                                        id = R.id.user_search_et;
                                        EditText userSearchEt = ViewBindings.findChildViewById(rootView, id);
                                        if (userSearchEt != null) {
                                            // Casting the root throws ClassCastException unless it
                                            // is a ConstraintLayout.
                                            return new BjyBaseFragmentChooseAtuserBinding((ConstraintLayout) rootView,
                                                    closeIv, dialogCloseContainer, dialogTitleTv, recyclerView,
                                                    searchIv, titleContainer, userSearchContainer, userSearchEt);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the message carries the full resource name of the id
        // that was last tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
