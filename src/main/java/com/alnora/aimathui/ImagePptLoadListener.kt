/*
 * After the default success handling, this image load listener puts the loaded image into the
 * activity's PPT image view.
 */
package com.alnora.aimathui

import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.SuccessResult

import com.alnora.v5livecore.utils.DefaultImageLoadListener

class ImagePptLoadListener(
    private val activity: AIMathActivity,
) : DefaultImageLoadListener() {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        // The Coil image is turned into a Drawable with the activity's resources before it is set.
        activity.viewBinding.imagePpt.setImageDrawable(
            result.image.asDrawable(activity.resources)
        )
    }
}
