/*
 * Turns emoji codes in chat text into inline image spans. init fills allEmojis once, pairing each
 * code with a drawable by index and compiling the code as a literal pattern. Every other method
 * reads that list, so nothing is matched before init runs. addEmojiSpans and buildEmojiText attach
 * an EmojiSpan at each match. hasEmojiSpans, containsEmoji and setEmojiBackgroundColor inspect or
 * restyle text.
 */
package com.alnora.v5baseui.chat.emoji

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.appcompat.content.res.AppCompatResources
import com.alnora.v5baseui.R
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * emoji 相关工具
 */
public object EmojiManager {

    // 表情图片列表 (表情文字, 资源id, 正则匹配)
    private val allEmojis = mutableListOf<EmojiInfo>()
    /**
     * Set only after loadEmojis returns, so later init calls skip the reload; nothing resets it.
     */
    private var isInit = false

    fun getAllEmojis(): List<EmojiInfo> {
        return allEmojis
    }

    /**
     * Marks each match of each loaded code in ssb in place and returns that same builder, or null
     * when ssb is null. A fresh drawable is fetched for every match, so each span gets its own
     * bounds.
     */
    fun addEmojiSpans(
        context: Context,
        ssb: SpannableStringBuilder?,
        iconSize: Int
    ): SpannableStringBuilder? {
        if (ssb != null) {
            try {
                for (emoji in allEmojis) {
                    val matcher = emoji.pattern.matcher(ssb)
                    while (matcher.find()) {
                        val drawable = AppCompatResources.getDrawable(
                            context, emoji.resId
                        ) ?: continue
                        // The icon is shifted 3 px right: with iconSize 48 the bounds are (3, 0,
                        // 51, 48).
                        drawable.setBounds(3, 0, iconSize + 3, iconSize)
                        ssb.setSpan(
                            EmojiSpan(emoji.text, drawable),
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } catch (e: Exception) {
                // A failure stops the scan, but ssb is still returned with the spans set before
                // it.
                e.printStackTrace()
            }
        } else {
            return null
        }
        return ssb
    }

    /**
     * 根据文本构造emoji字符串
     */
    fun buildEmojiText(context: Context, text: CharSequence?, iconSize: Int): CharSequence {
        // Null text yields an empty string.
        var ss: CharSequence = text ?: ""
        if (null != text) {
            val ConverEmoji = SpannableString(text)
            try {
                for (emoji in allEmojis) {
                    val matcher = emoji.pattern.matcher(ConverEmoji)
                    while (matcher.find()) {
                        val drawable =
                            AppCompatResources.getDrawable(context, emoji.resId) ?: continue
                        drawable.setBounds(3, 0, iconSize + 3, iconSize)
                        ConverEmoji.setSpan(
                            EmojiSpan(emoji.text, drawable),
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Assigned only after every code has been scanned, so an exception returns the
                // plain input with no spans.
                ss = ConverEmoji
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ss
    }

    /**
     * 文本中是否包含emoji
     */
    fun hasEmojiSpans(span: Spannable): Boolean {
        if (span.isEmpty()) return false
        return try {
            // Querying up to length + 1 covers spans that end at the last character; null or no
            // spans gives false.
            val spans = span.getSpans(0, span.length + 1, EmojiSpan::class.java)
            !(spans == null || spans.isEmpty())
        } catch (e: Exception) {
            false
        }
    }

    fun init(context: Context) {
        if (!isInit) {
            loadEmojis(context.applicationContext)
            isInit = true
        }
    }


    private fun loadEmojis(context: Context) {
        // Codes and drawables are paired by position: code j gets entry j of emoji_drawables, or
        // id 0 when that array has no resource at j.
        val emojiText = context.resources.getStringArray(R.array.emoji_codes)
        val icons = context.resources.obtainTypedArray(R.array.emoji_drawables)
        allEmojis.clear()
        try {
            var j = 0
            for (text in emojiText) {
                val resId = icons.getResourceId(j, 0)
                allEmojis.add(
                    EmojiInfo(
                        text, resId, Pattern.compile(Pattern.quote(text))
                    )
                )
                j++
            }
        } catch (ex: PatternSyntaxException) {
            // A compile failure ends the loop but keeps the entries added before it; recycle still
            // runs in finally.
            ex.printStackTrace()
        } finally {
            icons.recycle()
        }
    }

    fun containsEmoji(span: Spannable): Boolean {
        // Before init the list is empty, so every text reports no emoji.
        if (allEmojis.isEmpty()) {
            return false
        }
        for (emoji in allEmojis) {
            // The code is matched literally (emoji.pattern quotes it): compiled unquoted, "[点赞]"
            // would be a character class and almost any text would count as containing an emoji.
            val m = emoji.pattern.matcher(span)
            if (m.find()) {
                return true
            }
        }
        return false
    }

    /**
     * 设置背景色
     */
    fun setEmojiBackgroundColor(span: Spannable, bgColor: Int) {
        if (TextUtils.isEmpty(span)) return
        val spans = span.getSpans(0, span.length + 1, EmojiSpan::class.java) ?: return
        for (emojiSpan in spans) {
            // Spans already at bgColor are skipped; only the field changes, and nothing here
            // redraws the text.
            if (emojiSpan.bgColor == bgColor) continue
            emojiSpan.bgColor = bgColor
        }
    }

}
