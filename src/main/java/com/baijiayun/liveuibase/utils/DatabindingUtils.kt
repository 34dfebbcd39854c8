/*
 * Provides data-binding helpers: formatTime renders epoch milliseconds as hour:minute, the
 * imageUrl adapter loads a circle-cropped image through Glide, and the user-number adapter fills a
 * RoundImageView's circle with a color derived from that number.
 */
package com.baijiayun.liveuibase.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.resource.bitmap.CircleCrop
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livebase.widgets.view.RoundImageView
import com.baijiayun.liveuibase.R
import java.text.SimpleDateFormat
import java.util.Locale

class DatabindingUtils {

    @SuppressLint("ConstantLocale")
    companion object {
        /**
         * Built on first use with the device locale at that moment, so a later locale change is
         * not picked up.
         */
        private val simpleDataFormat by lazy {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        }

        fun formatTime(time: Long): String {
            return simpleDataFormat.format(time)
        }

        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImg(imageView: ImageView, url: String?) {
            val requestOptions = RequestOptions.bitmapTransform(CircleCrop())
                    .error(R.drawable.base_ic_baijiayun_logo)
            // A null url skips the load, so the view keeps what it already shows; the logo error
            // drawable applies only when a non-null load fails.
            url?.apply {
                Glide.with(imageView.context)
                        .load(this)
                        .apply(requestOptions)
                        .into(imageView)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["setCircleBackgroundByUserNumber"])
        fun setCircleBackgroundByUserNumber(imageView: RoundImageView, userNumber: String) {
            // ColorUtil.getColor's result goes straight into Color.HSVToColor, so it must be an
            // HSV float array of hue, saturation and value.
            imageView.setCircleBackgroundColor(ColorUtil.getColor(userNumber).let {
                Color.HSVToColor(it)
            })
        }

    }
}
