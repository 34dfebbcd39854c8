// Stand-in for zhpan bannerview's page holder (not served): a page view and its data binding.
package com.zhpan.bannerview;

import android.view.View;

public abstract class BaseViewHolder<T> {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }

    public abstract void bindData(T data, int position, int pageSize);
}
