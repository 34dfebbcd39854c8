/*
 * Extension helpers for the Android UI layer: click debouncing, a snackbar-based tip, image view
 * sizing, browser launch, text width conversion and truncation, blue-light overlays, touch-area
 * expansion, permission lists, Coil bitmap loading and the mapping of V5Error codes to dialog
 * text. Several helpers feed each other. showTip rounds its tip with roundCorners. setBlueFilter
 * gets its overlay colour from blueFilterColor. fitImageSize forwards to resizeImageView with
 * square bounds. setEllipsis posts applyEllipsis so it runs after layout, and applyEllipsis
 * measures with StaticLayout before it rewrites the view's text.
 */
package com.alnora.v5baseui.utils

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Browser
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt

import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap

import com.google.android.material.snackbar.Snackbar
import com.alnora.v5baseui.R
import com.alnora.v5baseui.model.FriendlyErrorModel
import com.alnora.v5live.v5utils.util.BluetoothUtils
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.utils.DefaultImageLoadListener

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * UI相关的扩展函数
 */

/**
 * 设置点击事件防抖
 */
fun View.setSafeClickListener(block: () -> Unit, delayMillis: Long = 500) {
    // While block runs and for delayMillis afterwards the view is disabled, and the isEnabled
    // check drops any tap in that window. With the default 500 ms, a second tap 200 ms after the
    // first is ignored.
    setOnClickListener {
        if (isEnabled) {
            isEnabled = false
            block()
            // Re-enabling is posted on the view's handler, so it happens delayMillis later even if
            // block already changed isEnabled itself.
            postDelayed({ isEnabled = true }, delayMillis)
        }
    }
}

fun View.showTip(msg: String, duration: Int = 3000, gravity: Int = Gravity.CENTER) {
    // Empty or whitespace-only messages show nothing.
    if (msg.isBlank()) {
        return
    }
    // The snackbar text is empty because its content is replaced below by a custom TextView.
    val snackbar = Snackbar.make(this, "", duration)
    with(snackbar) {
        animationMode = Snackbar.ANIMATION_MODE_FADE
        // The cast throws ClassCastException if the snackbar's view is not a FrameLayout.
        val contentLayoutView = view as FrameLayout
        contentLayoutView.elevation = 0f
        contentLayoutView.minimumWidth = 0
        // Zero elevation, zero minimum width and a transparent background remove the default
        // snackbar look, so only the rounded TextView is visible.
        contentLayoutView.setBackgroundResource(android.R.color.transparent)
        (contentLayoutView.layoutParams as FrameLayout.LayoutParams).apply {
            this.gravity = gravity
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val tvContent = TextView(this@showTip.context).apply {
            // Padding here and the 100 margins below are raw pixels, not dp.
            setPadding(32, 16, 32, 16)
            text = msg
            setTextColor(Color.WHITE)
            setBackgroundResource(R.color.color_000000_60A)
            // Clips the TextView's background to a rounded outline with a 16 px radius.
            roundCorners(16)
        }
        // Drops the snackbar's own message and action views before adding the tip.
        contentLayoutView.removeAllViews()
        contentLayoutView.addView(
            tvContent, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(100, 100, 100, 100) }
        )
        val screenWidth = this@showTip.resources.displayMetrics.widthPixels
        // Shifts the tip by half the difference between this view's width and the screen width. A
        // view 800 px wide on a 1080 px screen gives (800 - 1080) / 2 = -140 px.
        val translationX = (this@showTip.width - screenWidth) / 2
        contentLayoutView.translationX = translationX.toFloat()
        show()
    }
}

/**
 * Uses maxSize and minSize as the bounds for both width and height.
 */
fun ImageView.fitImageSize(
    originalWidth: Int,
    originalHeight: Int,
    maxSize: Int,
    minSize: Int
): Pair<Int, Int> {
    return resizeImageView(originalWidth, originalHeight, maxSize, minSize, maxSize, minSize)
}

/**
 * Scales the image to fit inside the max box while keeping its aspect ratio. If either side then
 * falls under its minimum, it scales up to meet both minimums and caps each side at its max, and
 * that can change the ratio. The result is written into the existing layoutParams, which must be
 * non-null, and is also returned.
 */
