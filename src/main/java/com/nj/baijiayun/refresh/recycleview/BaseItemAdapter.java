/*
 * An adapter base that hands view-type choice and holder creation to a HolderFactory the subclass
 * supplies, and hands binding to BaseViewHolder. getItemViewType asks the factory for each item's
 * type, and onCreateItemHolder asks it for a holder of that type. The bind callbacks cast the
 * holder back to BaseViewHolder and pass it the item, its position and this adapter.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class BaseItemAdapter<T> extends RecyclerAdapter<T> {

    /**
     * Created once in the constructor and shared by type lookup and holder creation.
     */
    public HolderFactory holderFactory;

    public BaseItemAdapter(Context context) {
        super(context);
        // createHolderFactory runs inside the base constructor, before subclass field
        // initializers, so it must not rely on subclass fields.
        holderFactory = createHolderFactory();
    }


    public abstract HolderFactory createHolderFactory();

    @Override
    public ItemHolder onCreateItemHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    public final BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // The factory must return a BaseViewHolder; any other holder type fails this cast.
        BaseViewHolder holder = (BaseViewHolder) holderFactory.createViewHolder(parent, viewType);
        // A null holder is rejected here, with the view type in the message.
        if (holder == null)
            throw new NullPointerException("viewHolder is Null,Please Check viewHolder bind viewType is " + viewType);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's class decides its row type through the factory.
        T t = items.get(position);
        return holderFactory.getViewType(t);
    }

    @Override
    public int getHeaderCount() {
        // Reports no header rows, matching getItemViewType, which indexes items by adapter
        // position directly.
        return 0;
    }

    /**
     * Casts back to BaseViewHolder, the type createHolder produced, and passes this adapter along
     * with the item.
     */
    @Override
    public void onBindItem(ItemHolder holder, T t, int position) {
        ((BaseViewHolder) holder).bindItem(t, position, this);
    }

    @Override
    public void onBindItemPayloads(ItemHolder holder, T t, int position, List<Object> payloads) {
        ((BaseViewHolder) holder).bindItemPayloads(t, position, this, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Adds nothing to RecyclerAdapter's own binding.
        super.onBindViewHolder(holder, position);
    }
}
