/*
 * Callbacks for one image load; each boolean result goes back to Glide.
 */
package com.nj.baijiayun.imageloader.listener;

public interface ImageLoadListener<T> {
    void onStart();

    boolean onError(Exception e);

    boolean onSuccess(T t);
}
