package com.nj.baijiayun.refresh.recycleview;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 利用反射创建ViewHolder，并进行缓存。
 */
@Deprecated
public class ViewHolderFactory {

    /**
     * Keyed by class name. Through the soft reference a constructor map can be reclaimed under
     * memory pressure; it is then rebuilt empty.
     */
    public static final HashMap<String, SoftReference> holderCache = new HashMap<String,
            SoftReference>();

    /**
     * Creates the holder for a view type. The view type is looked up among the fields of
     * {@code viewHolderType}; the matching field's {@link BindHolder} annotation names the holder class.
     *
     * @param viewHolderType The class declaring the view type fields
     * @param viewType       The view type to create a holder for
     * @param container      The parent view passed to the holder constructor
     * @return The new holder, or null if none could be created
     */
    @SuppressLint("UseSparseArrays")
    public static BaseViewHolder
    createHolder(Class<?> viewHolderType, int viewType, ViewGroup container) {
        SoftReference result = holderCache.get(viewHolderType.getName());
        if (result == null || result.get() == null) {
            result = new SoftReference(new HashMap<Integer, Constructor>());
            holderCache.put(viewHolderType.getName(), result);
        }
        // This local keeps the map strongly reachable for the rest of the call.
        HashMap<Integer, Constructor> constructorMap = (HashMap<Integer, Constructor>) result
                .get();
        Constructor constructor = constructorMap.get(viewType);
        if (constructor != null) {
            // If a cached constructor throws, the result is null, with no fallback to the field
            // scan.
            try {
                return (BaseViewHolder) constructor.newInstance(
                        container);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Field[] fields = viewHolderType.getDeclaredFields();
        for (Field field : fields) {
            // The class is passed as the target, which static fields ignore. Instance fields throw
            // here and are skipped by the catch.
            field.setAccessible(true);
            try {
                if (field.get(viewHolderType) != null &&
                        viewType == (Integer) field.get(viewHolderType)) {
                    // The matching field needs a BindHolder annotation naming a class with a
                    // public ViewGroup constructor.
                    BindHolder annotation = field.getAnnotation(BindHolder.class);
                    constructor =
                            annotation.value().getConstructor(ViewGroup.class);
                    constructorMap.put(viewType, constructor);
                    BaseViewHolder holder = (BaseViewHolder) constructor.newInstance(
                            container);
                    return holder;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached when no field matched or every match failed.
        return null;
    }
}