fun ImageView.resizeImageView(
    originalWidth: Int,
    originalHeight: Int,
    maxWidth: Int,
    minWidth: Int,
    maxHeight: Int,
    minHeight: Int
): Pair<Int, Int> {
    val imgWidth = originalWidth.toFloat()
    val imgHeight = originalHeight.toFloat()

    // The smaller ratio makes both sides fit. For example, 400x200 with a 300x300 max gives
    // min(0.75, 1.5) = 0.75, so 300x150.
    val scaleByMax = minOf(maxWidth / imgWidth, maxHeight / imgHeight)
    val widthByMax = (imgWidth * scaleByMax).toInt()
    val heightByMax = (imgHeight * scaleByMax).toInt()

    var newWidth = widthByMax
    var newHeight = heightByMax

    // For example, 1000x100 with a 300 max and a 100 min gives 300x30 first. 30 < 100, so the
    // scale becomes max(0.1, 1.0) = 1.0, and the size is min(1000, 300) x min(100, 300) = 300x100.
    if (widthByMax < minWidth || heightByMax < minHeight) {
        val scaleByMin = maxOf(minWidth / imgWidth, minHeight / imgHeight)
        newWidth = minOf((imgWidth * scaleByMin).toInt(), maxWidth)
        newHeight = minOf((imgHeight * scaleByMin).toInt(), maxHeight)
    }

    layoutParams.width = newWidth
    layoutParams.height = newHeight

    return Pair(newWidth, newHeight)
}

/**
 * Opens the URL with ACTION_VIEW. EXTRA_APPLICATION_ID carries this app's package name, so a
 * browser can reuse the same window for later links from this app.
 */
fun Context.openUrlInBrowser(url: String) {
    val uri = Uri.parse(url)
    // 直接打开浏览器
    val intent = Intent(Intent.ACTION_VIEW, uri)
    //设置处理此intent的包名,自己项目的包名
    intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
    // If no activity handles the intent, the exception is swallowed and nothing happens.
    try {
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        // 如果app没有处理这个intent(即用户没有浏览器时)提供情况.
    }
}

/**
 * 扩展函数：将原字符串转换为半角
 */
fun String.toHalfWidth(): String {
    // Maps the ideographic space U+3000 to an ASCII space, and maps full-width forms
    // U+FF01..U+FF5E down by 0xFEE0 to U+0021..U+007E. For example, 'Ａ' (U+FF21) becomes 'A'
    // (U+0041). Every other character is copied unchanged.
    val builder = StringBuilder()
    for (char in this) {
        val newChar = if (char == '\u3000') {
            ' '
        } else if (char in '\uFF01'..'\uFF5E') {
            (char.code - 0xFEE0).toChar()
        } else {
            char
        }
        builder.append(newChar)
    }
    return builder.toString()
}


fun Float.formatDecimal(): String {
    // Locale.US keeps '.' as the decimal separator, and only an exact ".00" ending is removed.
    // 3.0f gives "3", 2.5f gives "2.50" and 1.234f gives "1.23".
    return String.format(Locale.US, "%.2f", this)
        .removeSuffix(".00")
        .removeSuffix(".0")
}

/**
 * 根据蓝光过滤百分比计算对应的颜色。
 *
 * 蓝光是由可见光谱中接近紫外线的那一端产生的（波长大约在380nm到500nm之间）。
 * 七色光的光波波长范围大致为：
 * - 红光：波长约 620nm 至 750nm
 * - 橙光：波长约 590nm 至 620nm
 * - 黄光：波长约 570nm 至 590nm
 * - 绿光：波长约 495nm 至 570nm
 * - 青光：波长约 450nm 至 495nm（通常视为蓝色的一部分）
 * - 蓝光：波长约 380nm 至 450nm
 *
 * @param blueFilterPercent 蓝光过滤百分比，范围应该在10到80之间。
 * @return 返回为 ARGB 格式的整形颜色值。
 */
@ColorInt
private fun blueFilterColor(blueFilterPercent: Int = 30): Int {
    val percent = when {
        // Percentages outside 10..80 are clamped to the nearest bound, so the ratio below runs
        // from 0.125 to 1.0.
        blueFilterPercent < 10 -> 10
        blueFilterPercent > 80 -> 80
        else -> blueFilterPercent
    }

    // 将百分比转换成 0.0 到 1.0 的范围
    val ratio = percent / 80.0f
    // A higher percentage gives a more opaque, darker overlay whose blue channel falls to zero. At
    // 30, ratio 0.375 gives argb(67, 128, 116, 37). At 80, it gives argb(180, 10, 10, 0).
    val alpha = (180 * ratio).toInt()
    val red = (200 - 190 * ratio).toInt()
    val green = (180 - 170 * ratio).toInt()
    val blue = (60 - 60 * ratio).toInt()

    return Color.argb(alpha, red, green, blue)
}

