// Stand-in for zhpan bannerview's adapter (not served): page layout, holder and binding.
package com.zhpan.bannerview;

import android.view.View;

@SuppressWarnings("rawtypes")
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder> {
    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract void bindData(VH holder, T data, int position, int pageSize);
}
