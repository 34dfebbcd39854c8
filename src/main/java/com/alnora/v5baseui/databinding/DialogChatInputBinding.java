/*
 * Declares the data-binding holder for the dialog_chat_input layout. Its final fields hold the
 * emoji, image, keyboard and send icons, the emoji panel, the function area, the reference-quote
 * row with its text and delete button, and the text input. The class is abstract, and each static
 * bind or inflate passes the layout id to ViewDataBinding, which returns the concrete binding for
 * that layout, and casts the result. Overloads without a component argument use DataBindingUtil's
 * default component; the deprecated ones take an explicit one.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;
import com.alnora.v5baseui.chat.InputEditText;
import com.alnora.v5baseui.chat.emoji.EmojiView;

public abstract class DialogChatInputBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView emojiIv;
    @NonNull
    public final EmojiView emojiView;
    @NonNull
    public final FrameLayout funcArea;
    @NonNull
    public final AppCompatImageView imageIv;
    @NonNull
    public final LinearLayout inputLl;
    @NonNull
    public final AppCompatImageView keyboardIv;
    @NonNull
    public final FrameLayout leftLl;
    @NonNull
    public final TextView referenceContentTv;
    @NonNull
    public final Button referenceDelBtn;
    @NonNull
    public final LinearLayout referenceLl;
    @NonNull
    public final FrameLayout rootLl;
    @NonNull
    public final AppCompatImageView sendIv;
    @NonNull
    public final InputEditText textEt;

    /**
     * Receives child views already located by the concrete binding; the component, root and local
     * field count go to ViewDataBinding unchanged.
     */
    public DialogChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView emojiIv, EmojiView emojiView, FrameLayout funcArea, AppCompatImageView imageIv, LinearLayout inputLl, AppCompatImageView keyboardIv, FrameLayout leftLl, TextView referenceContentTv, Button referenceDelBtn, LinearLayout referenceLl, FrameLayout rootLl, AppCompatImageView sendIv, InputEditText textEt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiIv = emojiIv;
        this.emojiView = emojiView;
        this.funcArea = funcArea;
        this.imageIv = imageIv;
        this.inputLl = inputLl;
        this.keyboardIv = keyboardIv;
        this.leftLl = leftLl;
        this.referenceContentTv = referenceContentTv;
        this.referenceDelBtn = referenceDelBtn;
        this.referenceLl = referenceLl;
        this.rootLl = rootLl;
        this.sendIv = sendIv;
        this.textEt = textEt;
    }

    public static DialogChatInputBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, so one installed globally through
        // setDefaultComponent applies here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChatInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from dialog_chat_input, because
        // ViewDataBinding picks the binding class by layout id.
        return (DialogChatInputBinding)ViewDataBinding.bind(component, view, R.layout.dialog_chat_input);
    }

    @Deprecated
    @NonNull
    public static DialogChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is forwarded as given, and root may be null only when it is false.
        return (DialogChatInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_input, root, attachToRoot, component);
    }

    @NonNull
    public static DialogChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, but reached through the
        // deprecated component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root's layout_ attributes have no parent to apply to, so whoever
        // adds the view must supply layout params.
        return (DialogChatInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chat_input, null, false, component);
    }
}
