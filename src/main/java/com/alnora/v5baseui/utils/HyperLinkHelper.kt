package com.alnora.v5baseui.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView

/** Web addresses in chat text: coloured, and opened in the browser when tapped. */
object HyperLinkHelper {
    /** Colours the addresses of the TextView's text with [color] and makes them tappable. */
    fun highlightLinks(textView: TextView, color: Int) = setLinks(textView, color)

    /** Makes the addresses of the TextView's text tappable, in the text's own colour. */
    fun applyLinks(textView: TextView) = setLinks(textView, null)

    private fun setLinks(textView: TextView, color: Int?) {
        val text = SpannableString(textView.text)
        val matcher = Patterns.WEB_URL.matcher(text)
        var found = false
        while (matcher.find()) {
            found = true
            val url = matcher.group().let { if (it.contains("://")) it else "http://$it" }
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = widget.context.openUrlInBrowser(url)
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            color?.let { text.setSpan(ForegroundColorSpan(it), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        if (found) {
            textView.text = text
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