/**
 * Expands the touch area by the same amount on all four sides.
 */
fun View.setTouchPadding(padding: Int) {
    setTouchPadding(padding, padding)
}

fun View.setTouchPadding(paddingHorizontal: Int, paddingVertical: Int) {
    setTouchPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
}

/**
 * Installs a TouchDelegate on the parent so that touches within the padded rectangle reach this
 * view. A parent holds only one delegate, so calling this for a sibling replaces the earlier one.
 */
fun View.setTouchPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
    (parent as ViewGroup?)?.run {
        // The rectangle is in parent coordinates built from left, top and the measured size, so
        // the view must already be measured and laid out. For example, left 100, top 50, size
        // 40x40 and padding 20 give Rect(80, 30, 160, 110).
        val rect = Rect(
            this@setTouchPadding.left - paddingLeft,
            this@setTouchPadding.top - paddingTop,
            this@setTouchPadding.left + this@setTouchPadding.measuredWidth + paddingRight,
            this@setTouchPadding.top + this@setTouchPadding.measuredHeight + paddingBottom
        )
        touchDelegate = TouchDelegate(rect, this@setTouchPadding)
    }
}

fun View.setBlueFilter(open: Boolean, blueFilterPercent: Int = 30) {
    // Below API 23 nothing happens. From API 23 on, the overlay is drawn as the view's foreground,
    // and turning it off sets a transparent drawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        foreground =
            if (open) ColorDrawable(blueFilterColor(blueFilterPercent)) else ColorDrawable(Color.TRANSPARENT)
    }
}

/** The text the server gave for the error (else its message). */
private val V5Error.description: String get() = detail ?: message

/** The server gave its own text for the error. */
private val V5Error.isBusinessError: Boolean get() = !detail.isNullOrEmpty()

/** An error of the RTC engine (codes 6000..6999). */
private val V5Error.isRtcError: Boolean get() = code in 6000..6999

/**
 * The branches are tested in order and the first match wins. Because the listed codes come before
 * isBusinessError, an error with one of those codes and a server detail still gets the fixed text.
 * Each message fills error_description_template with a description and the raw message. Only the
 * last branch puts the code in the second slot. Branches with an empty primaryAction keep
 * quit_room as the secondaryAction.
 */
fun V5Error.toFriendlyError(context: Context): FriendlyErrorModel {
    return when {
        // Only this code offers go_to_setting as the secondary action.
        code == 1000 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.network_error),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.network_error_describe),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.go_to_setting)
            )
        }

        // Codes 1002, 1003 and 1004 build identical models.
        code == 1002 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.load_error),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.join_live_room_error),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }

        code == 1003 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.load_error),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.join_live_room_error),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }

        code == 1004 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.load_error),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.join_live_room_error),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }

        code == 3100 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.rejoin_user_error),
                    message
                ),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }

        code == 2300 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.invalid_params),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }

        code == 3401 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.room_already_switch_error),
                    message
                ),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }

        // The description is the detail or, when detail is null, the message. kick_out_tips is
        // used only when that text is empty. An empty but non-null detail also gives an empty
        // description and so falls back.
        code == 3200 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    description.ifEmpty { context.getString(R.string.kick_out_tips) },
                    message
                ),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }

        code == 3202 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.load_error),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.final_end_class_tips),
                    message
                ),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }
        // Uses the same text as 3202 but with the warm_tips title instead of load_error.
        code == 3006 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.final_end_class_tips),
                    message
                ),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }

        code == 3203 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.token_expired_error),
                    message
                ),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }
        // until excludes 7004, so this branch covers only 7000, 7001, 7002 and 7003.
        code in 7000 until 7004 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.websocket_error),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }
        // Catches every code from 6000 to 6999. None of the specific codes above fall in that
        // range.
        isRtcError -> {
            // RTC 错误 - 直接提示rtc连接异常，建议用户刷新页面或者重新进入教室
            FriendlyErrorModel(
                title = context.getString(R.string.rtc_error),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(com.alnora.v5livecore.R.string.rtc_connect_error),
                    message                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }
        // 打开回放的错误
        code == 1100 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.get_playback_info_error),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }
        // 回放未知错误
        code == 3600 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.play_unknown_error),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }
        // 回放解密错误
        code == 3501 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.play_decrypt_error),
                    message
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }
        // 录制文件丢失
        code == 3500 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.play_download_file_lost_error),
                    message
                ),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }
        // 服务端异常，无法进行下一步
        code == 3502 -> {
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(
                    R.string.error_description_template,
                    context.getString(R.string.check_playback_error),
                    message
                ),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }
        // 服务端有返回错误信息时，只显示服务端返回的错误信息
        isBusinessError -> {
            // Reached for any other code whose detail is non-empty. The server text and the raw
            // message fill the template.
            FriendlyErrorModel(
                title = context.getString(R.string.warm_tips),
                message = context.getString(R.string.error_description_template, description, message),
                primaryAction = "",
                secondaryAction = context.getString(R.string.quit_room)
            )
        }

        else -> {
            // Here detail is null or empty. For example, code 9999 with a null detail and message
            // "timeout" fills the template with "timeout" and "9999".
            FriendlyErrorModel(
                title = context.getString(R.string.unknown_error),
                message = context.getString(
                    R.string.error_description_template,
                    description,
                    code.toString()
                ),
                primaryAction = context.getString(R.string.quit_room),
                secondaryAction = context.getString(R.string.reload)
            )
        }
    }
}

