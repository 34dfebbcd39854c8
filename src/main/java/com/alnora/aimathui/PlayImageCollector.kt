/*
 * Shows a slide image in place of the question web view: the image view is made visible, the web
 * view hidden, and the image URL loaded through Coil's singleton loader.
 */
package com.alnora.aimathui

import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.alnora.aimathui.model.PlayImageModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理 PPT 图片
 */
class PlayImageCollector(private val activity: AIMathActivity) : FlowCollector<PlayImageModel> {
    override suspend fun emit(value: PlayImageModel) {
        handlePlayImage(value)
    }

    private fun handlePlayImage(model: PlayImageModel) {
        activity.viewBinding.apply {
            imagePpt.isVisible = true
            questionWebView.isVisible = false
            // The enqueue is asynchronous, so emit returns before the image arrives;
            // PlayImageRequestBuilder receives the result as the target.
            SingletonImageLoader.get(activity).enqueue(
                ImageRequest.Builder(activity)
                    .data(model.imageURL)
                    .target(PlayImageRequestBuilder(activity))
                    .build()
            )
        }
    }
}
