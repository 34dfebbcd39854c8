/*
 * A deprecated HolderFactory that builds holders by passing its own runtime class, the view type
 * and the parent to ViewHolderFactory.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.view.ViewGroup;

@Deprecated
public abstract class ReflectiveHolderAdapter implements HolderFactory {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int type) {
        return ViewHolderFactory.createHolder(getClass(), type, parent);
    }
}
