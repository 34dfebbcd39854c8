package com.alnora.v5baseui.chat.action

import android.text.Spannable
import com.alnora.v5baseui.chat.emoji.EmojiManager

/** Marks the emoji images of a selection: a background span does not reach image spans, so each gets [color] itself (0 clears). */
class EmojiSpanHandler {
    fun setSelectedColor(text: Spannable, color: Int) = EmojiManager.setEmojiBackgroundColor(text, color)
}
