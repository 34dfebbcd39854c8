/*
 * Typed access to the nine views of the chat fragment layout, including a FragmentContainerView
 * and a CheckBox. The ids below map to slots 1–9 of the array that mapBindings fills from the
 * inflated root. The private constructor casts the slots in that order. No values are bound, so
 * invalidateAll and executeBindings only set and clear the dirty flag under the object's lock.
 */
package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.fragment_chat (no variables): the root by its "layout/fragment_chat_0" tag, the other views by id. */
public class FragmentChatBindingImpl extends FragmentChatBinding {
    /**
     * input_view sits at index 6 and is cast to ConstraintLayout. Each cast follows its slot, so
     * changing a widget's type in the layout means changing its cast here too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chat_action_cl, 1);
        sViewsWithIds.put(R.id.chat_container, 2);
        sViewsWithIds.put(R.id.hot_words_iv, 3);
        sViewsWithIds.put(R.id.input_bg_view, 4);
        sViewsWithIds.put(R.id.input_line_view, 5);
        sViewsWithIds.put(R.id.input_view, 6);
        sViewsWithIds.put(R.id.mute_chat_all_cb, 7);
        sViewsWithIds.put(R.id.shield_iv, 8);
        sViewsWithIds.put(R.id.to_send_tv, 9);
    }
    private long mDirtyFlags = -1L;

    public FragmentChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0 for the root, found by its layout tag, and nine for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
            (androidx.fragment.app.FragmentContainerView) bindings[2],
            (androidx.appcompat.widget.AppCompatImageView) bindings[3],
            (android.view.View) bindings[4],
            (android.view.View) bindings[5],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[6],
            (android.widget.CheckBox) bindings[7],
            (androidx.appcompat.widget.AppCompatImageView) bindings[8],
            (android.widget.TextView) bindings[9]);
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
