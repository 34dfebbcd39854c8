/*
 * Stand-alone helpers for Android views, resources and hex colour strings. Colour strings are
 * reordered between alpha-first and alpha-last forms, dp and sp values are scaled by display
 * density, and views get rounded clipping or are detached from their parent. The functions share
 * no state, and the dp properties read the system display metrics rather than any context's.
 */
package com.alnora.v5live.v5utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Outline
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Toast

fun argbToRgba(argb: String): String {
    // Only the first eight-digit hex run counts, so "#80FF0000" gives alpha 80 and rgb FF0000 and
    // returns "#FF000080", while a six-digit string throws.
    val regex = "#?([A-Fa-f0-9]{2})([A-Fa-f0-9]{6})".toRegex()
    val matchResult = regex.find(argb) ?: throw IllegalArgumentException("Invalid ARGB color string")
    val alpha = matchResult.groupValues[1]
    val rgb = matchResult.groupValues[2]
    return "#$rgb$alpha"
}

/**
 * %08X pads to eight upper-case digits and prints negative ints as their unsigned bits, so -1
 * gives "#FFFFFFFF".
 */
fun colorIntToHex(colorInt: Int) = String.format("#%08X", colorInt)

fun Resources.getCompatFloat(id: Int): Float {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        getFloat(id)
    } else {
        // Below API 29 getFloat is unavailable, so the raw value is resolved, with references
        // followed, and read as a float.
        val value = TypedValue()
        getValue(id, value, true)
        value.float
    }
}

val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * The result is truncated, so 3 at density 1.5 gives 4, not 5.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

fun Context.isTablet(): Boolean {
    val screenLayout =
        resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    return screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE || screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE
}

fun <E> MutableCollection<E>.removeIf2(predicate: (E) -> Boolean): Boolean {
    var removed = false
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}

fun removeViewFromParent(view: View?) {
    view ?: return
    val parent = view.parent
    if (parent != null && parent is ViewGroup) {
        parent.removeView(view)
    }
}

fun rgbaToArgb(rgba: String): String {
    val regex = "#?([A-Fa-f0-9]{6})([A-Fa-f0-9]{2})?".toRegex()
    val matchResult = regex.find(rgba) ?: throw IllegalArgumentException("Invalid RGBA color string")
    val rgb = matchResult.groupValues[1]
    // Alpha is optional and defaults to opaque, so "#FF0000" becomes "#FFFF0000".
    val alpha = matchResult.groups[2]?.value ?: "FF"
    return "#$alpha$rgb"
}

//圆角
fun View.setRoundRectOutline(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The view's size is read on each outline query, so the rounding follows later
            // resizes.
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}

fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_LONG) {
    if (msg.isBlank()) return
    if (this is Activity) {
        // Toasts for a finishing or destroyed activity are dropped.
        if (this.isFinishing || this.isDestroyed) return
    }
    Toast.makeText(this, msg, duration).show()
}

fun Int.sp(context: Context): Float {
    // Adds 0.5 as a rounding offset but keeps a Float, so 10 at scaled density 2 gives 20.5.
    return this * context.resources.displayMetrics.scaledDensity + 0.5f
}

fun Any.tag(): String {
    return "yaww-${this.javaClass.simpleName}-${this.hashCode()}"
}
