/*
 * Binds the shared frame of chat messages shown on the left: the constructor inflates the base
 * layout and places the subclass's content binding inside it, and the base class's bind hooks then
 * fill the header line and the quoted message. The header is formatted from a string resource as
 * name plus message text, with each positive reward count appended as a marker and a count. Spans
 * then turn each marker into an icon, shrink and raise the count, and color the name by who sent
 * it. The quoted block is filled from message.reference as emoji text or as a caption plus image,
 * and is hidden when there is none.
 */
package com.alnora.v5baseui.chat

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.alnora.v5baseui.R
import com.alnora.v5baseui.chat.emoji.EmojiManager
import com.alnora.v5baseui.databinding.ItemMsgLeftBaseBinding
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.RewardType
import com.alnora.v5livecore.model.chat.ImageMessageContent
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.TextMessageContent

abstract class LeftMsgViewHolder<ConteViewBinding : ViewBinding, MsgContent : MessageContent>(
    room: V5Room,
    val parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    contentBinding: ConteViewBinding,
    val itemListener: OnItemClickListener? = null
) : BaseMsgViewHolder<ItemMsgLeftBaseBinding, ConteViewBinding, MsgContent>(
    room,
    ItemMsgLeftBaseBinding.inflate(LayoutInflater.from(parent.context)),
    contentBinding,
    lifecycleOwner
) {
    /**
     * True when the bound message was sent by the current user; recomputed on every bind and used
     * to pick the name color.
     */
    var self: Boolean = false
    /**
     * Name plus reward suffixes from the last bind, e.g. "Ann#3#9+"; the span offsets below are
     * counted against this string.
     */
    var nameWithReward: String = ""
    /**
     * Receives the whole formatted line, not just the name, and its text size also sets the reward
     * icon size.
     */
    abstract fun getNameTextView(): TextView
    init {
        // Runs once per holder: the content root fills the container in both directions (-1 is
        // MATCH_PARENT), so later binds only update views already attached.
        baseBinding.contentContainer.addView(contentBinding.root, FrameLayout.LayoutParams(-1, -1))
    }


    override fun onBindBaseViewHolder(
        baseBinding: ItemMsgLeftBaseBinding,
        message: LiveMessage<MessageContent>,
        position: Int
    ) {
        self = (message.from?.id == room.currentUser.id)
        val userName = maxName(getNameTextView(), message.from)
        var flowerCnt = 0
        var likeCnt = 0
        var medalCnt = 0
        // If a reward type appears more than once, the last count wins; types not present keep 0
        // and add nothing.
        message.rewards?.forEach {
            when (it.type) {
                RewardType.FLOWER -> flowerCnt = it.count
                RewardType.LIKE -> likeCnt = it.count
                RewardType.MEDAL -> medalCnt = it.count
            }
        }
        // Each '#' is a placeholder that showRewardIcon later covers with an icon, followed by the
        // capped count; the fixed order flower, like, medal must match the offset walk below.
        nameWithReward = buildString {
            append(userName)
            if(flowerCnt > 0) append("#${formatRewardCount(flowerCnt)}")
            if(likeCnt > 0) append("#${formatRewardCount(likeCnt)}")
            if(medalCnt > 0) append("#${formatRewardCount(medalCnt)}")
        }

        // The offsets computed from userName and nameWithReward hold only while this formatted
        // text starts with nameWithReward and keeps its character positions.
        val fullText = toFullWidth(
            parent.context.resources.getString(
                R.string.message_content,
                nameWithReward,
                ((message.content as? TextMessageContent)?.text ?: "")
            )
        )
        // Base color for the whole line; the span set below overrides it on the name only.
        getNameTextView().setTextColor(ContextCompat.getColor(parent.context, R.color.white))
        val nameTextColor = if (self) {
            R.color.color_79B7FF
        } else {
            if (message.from?.isTeacherOrAssistant == true) R.color.color_FC837F
            else R.color.color_FFFFFF_60A
        }
        val spannableString = SpannableString((fullText))
        // pos tracks the '#' of the next reward, and each reward takes one marker plus its count.
        // For "Ann#3#9+", flower sits at 3, then pos becomes 5 for like, whose count "9+" covers 6
        // to 7.
        var pos = userName.length
        // Icon edge in pixels at 1.3 times the text size, e.g. 40px text gives 52px icons.
        val drawableSize = (getNameTextView().textSize * 1.3f).toInt()
        if(flowerCnt > 0) {
            showRewardIcon(spannableString, RewardType.FLOWER, pos, drawableSize, formatRewardCount(flowerCnt).length)
            pos += formatRewardCount(flowerCnt).length + 1
        }
        if(likeCnt > 0) {
            showRewardIcon(spannableString, RewardType.LIKE, pos, drawableSize, formatRewardCount(likeCnt).length)
            pos += formatRewardCount(likeCnt).length + 1
        }
        // Medal is always last, so pos needs no further advance.
        if(medalCnt > 0) {
            showRewardIcon(spannableString, RewardType.MEDAL, pos, drawableSize, formatRewardCount(medalCnt).length)
        }
        // Only the truncated name is colored; the reward icons and message text keep the base
        // white.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(parent.context, nameTextColor)
            ),
            0,
            userName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        getNameTextView().text = spannableString
    }

    /**
     * Caps the display at one digit: 10 or more becomes "9+", so a count always spans one or two
     * characters.
     */
    private fun formatRewardCount(count: Int): String {
        return if (count > 9) "9+" else count.toString()
    }

    // The marker character at startPost becomes the icon; the count after it is shown as a small superscript.
    private fun showRewardIcon(spannableString: SpannableString, rewardType: RewardType, startPost: Int, drawableSize: Int, rewardCountLength: Int) {
        val rewardDrawableId = when (rewardType) {
            RewardType.FLOWER -> R.drawable.chat_flower
            RewardType.LIKE -> R.drawable.chat_like
            RewardType.MEDAL -> R.drawable.chat_medal
        }
        // If the drawable cannot be loaded, the marker stays a plain '#', while the count after it
        // is still styled.
        ContextCompat.getDrawable(parent.context, rewardDrawableId)?.let {
            it.setBounds(0, 0, drawableSize, drawableSize)
            spannableString.setSpan(ImageSpan(it), startPost, startPost + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Raises the count and scales it to 60 percent so it reads as a badge beside the icon.
        spannableString.setSpan(SuperscriptSpan(), startPost + 1, startPost + 1 + rewardCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(RelativeSizeSpan(0.6f), startPost + 1, startPost + 1 + rewardCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onReferenceView(
        baseBinding: ItemMsgLeftBaseBinding,
        message: LiveMessage<MessageContent>,
        position: Int
    ) {
        val referenceLl = baseBinding.referenceLl

        // Styles the quoted block only when a reference exists: 12 rounded corners and a
        // translucent background, with text white when the quoted sender is the current user and
        // dimmed otherwise.
        message.reference?.let {
            val context = baseBinding.root.context
            referenceLl.roundCorners(12)
            referenceLl.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_FFFFFF_8A
                )
            )
            if(it.sender.id == room.currentUser.id) {
                baseBinding.referenceContentTv.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                baseBinding.referenceContentTv.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF_60A))
            }
            val userName = maxName(baseBinding.referenceContentTv, it.sender)
            when (val content = it.content) {
                is TextMessageContent -> {
                    val text = context.resources.getString(
                        R.string.message_content,
                        userName,
                        content.text
                    )
                    // Emoji images are sized to the view's line height so they sit in line with
                    // the text.
                    val emojiText = EmojiManager.buildEmojiText(context, text, baseBinding.referenceContentTv.lineHeight)
                    baseBinding.referenceContentTv.text = emojiText
                    baseBinding.referenceMediaFileIv.visibility = View.GONE
                }

                is ImageMessageContent -> {
                    // Images show only the sender caption. The picture goes into the image view,
                    // whose click and long click report the reference, message and position to
                    // itemListener, and the long click always consumes the event.
                    baseBinding.referenceContentTv.text =
                        context.resources.getString(R.string.message_content, userName, "")
                    baseBinding.referenceMediaFileIv.visibility = View.VISIBLE
                    loadImageToView(baseBinding.referenceMediaFileIv, content)
                    baseBinding.referenceMediaFileIv.setOnClickListener { v ->
                        itemListener?.onReferenceClick(v, it, message, position)
                    }
                    baseBinding.referenceMediaFileIv.setOnLongClickListener { v ->
                        itemListener?.onReferenceLongClick(v, it, message, position)
                        true
                    }
                }
            }
        }

        // Set on every bind, so a recycled holder hides a quoted block left over from an earlier
        // message.
        referenceLl.visibility = if (message.reference != null) View.VISIBLE else View.GONE
    }
}
