/*
 * Binds the chat fragment layout's five id-bearing views to typed fields and keeps a single dirty
 * bit. There is nothing to evaluate, so executeBindings only clears the bit that invalidateAll
 * set. The lock on this object guards that bit between the thread that invalidates and the one
 * that rebinds.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.ai_math_fragment_chat: no variables; its views mapped by id. */
public class AiMathFragmentChatBindingImpl extends AiMathFragmentChatBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chat_input_layout, 1);
        sViewsWithIds.put(R.id.chat_list, 2);
        sViewsWithIds.put(R.id.input_et, 3);
        sViewsWithIds.put(R.id.placeholder_iv, 4);
        sViewsWithIds.put(R.id.placeholder_tv, 5);
    }
    private long mDirtyFlags = 1L;

    public AiMathFragmentChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 6-slot array: slot 0 holds the root, and slots 1 to 5 hold the ids
        // registered above, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AiMathFragmentChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.FrameLayout) b[1],
            (androidx.recyclerview.widget.RecyclerView) b[2],
            (android.widget.TextView) b[3],
            (androidx.appcompat.widget.AppCompatImageView) b[4],
            (android.widget.TextView) b[5]);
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
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, which tells callers the layout has no variable by that id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
