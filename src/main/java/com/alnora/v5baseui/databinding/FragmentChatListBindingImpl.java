/*
 * Typed access to the chat list fragment layout: a ChatRecyclerView, an included empty-state
 * layout and a new-message bar. mapBindings fills four slots, the root plus three ids. The private
 * constructor casts two of them and wraps empty_view in its own binding.
 */
package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.fragment_chat_list (no variables): the root by its "layout/fragment_chat_list_0" tag, the other views by id. */
public class FragmentChatListBindingImpl extends FragmentChatListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chat_list_rv, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.new_message_ll, 3);
    }
    private long mDirtyFlags = -1L;

    public FragmentChatListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (com.alnora.v5baseui.chat.ChatRecyclerView) bindings[1],
            LayoutChatListEmptyBinding.bind((View) bindings[2]),
            (android.widget.LinearLayout) bindings[3]);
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
