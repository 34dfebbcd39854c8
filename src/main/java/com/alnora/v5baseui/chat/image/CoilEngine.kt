/*
 * Lets the picture-selection library load images through Coil. Each load first checks the context
 * with ActivityCompatHelper. It then builds an ImageRequest aimed at the given ImageView and
 * enqueues it on the app-wide singleton loader, so the method returns at once and the image
 * arrives later. Album covers and grid cells also set center-crop scaling and fixed sizes.
 */
package com.alnora.v5baseui.chat.image

import android.content.Context
import android.widget.ImageView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.target.ImageViewTarget
import coil3.transform.RoundedCornersTransformation
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * 图片加载引擎
 */
class CoilEngine : ImageEngine {

    /**
     * A null context skips loading entirely.
     */
    override fun loadImage(context: Context?, view: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        if (context != null) {
            val request = ImageRequest.Builder(context).apply {
                // A size is set only when both limits are positive; with maxWidth 0 the request
                // keeps Coil's default sizing.
                if (maxWidth > 0 && maxHeight > 0) {
                    size(maxWidth, maxHeight)
                }
                // With a null view no data or target is set, yet the request is still built and
                // enqueued.
                if (view != null) {
                    data(url).target(ImageViewTarget(view))
                }
            }.build()
            SingletonImageLoader.get(context).enqueue(request)

        }
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        val request = ImageRequest.Builder(context).data(url)
            .target(ImageViewTarget(imageView)).build()
        SingletonImageLoader.get(context).enqueue(request)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Scale type is set before enqueueing, so the image fills the view, cropped, once it
        // arrives.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val request = ImageRequest.Builder(context).data(url)
            .transformations(RoundedCornersTransformation(8f))
            .size(180, 180)
            .target(ImageViewTarget(imageView)).build()
        SingletonImageLoader.get(context).enqueue(request)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        // Grid cells request 270 by 270, larger than album covers.
        val request = ImageRequest.Builder(context).data(url)
            .size(270, 270)
            .target(ImageViewTarget(imageView)).build()
        SingletonImageLoader.get(context).enqueue(request)
    }

    /**
     * Both are no-ops, so requests already enqueued keep running.
     */
    override fun pauseRequests(context: Context?) {
    }

    override fun resumeRequests(context: Context?) {
    }
}
