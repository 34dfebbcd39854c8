package com.nj.baijiayun.imageloader.target;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * 加载GIF用
 */
public abstract class GifTarget extends CustomTarget<GifDrawable> {
}
