package com.alnora.v5baseui.chat.action

import android.text.Layout
import android.text.SpannableStringBuilder
import android.widget.TextView

/**
 * Helpers for mapping touch points to text offsets in a TextView.
 */
object SelectUtils {

    /**
     * Returns the position of the textview on the specified point
     *
     * @param textView TextView
     * @param x
     * @param y
     * @return location, or -1 if the textview has no layout
     */
    fun getOffsetAtPoint(textView: TextView, x: Int, y: Int): Int {
        var offset = -1
        val layout = textView.layout ?: return -1
        var line = layout.getLineForVertical(y)
        offset = layout.getOffsetForHorizontal(line, x.toFloat())
        // getOffsetForHorizontal picks the nearest offset, which can lie to the right of x;
        // stepping left keeps the character under x.
        if (layout.getPrimaryHorizontal(offset).toInt() > x) {
            offset = layout.getOffsetToLeftOf(offset)
        }
        return offset
    }

    /**
     * Returns the position of the textview on the specified point,
     * corrected by the given previous offset near line boundaries.
     *
     * @param textView TextView
     * @param x
     * @param y
     * @param offset previous offset
     * @return location, or -1 if the textview has no layout
     */
    fun getTouchOffset(textView: TextView, x: Int, y: Int, offset: Int): Int {
        var newY = y
        var off = offset
        val layout = textView.layout ?: return -1
        var line = layout.getLineForVertical(newY)
        // If the previous offset starts a line and x is past the midpoint between the character
        // before it and the line's right edge, step back one. For example, with first 100 and
        // right 300, the threshold is 200.
        if (isLineBoundary(layout, off)) {
            val first = layout.getPrimaryHorizontal(off - 1).toInt()
            val right = layout.getLineRight(line).toInt()
            if (x > right - (right - first) / 2) {
                off--
            }
        }
        val currentOffset = off
        val lineFromOffset = layout.getLineForOffset(currentOffset)
        val top = layout.getLineTop(lineFromOffset)
        val bottom = layout.getLineBottom(lineFromOffset)
        val dist = (bottom - top) / 2
        // Keep the previous offset's line while the touch is less than half a line height outside
        // it. For example, with a 40px line, dist is 20, so a touch 15px below bottom stays on
        // that line.
        if (line == lineFromOffset + 1 && newY - bottom < dist
            || line == lineFromOffset - 1 && top - newY < dist
        ) {
            line = lineFromOffset
        }
        var offsetForHorizontal = layout.getOffsetForHorizontal(line, x.toFloat())
        // Past the line's right end and in its right half, the offset moves to the start of the
        // next line. The last character is excluded.
        if (offsetForHorizontal < textView.text.length - 1 && x >= layout.getLineRight(line).toInt()) {
            val first = layout.getPrimaryHorizontal(offsetForHorizontal).toInt()
            val right = layout.getLineRight(line).toInt()
            if (x > right - (right - first) / 2) {
                offsetForHorizontal += distanceToLineStart(layout, offsetForHorizontal)
            }
        }
        return offsetForHorizontal
    }

    /**
     * Returns the distance from offset to the next line start, searching up to 20 characters ahead
     *
     * @param layout Layout
     * @param offset text current offset
     * @return distance to the next line start, or 1 if none is found
     */
    private fun distanceToLineStart(layout: Layout, offset: Int): Int {
        // This scans at most 20 characters ahead; the fallback of 1 advances a single character.
        var i = 1
        while (i <= 20) {
            if (isLineBoundary(layout, offset + i)) {
                return i
            }
            i++
        }
        return 1
    }

    /**
     * the position is a boundary line
     *
     * @param layout Layout
     * @param offset text current offset
     * @return whether offset is the first position of a new line
     */
    fun isLineBoundary(layout: Layout, offset: Int): Boolean {
        // Offset 0 has no preceding character, so it is never a line boundary.
        if (offset > 0) {
            val currentLine = layout.getLineForOffset(offset)
            val prevLine = layout.getLineForOffset(offset - 1)
            return currentLine == prevLine + 1
        }
        return false
    }

    /**
     * Replaces the first occurrence of targetText in the source text
     * with replaceText in the given builder
     *
     * @param stringBuilder SpannableStringBuilder
     * @param mOriginalContent source text
     * @param targetText targetText
     * @param replaceText replaced text
     */
    fun replaceFirstMatch(
        stringBuilder: SpannableStringBuilder,
        mOriginalContent: CharSequence,
        targetText: String,
        replaceText: String
    ) {
        // The index comes from mOriginalContent but is applied to stringBuilder, so both must
        // share offsets up to the match. An empty targetText matches at 0 and inserts replaceText
        // at the start.
        val index = mOriginalContent.toString().indexOf(targetText)
        if (-1 != index) {
            stringBuilder.replace(index, index + targetText.length, replaceText)
        }
    }
}
