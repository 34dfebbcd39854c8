/*
 * Base for Glide custom targets that receive loads requested as bitmaps.
 */
package com.nj.baijiayun.imageloader.target;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;

public abstract class BitmapTarget  extends CustomTarget<Bitmap> {
}
