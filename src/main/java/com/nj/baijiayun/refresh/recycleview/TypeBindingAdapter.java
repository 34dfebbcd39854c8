/*
 * A HolderFactory that maps item classes to holder classes and gives each distinct holder class a
 * view type on first use. getViewType looks up the item's exact class in typeToHolder, which
 * registerHolderTypes fills on first access. indexOfHolderType then turns the holder class into a
 * key in viewTypes. createViewHolder reads the class back from viewTypes and calls its ViewGroup
 * constructor, so a type must come from getViewType before a holder of it is built.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public abstract class TypeBindingAdapter implements HolderFactory {
    /**
     * Null until getTypeToHolderMap first runs; it is created empty immediately before
     * registerHolderTypes is called.
     */
    public Map<Class, Class<? extends RecyclerView.ViewHolder>> typeToHolder;
    /**
     * Maps view type to holder class, with keys handed out as 0, 1, 2 in order of first use.
     */
    public SparseArray<Class<? extends RecyclerView.ViewHolder>> viewTypes = new SparseArray<>();

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Class<? extends RecyclerView.ViewHolder> holderClass = viewTypes.get(viewType);
        try {
            // getConstructor finds only public constructors; an unknown view type leaves
            // holderClass null and also ends in the catch below.
            Constructor constructor = holderClass.getConstructor(ViewGroup.class);
            return (RecyclerView.ViewHolder) constructor.newInstance(parent);
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, whether lookup, access or an exception from the constructor, is
            // rethrown as NullPointerException with the cause's message appended.
            throw new NullPointerException("holder create fail,Please Check your LayoutId or Check Your Constructor Method" + e.getMessage());
        }
    }

    @Override
    public int getViewType(Object o) {
        Map<Class, Class<? extends RecyclerView.ViewHolder>> typeToHolderMap = getTypeToHolderMap();
        // The lookup matches the exact runtime class, so a subclass of a registered item class is
        // not found.
        Class holdClass = typeToHolderMap.get(o.getClass());
        if (holdClass == null) {
            throw new NullPointerException(o.getClass() + " not bind holder");
        }
        return indexOfHolderType(holdClass);
    }

    /**
     * Returns the view type of the holder class, registering the class under a new type if needed.
     */
    public int indexOfHolderType(Class<? extends RecyclerView.ViewHolder> holderType) {
        // Linear scan; for example, with holder A at 0 and B at 1, asking for A returns 0 and a
        // new class C is stored at 2.
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypes.get(viewTypes.keyAt(i)).equals(holderType)) {
                return viewTypes.keyAt(i);
            }
        }
        // The size is a free key because this is the only place in the class that adds entries, so
        // the keys stay contiguous from 0.
        int index = viewTypes.size();
        viewTypes.put(index, holderType);
        return index;
    }

    public abstract void registerHolderTypes();

    public abstract int getTypeCount();

    public Map<Class, Class<? extends RecyclerView.ViewHolder>> getTypeToHolderMap() {
        if (typeToHolder == null) {
            // getTypeCount sets the initial capacity, falling back to 4 when it is zero or
            // negative.
            typeToHolder = new HashMap<>(getTypeCount() > 0 ? getTypeCount() : 4);
            registerHolderTypes();
        }
        return typeToHolder;
    }
}
