/*
 * Base for Glide custom targets that receive loads requested as drawables.
 */
package com.nj.baijiayun.imageloader.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

public abstract class DrawableTarget  extends CustomTarget<Drawable> {
}
