package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.google.android.material.imageview.ShapeableImageView;
import com.alnora.v5liveui.triple.R;

/**
 * View binding for user_item: a LinearLayout row with avatar, name, role, end type and active text
 * views, all five of them required.
 */
public final class UserItemBinding implements b {

    @n0
    private final LinearLayout rootView;

    @n0
    public final TextView userActive;

    /**
     * 头像
     */
    @n0
    public final ShapeableImageView userAvatar;

    @n0
    public final TextView userEndType;

    /**
     * 名称
     */
    @n0
    public final TextView userName;

    /**
     * 角色
     */
    @n0
    public final TextView userRole;

    private UserItemBinding(@n0 LinearLayout rootView,

                            @n0 TextView userActive,

                            @n0 ShapeableImageView userAvatar,

                            @n0 TextView userEndType,

                            @n0 TextView userName,

                            @n0 TextView userRole) {
        this.rootView = rootView;
        this.userActive = userActive;
        this.userAvatar = userAvatar;
        this.userEndType = userEndType;
        this.userName = userName;
        this.userRole = userRole;
    }

    @Override
    @n0
    public LinearLayout getRoot() {
        return rootView;
    }

    @n0
    public static UserItemBinding inflate(@n0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @n0
    public static UserItemBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @n0
    public static UserItemBinding bind(@n0 View rootView) {
        int id;
        // Views are looked up in this fixed order, and the first missing one aborts. The id then
        // holds that view's id, so the message names only that one.
        missingId: {
            id = R.id.user_active;
            TextView userActive = c.a(rootView, id);
            if (userActive == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            ShapeableImageView userAvatar = c.a(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_end_type;
            TextView userEndType = c.a(rootView, id);
            if (userEndType == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = c.a(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_role;
            TextView userRole = c.a(rootView, id);
            if (userRole == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null.
            return new UserItemBinding((LinearLayout) rootView, userActive, userAvatar,
                    userEndType, userName, userRole);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
