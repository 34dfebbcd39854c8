/*
 * Gives typed access to the user_item layout, a LinearLayout row with four TextViews and one
 * ShapeableImageView, all required. bind looks them up in a fixed order and builds the binding
 * only when all five are found. Otherwise it throws, naming the first one missing.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alnora.v5liveui.triple.R;

public final class UserItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView userActive;

    /**
     * 头像
     */
    @NonNull
    public final ShapeableImageView userAvatar;

    @NonNull
    public final TextView userEndType;

    /**
     * 名称
     */
    @NonNull
    public final TextView userName;

    /**
     * 角色
     */
    @NonNull
    public final TextView userRole;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private UserItemBinding(@NonNull LinearLayout rootView,

                            @NonNull TextView userActive,

                            @NonNull ShapeableImageView userAvatar,

                            @NonNull TextView userEndType,

                            @NonNull TextView userName,

                            @NonNull TextView userRole) {
        this.rootView = rootView;
        this.userActive = userActive;
        this.userAvatar = userAvatar;
        this.userEndType = userEndType;
        this.userName = userName;
        this.userRole = userRole;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached so the returned view is the row itself. When
        // attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. For example, if user_active is found but user_avatar is not,
        // the block exits with id set to R.id.user_avatar and the last three ids are never
        // searched.
        missingId: {
            id = R.id.user_active;
            TextView userActive = ViewBindings.findChildViewById(rootView, id);
            if (userActive == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_end_type;
            TextView userEndType = ViewBindings.findChildViewById(rootView, id);
            if (userEndType == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_role;
            TextView userRole = ViewBindings.findChildViewById(rootView, id);
            if (userRole == null) {
                break missingId;
            }

            // This is reached only when all five lookups succeed. The root must be a LinearLayout
            // or the cast throws ClassCastException.
            return new UserItemBinding((LinearLayout) rootView, userActive, userAvatar,
                    userEndType, userName, userRole);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