/**
 * maxContent is a sample string, and its width under this view's paint sets the limit. Content
 * that fits is returned as is. Otherwise characters are kept while their summed widths plus the
 * suffix width stay within the limit, and "..." is appended when isEllipsis is true.
 */
fun TextView.ellipsizeText(
    content: String,
    maxContent: String,
    isEllipsis: Boolean = true
): String {
    val paint = this.paint
    //字符串宽度
    val contentWidth = paint.measureText(content)
    //内容要显示的最大宽度(即我们要设置的textview的宽度，一般为屏幕宽度 - 2 * padding)
    val maxWidth = paint.measureText(maxContent)
    //如果字符串宽度<=textView宽度，则直接显示字符串即可
    if (contentWidth <= maxWidth) return content
    //记录字符宽度的累加值 防止字符的宽度超过textview宽度失控
    var sum = 0f
    //追加的符号的宽度
    val moreWidth = if (isEllipsis) paint.measureText("...") else 0f
    //用来记录 达到textview的最大宽度时 要截取的字符数
    var cutPos = -1
    val widths = FloatArray(content.length)
    paint.getTextWidths(content, widths)
    //遍历字符串，将字符串的每个字符宽度相加
    for (i in content.indices) {
        // For example, with a 100 px limit, 10 px characters and a 12 px "...", i = 8 gives 90 +
        // 12 > 100. cutPos is then 8, so 8 characters (80 px) plus "..." are kept.
        sum += widths[i]
        //如果相加值>textview的最大宽度，记录要截取的字符个数，跳出循环
        if (sum + moreWidth > maxWidth) {
            cutPos = i
            break
        }
    }
    //截取原字符串
    return content.take(cutPos.takeIf { it != -1 } ?: content.length) + if (isEllipsis) "..." else ""
}

/**
 * 获取需要申请的权限
 * @param mic 是否需要麦克风权限
 * @param camera 是否需要摄像头权限
 * @return Array<String> 需要申请的权限列表
 */
