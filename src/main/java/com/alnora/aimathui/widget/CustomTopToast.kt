/*
 * Inflates a toast layout, fills in its text and optional icon, and adds it straight to the window
 * manager as a non-focusable panel near the top centre of the screen. Nothing here removes it, so
 * the returned view must be passed to removeView later.
 */
package com.alnora.aimathui.widget

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alnora.aimathui.R
import com.alnora.v5live.v5utils.dp

fun showTopToast(context: Context, text: String, drawable: Drawable? = null): View {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val toastView: View =
        LayoutInflater.from(context).inflate(R.layout.layout_poor_network_toast, null)
    val tvTips = toastView.findViewById<TextView>(R.id.toast_tips_tv)
    val ivToast = toastView.findViewById<ImageView>(R.id.toast_iv)
    // With a null drawable, the image view keeps whatever the layout defines.
    drawable?.let {
        ivToast.setImageDrawable(it)
    }

    tvTips.text = text

    val params = WindowManager.LayoutParams()
    params.width = WindowManager.LayoutParams.WRAP_CONTENT
    params.height = 48.dp
    params.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW
    // With TOP gravity, y moves the view 16 dp down from the top edge.
    params.y = 16.dp
    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    params.format = PixelFormat.TRANSLUCENT
    windowManager.addView(toastView, params)
    return toastView
}
