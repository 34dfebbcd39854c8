/*
 * Binds the dialog_chat_image_preview layout to typed fields: a save icon, a PhotoView for the
 * image, a progress bar and an included common dialog wrapped by DialogCommonBinding. bind looks
 * the four children up in order and builds the holder only when all are present. The inflate
 * overloads just create the root and delegate to bind.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;
import com.alnora.v5livecore.ppt.photoview.PhotoView;

public final class DialogChatImagePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageSaveIv;
    @NonNull
    public final PhotoView ivChatImage;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Holder for the included dialog, created from the include's own root view rather than from
     * this layout's root.
     */
    @NonNull
    public final DialogCommonBinding saveImageDialog;

    private DialogChatImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageSaveIv, @NonNull PhotoView ivChatImage, @NonNull ProgressBar progressBar, @NonNull DialogCommonBinding saveImageDialog) {
        this.rootView = rootView;
        this.imageSaveIv = imageSaveIv;
        this.ivChatImage = ivChatImage;
        this.progressBar = progressBar;
        this.saveImageDialog = saveImageDialog;
    }

    @NonNull
    public static DialogChatImagePreviewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the throw after a failed lookup names the first
        // missing view. For example, if image_save_iv and iv_chat_image are found but progress_bar
        // is not, the message carries progress_bar's resource name.
        int id = R.id.image_save_iv;
        AppCompatImageView imageSaveIv = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
        if (imageSaveIv != null) {
            id = R.id.iv_chat_image;
            PhotoView ivChatImage = (PhotoView)ViewBindings.findChildViewById(rootView, id);
            if (ivChatImage != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.save_image_dialog;
                    View dialogCommonBinding = ViewBindings.findChildViewById(rootView, id);
                    if (dialogCommonBinding != null) {
                        // The include's root is wrapped by its own binding before this holder is
                        // built, so the nested holder exists as soon as bind returns.
                        DialogCommonBinding saveImageDialog = DialogCommonBinding.bind(dialogCommonBinding);
                        return new DialogChatImagePreviewBinding((ConstraintLayout)rootView, imageSaveIv, ivChatImage, progressBar, saveImageDialog);
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the successful path returns earlier.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the layout's own root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_chat_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