fun getRequiredPermissions(mic: Boolean, camera: Boolean): Array<String> {
    // The order is camera, then microphone, then Bluetooth connect. Both flags false give an empty
    // array.
    val list = mutableListOf<String>()
    if (camera) {
        list.add(Manifest.permission.CAMERA)
    }

    if (mic) {
        list.add(Manifest.permission.RECORD_AUDIO)

        // BLUETOOTH_CONNECT is added only with the microphone, on API 31+, and when
        // BluetoothUtils.isBluetoothEnabled() returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && BluetoothUtils.isBluetoothEnabled()) {
            list.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    return list.toTypedArray()
}

/**
 * 加载图片 Bitmap
 */
fun Context.loadImageBitmap(url: String, coroutineScope: CoroutineScope, callback: (Bitmap) -> Unit) {
    // allowHardware(true) lets Coil decode to a hardware bitmap, which is immutable and whose
    // pixels cannot be read or drawn on a software canvas.
    val request = ImageRequest.Builder(this)
        .data(url)
        .allowHardware(true)
        .listener(DefaultImageLoadListener())
        .build()

    // The load runs on the IO dispatcher and the callback on Main. Cancelling coroutineScope stops
    // both.
    coroutineScope.launch(Dispatchers.IO) {
        val result = this@loadImageBitmap.imageLoader.execute(request)
        // The callback runs only on SuccessResult. A failed load reaches only the
        // DefaultImageLoadListener, and the callback is never called.
        if (result is SuccessResult) {
            val bitmap = result.image.toBitmap()
            withContext(Dispatchers.Main) {
                callback(bitmap)
            }
        }
    }
}

/**
 * 排除文本中可能被 websocket 拦截的字符
 * \r \n -
 */
fun String.excludeInvalidChar(): String {
    // Removes CR and LF and replaces each ASCII hyphen-minus with the full-width U+FF0D. For
    // example, "a-b\r\nc" becomes "a－bc".
    return this.replace("[\r\n]".toRegex(), "").replace("-", "－")
}

/** The text without control characters (line breaks, tabs), as a one-line title shows it. */
fun String.sanitizeText(): String = replace("\\p{Cntrl}".toRegex(), "")

fun UserRole.getRoleName(context: Context): String {
    // Only TEACHER and ASSISTANT have labels, and every other role gives an empty string.
    return when (this) {
        UserRole.TEACHER -> context.getString(R.string.role_teacher)
        UserRole.ASSISTANT -> context.getString(R.string.role_assistant)
        else -> ""
    }
}

/**
 * 对 TextView 进行省略号处理
 *
 * @param maxLines 最大显示行数
 * @param ellipsizeMode 省略位置模式（END / MIDDLE / START）
 */
fun TextView.setEllipsis(
    maxLines: Int = 2,
    ellipsizeMode: android.text.TextUtils.TruncateAt = android.text.TextUtils.TruncateAt.END
) {
    // Posting defers the work until after the pending layout pass, so width is usually known. The
    // truncated text replaces the view's text, so a later call works on the already shortened
    // text.
    post {
        applyEllipsis(maxLines, ellipsizeMode)
    }
}

/**
 * 内部具体逻辑，不对外暴露
 */
private fun TextView.applyEllipsis(
    maxLines: Int,
    ellipsizeMode: android.text.TextUtils.TruncateAt
) {
    // A view not yet laid out has width 0 and is left untouched.
    if (width == 0) return

    // Plain text is wrapped so that spans can be copied the same way in every mode.
    val fullTextSpanned = (text as? Spanned) ?: SpannableString(text)
    val availableWidth = width - paddingLeft - paddingRight

    // Measures the full text with the view's paint, inner width and line spacing to count the
    // lines it would take.
    val layout = StaticLayout(
        fullTextSpanned,
        paint,
        availableWidth,
        android.text.Layout.Alignment.ALIGN_NORMAL,
        lineSpacingMultiplier,
        lineSpacingExtra,
        false
    )

    // Text that already fits in maxLines is left as is.
    if (layout.lineCount <= maxLines) return

    val fullText = fullTextSpanned.toString()

    when (ellipsizeMode) {
        android.text.TextUtils.TruncateAt.END -> {
            val visibleEnd = layout.getLineEnd(maxLines - 1) - 1
            val visibleEndSafe = visibleEnd.coerceAtLeast(0)

            val builder = android.text.SpannableStringBuilder()
            if (visibleEndSafe > 0) {
                builder.append(fullTextSpanned.subSequence(0, visibleEndSafe))
                // Copies spans of every type that fall in the kept range, so styling survives the
                // cut.
                android.text.TextUtils.copySpansFrom(
                    fullTextSpanned,
                    0,
                    visibleEndSafe,
                    Any::class.java,
                    builder,
                    0
                )
            }
            builder.append("…")
            text = builder
        }

        // Keeps the same number of characters as END would, but from the tail. For example, length
        // 100 and visibleEndSafe 39 give "…" followed by characters 61..99.
        android.text.TextUtils.TruncateAt.START -> {
            val visibleEnd = layout.getLineEnd(maxLines - 1) - 1
            val visibleEndSafe = visibleEnd.coerceAtLeast(0)

            val builder = android.text.SpannableStringBuilder()
            builder.append("…")

            if (visibleEndSafe > 0) {
                // Index 0 holds "…", so the copied spans are shifted by its length.
                val spanStart = builder.length
                builder.append(fullTextSpanned.subSequence(fullTextSpanned.length - visibleEndSafe, fullTextSpanned.length))
                android.text.TextUtils.copySpansFrom(
                    fullTextSpanned,
                    fullTextSpanned.length - visibleEndSafe,
                    fullTextSpanned.length,
                    Any::class.java,
                    builder,
                    spanStart
                )
            }
            text = builder
        }

        // Binary search for the longest prefix mid that still fits in maxLines when followed by
        // "…" and at most the last 8 characters. For example, at length 100 a fitting mid of 50
        // gives a 50-character prefix, "…" and the last 8 characters.
        android.text.TextUtils.TruncateAt.MIDDLE -> {
            var left = 0
            var right = fullText.length
            var bestLeft = 0
            var bestRight = 0

            while (left <= right) {
                val mid = (left + right) / 2
                // The suffix is shorter than 8 only when mid lies within 8 characters of the end.
                val suffixLength = (fullText.length - mid).coerceAtMost(8)
                // The test text is a plain String, so spans do not change the measurement.
                val testText = fullText.substring(0, mid) + "…" + fullText.substring(fullText.length - suffixLength)

                val testLayout = StaticLayout(
                    testText,
                    paint,
                    availableWidth,
                    android.text.Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    false
                )

                // Too many lines means the search continues with shorter prefixes. Otherwise the
                // fit is recorded and longer prefixes are tried.
                if (testLayout.lineCount > maxLines) {
                    right = mid - 1
                } else {
                    bestLeft = mid
                    bestRight = suffixLength
                    left = mid + 1
                }
            }

            // If no candidate fits, not even a prefix of 0 with its suffix, bestLeft and bestRight
            // stay 0 and the text becomes just "…".
            val prefixEnd = bestLeft
            val suffixStart = fullTextSpanned.length - bestRight

            val builder = android.text.SpannableStringBuilder()
            if (prefixEnd > 0) {
                builder.append(fullTextSpanned.subSequence(0, prefixEnd))
                android.text.TextUtils.copySpansFrom(fullTextSpanned, 0, prefixEnd, Any::class.java, builder, 0)
            }
            builder.append("…")
            if (bestRight > 0) {
                val suffixStartInBuilder = builder.length
                builder.append(fullTextSpanned.subSequence(suffixStart, fullTextSpanned.length))
                // The suffix spans are shifted to start after the prefix and "…".
                android.text.TextUtils.copySpansFrom(fullTextSpanned, suffixStart, fullTextSpanned.length, Any::class.java, builder, suffixStartInBuilder)
            }
            text = builder
        }

        else -> {
            // Any other TruncateAt value, such as MARQUEE, is handled like END.
            val visibleEnd = layout.getLineEnd(maxLines - 1) - 1
            val visibleEndSafe = visibleEnd.coerceAtLeast(0)

            val builder = android.text.SpannableStringBuilder()
            if (visibleEndSafe > 0) {
                builder.append(fullTextSpanned.subSequence(0, visibleEndSafe))
                android.text.TextUtils.copySpansFrom(fullTextSpanned, 0, visibleEndSafe, Any::class.java, builder, 0)
            }
            builder.append("…")
            text = builder
        }
    }
}

/**
 * 设置 View 的四角圆角，结合 elevation 显示阴影。
 *
 * @param radius 圆角半径（单位：像素）
 */
fun View.roundCorners(radius: Int) {
    // The outline is recomputed from view.width and view.height when the view's size changes, so
    // this may be called before layout. clipToOutline clips the drawing to the rounded rectangle,
    // and an elevation shadow follows the same shape.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val left = 0
            val top = 0
            val right = view.width
            val bottom = view.height
            outline.setRoundRect(left, top, right, bottom, radius.toFloat())
        }
    }
    clipToOutline = true
}

/**
 * 设置 View 的单侧（左或右）圆角，结合 elevation 显示阴影。
 *
 * @param radius 圆角半径（单位：像素）
 * @param rightSide 如果为 true，则右侧圆角；如果为 false，则左侧圆角。
 */
fun View.roundCornersOneSide(radius: Int, rightSide: Boolean = true) {
    // The outline rectangle reaches radius pixels past the side that should stay square, so those
    // rounded corners fall outside the view and are clipped away. For example, a width of 200, a
    // radius of 16 and rightSide give Rect(-16, 0, 200, h), which leaves only the right corners
    // rounded.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Calculate view boundaries
            val left = 0
            val top = 0
            val right = view.width
            val bottom = view.height

            if (rightSide) {
                outline.setRoundRect(left - radius, top, right, bottom, radius.toFloat())
            } else {
                outline.setRoundRect(left, top, right + radius, bottom, radius.toFloat())
            }
        }
    }
    clipToOutline = true
}
