package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.dialog_chat_input (no variables): the root by its "layout/dialog_chat_input_0" tag, the other views by id. */
public class DialogChatInputBindingImpl extends DialogChatInputBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.emoji_iv, 1);
        sViewsWithIds.put(R.id.emoji_view, 2);
        sViewsWithIds.put(R.id.func_area, 3);
        sViewsWithIds.put(R.id.image_iv, 4);
        sViewsWithIds.put(R.id.input_ll, 5);
        sViewsWithIds.put(R.id.keyboard_iv, 6);
        sViewsWithIds.put(R.id.left_ll, 7);
        sViewsWithIds.put(R.id.reference_content_tv, 8);
        sViewsWithIds.put(R.id.reference_del_btn, 9);
        sViewsWithIds.put(R.id.reference_ll, 10);
        sViewsWithIds.put(R.id.root_ll, 11);
        sViewsWithIds.put(R.id.send_iv, 12);
        sViewsWithIds.put(R.id.text_et, 13);
    }
    private long mDirtyFlags = -1L;

    public DialogChatInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private DialogChatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) bindings[1],
            (com.alnora.v5baseui.chat.emoji.EmojiView) bindings[2],
            (android.widget.FrameLayout) bindings[3],
            (androidx.appcompat.widget.AppCompatImageView) bindings[4],
            (android.widget.LinearLayout) bindings[5],
            (androidx.appcompat.widget.AppCompatImageView) bindings[6],
            (android.widget.FrameLayout) bindings[7],
            (android.widget.TextView) bindings[8],
            (android.widget.Button) bindings[9],
            (android.widget.LinearLayout) bindings[10],
            (android.widget.FrameLayout) bindings[11],
            (androidx.appcompat.widget.AppCompatImageView) bindings[12],
            (com.alnora.v5baseui.chat.InputEditText) bindings[13]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
