package com.alnora.v5baseui.chat.action

import android.annotation.SuppressLint
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Magnifier
import android.widget.TextView

/**
 * Selecting a chat text: a long press selects from the start position (after the sender's name) to the end,
 * or from the pressed character when select-all is off, marks it with the selected colour and shows the
 * operate window (copy / quote) above the text. No drag handles are drawn, so the cursor handle colour and
 * size, scroll and pop-span settings are only kept.
 */
class SelectTextHelper private constructor(private val b: Builder) {
    private val textView = b.textView
    private var selection: BackgroundColorSpan? = null
    private var window: OperateWindow? = null
    private var magnifier: Magnifier? = null
    private var touchX = 0
    private var touchY = 0

    interface OperateWindow {
        fun show(anchor: View)
        fun dismiss()
        fun isShowing(): Boolean
    }

    interface OperateWindowFactory {
        fun create(): OperateWindow
    }

    init {
        @SuppressLint("ClickableViewAccessibility")
        textView.setOnTouchListener { v, e ->
            touchX = e.x.toInt()
            touchY = e.y.toInt()
            if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                magnifier?.dismiss()
                magnifier = null
            }
            false
        }
        textView.setOnLongClickListener {
            select()
            true
        }
    }

    fun isShowing(): Boolean = selection != null

    private fun select() {
        reset()
        val text = textView.text as? Spannable ?: run {
            textView.setText(SpannableString(textView.text), TextView.BufferType.SPANNABLE)
            textView.text as Spannable
        }
        val start = if (b.selectAll || textView.layout == null) b.startPosition
        else maxOf(b.startPosition, SelectUtils.getOffsetAtPoint(textView, touchX, touchY))
        if (start >= text.length) return
        selection = BackgroundColorSpan(b.selectedColor).also { text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        b.emojiHandler?.setSelectedColor(text, b.selectedColor)
        if (b.magnifierShow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            magnifier = MagnifierFactory.newMagnifier(textView).also { it.show(touchX.toFloat(), touchY.toFloat()) }
        }
        if (b.selectAll && b.selectedAllNoPop) return
        textView.postDelayed({
            if (selection != null) window = b.windowFactory?.create()?.also { it.show(textView) }
        }, b.popDelay.toLong())
    }

    /** Clears the selection and closes the operate window. */
    fun reset() {
        val text = textView.text as? Spannable
        selection?.let { text?.removeSpan(it) }
        if (text != null) b.emojiHandler?.setSelectedColor(text, 0)
        selection = null
        window?.takeIf { it.isShowing() }?.dismiss()
        window = null
    }

    class Builder(val textView: TextView) {
        internal var cursorHandleColor = 0
        internal var cursorHandleSize = 0
        internal var selectedColor = 0x4D39A6FF
        internal var selectAll = true
        internal var scrollShow = true
        internal var selectedAllNoPop = false
        internal var magnifierShow = false
        internal var popSpanCount = 2
        internal var popDelay = 100
        internal var emojiHandler: EmojiSpanHandler? = null
        internal var startPosition = 0
        internal var windowFactory: OperateWindowFactory? = null

        fun setCursorHandleColor(color: Int) = apply { cursorHandleColor = color }
        fun setCursorHandleSize(size: Int) = apply { cursorHandleSize = size }
        fun setSelectedColor(color: Int) = apply { selectedColor = color }
        fun setSelectAll(all: Boolean) = apply { selectAll = all }
        fun setScrollShow(show: Boolean) = apply { scrollShow = show }
        fun setSelectedAllNoPop(noPop: Boolean) = apply { selectedAllNoPop = noPop }
        fun setMagnifierShow(show: Boolean) = apply { magnifierShow = show }
        fun setPopSpanCount(count: Int) = apply { popSpanCount = count }
        fun setPopDelay(delay: Int) = apply { popDelay = delay }
        fun setEmojiHandler(handler: EmojiSpanHandler) = apply { emojiHandler = handler }
        fun setStartPosition(position: Int) = apply { startPosition = position }
        fun setOperateWindowFactory(factory: OperateWindowFactory) = apply { windowFactory = factory }
        fun build() = SelectTextHelper(this)
    }
}
