/*
 * Keeps one PPT page's image and loading views in step with its image-load callbacks. A start
 * shows the loading view in place of the image. A success restores the image, clears the view's
 * failed flag and sizes the whiteboard canvas to the loaded image. A failure asks the adapter to
 * reload and counts attempts in the holder's retryCount, which both success and final failure
 * reset.
 */
package com.alnora.v5livecore.ppt

import android.view.View
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.dp
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.utils.DefaultImageLoadListener

/**
 * ppt 图片加载事件
 */
class PPTImageLoadListener(
    private val holder: StaticPPTView.ViewPagerViewHolder,
    private val view: StaticPPTView,
    private val whiteboard: WhiteboardView,
    private val adapter: StaticPPTView.ViewPagerAdapter
) : DefaultImageLoadListener() {

    override fun onError(request: ImageRequest, result: ErrorResult) {
        //加载图片失败
        super.onError(request, result)
        holder.imageView.visibility = View.VISIBLE
        holder.loadingView.visibility = View.GONE
        view.showLoadError(view.layout.width > 200.dp, holder)
        // Counts 1 and 2 reload automatically; the third failure reaches 3 and falls through to
        // give up.
        holder.retryCount++
        if (holder.retryCount <= 2) {
            adapter.loadImage(holder, this)
            V5Logger.error(view.tag(), "autoRefresh ${holder.adapterPosition}, retryCount=${holder.retryCount}")
            return
        }
        // Reset so that a reload started by a tap again gets two automatic retries.
        holder.retryCount = 0
        view.setLoadFailed(true)
        V5Logger.debug(view.tag(), "${holder.adapterPosition} 重试失败")
        holder.imageView.setOnClickListener {
            V5Logger.error(view.tag(), "${holder.adapterPosition} 点击重新加载")
            adapter.loadImage(holder, this)
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        //加载图片成功
        super.onSuccess(request, result)
        view.setLoadFailed(false)
        holder.retryCount = 0
        holder.imageView.visibility = View.VISIBLE
        holder.loadingView.visibility = View.GONE
        whiteboard.initCanvas(result.image.width, result.image.height)
    }

    override fun onStart(request: ImageRequest) {
        super.onStart(request)
        holder.imageView.visibility = View.GONE
        holder.loadingView.visibility = View.VISIBLE
    }

}
