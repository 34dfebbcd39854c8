/*
 * Draws a text string as a repeated, rotated pattern on a transparent bitmap and lays that bitmap
 * over a ViewGroup as a semi-transparent full-size ImageView. Callers chain the setters to choose
 * the text, color, size, alpha, rotation and lifecycle owner, then call attachTo. attachTo sizes
 * the bitmap from the parent's measured size, so the parent must already be measured. Each
 * attachTo keeps the previous bitmap in a list, and onDestroy recycles all of them. The instance
 * only registers as a lifecycle observer if setLifecycleOwner was called before attachTo.
 */
package com.alnora.v5baseui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnora.v5live.v5utils.dp
import kotlin.math.sqrt

class Watermark : DefaultLifecycleObserver {
    private var text = ""
    private var lifecycleOwner: LifecycleOwner? = null
    private var watermarkBitmap: Bitmap? = null
    /**
     * Bitmaps replaced by later attachTo calls; they are kept here until onDestroy recycles them.
     */
    private val earlierBitmaps = mutableListOf<Bitmap>()
    private var textColor = Color.parseColor("#999999")
    private var textSize = 14F
    private var alpha = 0.2F
    private var rotation = -45F
    fun isHighTextContrast(context:Context): Boolean{
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false //如果是9.0,直接false
        val mAccessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        var isHighTextContrastEnabled = false
        try {
            // The method is looked up by name at runtime; if the lookup or the call fails, the
            // exception is caught and false is returned.
            val m = AccessibilityManager::class.java.getMethod("isHighTextContrastEnabled")
            isHighTextContrastEnabled = m.invoke(mAccessibilityManager)  as? Boolean ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isHighTextContrastEnabled
    }
    /**
     * Returns null if any step throws, for example when width or height is zero, so that
     * Bitmap.createBitmap rejects it.
     */
    fun createWatermarkBitmap(text: String, textSize: Float, textColor: Int, angle: Float, width: Int, height: Int): Bitmap? {
        try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = textColor
            paint.textSize = textSize.dp
            paint.isAntiAlias = true

            // Rows are spaced over the diagonal so the rotated pattern still spans the bitmap; for
            // 300x400 the diagonal is 500, giving rows at y = 50, 100 … 500.
            val diagonalLength = sqrt((width * width + height * height).toDouble()).toInt()
            val textWidth = paint.measureText(text)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.rotate(angle)

            // Every other row is shifted by one text width
            for ((index, i) in (diagonalLength / 10..diagonalLength step diagonalLength / 10).withIndex()) {
                // Even rows start at -width and odd rows start one text width later, stepping two
                // text widths; with width 300 and textWidth 60, x runs -300, -180 … on even rows
                // and -240, -120 … on odd rows. An empty text gives a step of 0, which throws and
                // leads to a null return.
                for (j in ((-width + index % 2 * textWidth).toInt()..width step (2 * textWidth).toInt())) {
                    canvas.drawText(text, j.toFloat(), i.toFloat(), paint)
                }
            }

            canvas.save()
            canvas.restore()
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun attachTo(context: Context, parentViewGroup: ViewGroup) {
        // 在这里,我们将 Watermark 类设置为 lifecycleOwner 的观察者
        lifecycleOwner?.lifecycle?.addObserver(this)

        // 更新并设置 watermarkBitmap 的状态
        watermarkBitmap?.let { earlierBitmaps.add(it) }
        // An unmeasured parent reports 0 here, so no bitmap is made and no ImageView is added.
        watermarkBitmap = createWatermarkBitmap(text, textSize, textColor, rotation, parentViewGroup.measuredWidth, parentViewGroup.measuredHeight)

        if (watermarkBitmap != null) {
            val imageView = ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                setImageBitmap(watermarkBitmap)
                // The qualified name is needed because a bare alpha inside apply would refer to
                // the ImageView's own property.
                alpha = this@Watermark.alpha
            }

            parentViewGroup.addView(imageView)
        }
    }

    fun setText(text: String): Watermark {
        this.text = text
        return this
    }

    fun setTextColor(color: Int): Watermark {
        this.textColor = color
        return this
    }

    fun setTextSize(size: Float): Watermark {
        this.textSize = size
        return this
    }

    fun setAlpha(alpha: Float): Watermark {
        this.alpha = alpha
        return this
    }

    fun setRotation(degrees: Float): Watermark {
        this.rotation = degrees
        return this
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner): Watermark {
        this.lifecycleOwner = lifecycleOwner
        return this
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears the current bitmap and every earlier one, then unregisters so the owner no longer
        // holds this observer.
        watermarkBitmap?.recycle()
        watermarkBitmap = null
        earlierBitmaps.forEach { it.recycle() }
        earlierBitmaps.clear()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }
}
