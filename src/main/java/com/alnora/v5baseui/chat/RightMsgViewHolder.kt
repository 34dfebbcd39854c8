/*
 * Binds the common frame of a right-side chat message: avatar, send time, send-status indicator,
 * click handling and an optional quoted-message strip. A subclass supplies its own content
 * binding, which is placed inside this frame's content container once, when the holder is built.
 * The two overrides fill the frame from a LiveMessage and its list position. Every click forwards
 * to the optional OnItemClickListener, and a null listener makes each click a no-op.
 */
package com.alnora.v5baseui.chat

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import coil3.asImage
import coil3.load
import coil3.request.crossfade

import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.ItemMsgRightBaseBinding
import com.alnora.v5baseui.utils.ellipsizeText
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5live.v5utils.util.TimeUtils
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.model.chat.ImageMessageContent
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.TextMessageContent

/**
 * The frame binding is inflated against parent with attachToRoot false, so the list attaches the
 * view later.
 */
abstract class RightMsgViewHolder<ConteViewBinding : ViewBinding, MsgContent : MessageContent>(
    room: V5Room,
    val parent: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    contentBinding: ConteViewBinding,
    private val itemListener: OnItemClickListener? = null
) : BaseMsgViewHolder<ItemMsgRightBaseBinding, ConteViewBinding, MsgContent>(
    room,
    ItemMsgRightBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    contentBinding,
    lifecycleOwner
) {

    init {
        // This runs once per holder, so the content view gets its single parent here; adding the
        // same root again would throw, because a view can have only one parent.
        baseBinding.contentContainer.addView(contentBinding.root)
    }

    override fun onBindBaseViewHolder(
        baseBinding: ItemMsgRightBaseBinding,
        message: LiveMessage<MessageContent>,
        position: Int
    ) {

        // The same default avatar is set as both placeholder and error image, so a slow or failed
        // load shows the same picture.
        baseBinding.avatarSiv.load(message.from?.avatar) {
            crossfade(true)
            placeholder(AppCompatResources.getDrawable(parent.context, R.drawable.default_avatar_female)?.asImage())
            error(AppCompatResources.getDrawable(parent.context, R.drawable.default_avatar_female)?.asImage())
        }
        baseBinding.timeTv.text =
            TimeUtils.millis2String(message.time, "HH:mm") // 24-hour clock ("hh" gave 12-hour times without AM/PM)

        // SENDING and FAILED each set both the spinner and the failure icon, because a recycled
        // holder may still show the other one; any other status just hides the whole status frame.
        when (message.msgStatus) {
            MsgStatus.SENDING -> {
                baseBinding.sendStatusFl.isVisible = true
                baseBinding.sendingPb.isVisible = true
                baseBinding.failedIv.isVisible = false
            }

            MsgStatus.FAILED -> {
                baseBinding.sendStatusFl.isVisible = true
                baseBinding.sendingPb.isVisible = false
                baseBinding.failedIv.isVisible = true
            }

            else -> {
                baseBinding.sendStatusFl.isVisible = false
            }
        }
        // Returning true consumes the long press even with no listener, so a long press never also
        // fires the click handler.
        baseBinding.avatarSiv.setOnLongClickListener {
            itemListener?.onAvatarLongClick(
                it,
                message,
                position
            )
            true
        }
        baseBinding.avatarSiv.setOnClickListener {
            itemListener?.onAvatarClick(
                it,
                message,
                position
            )
        }
        // Handlers are set again on every bind so that they capture this message and position, not
        // those of an item the holder showed before.
        baseBinding.root.setOnClickListener {
            itemListener?.onItemClick(
                it,
                message,
                position
            )
        }
        baseBinding.root.setOnLongClickListener {
            itemListener?.onItemLongClick(
                it,
                message,
                position
            )
            true
        }
    }

    override fun onReferenceView(
        baseBinding: ItemMsgRightBaseBinding,
        message: LiveMessage<MessageContent>,
        position: Int
    ) {
        // Visibility is set before the null check so that a recycled holder hides an old quote
        // when the new message has none.
        baseBinding.referenceLl.isVisible =
            message.reference != null
        message.reference?.let { reference ->
            baseBinding.root.context.run ctx@{
                baseBinding.referenceLl.roundCorners(12)
                baseBinding.referenceLl.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_FFFFFF_6A
                    )
                )
                // A quote of the current user's own message gets white text and the role_self
                // label, and anyone else's gets a translucent colour and the sender's name.
                val isSelf = reference.sender.id == room.currentUser.id
                if (isSelf) {
                    baseBinding.referenceContentTv.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                } else {
                    baseBinding.referenceContentTv.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_FFFFFF_60A
                        )
                    )
                }

                when (val messageContent = reference.content) {
                    is TextMessageContent -> {
                        baseBinding.mediaFileIv.isVisible = false
                        // The label is shortened against the max_name_width_content string, then
                        // combined with the quoted text through the message_content format.
                        val ellipsizeTo = baseBinding.referenceContentTv.ellipsizeText(
                            if (isSelf) {
                                getString(R.string.role_self)
                            } else {
                                reference.sender.name
                            }, resources.getString(R.string.max_name_width_content)
                        )
                        baseBinding.referenceContentTv.text = resources.getString(
                            R.string.message_content,
                            ellipsizeTo,
                            messageContent.text
                        )
                    }

                    is ImageMessageContent -> {
                        // Image quotes show only the sender's name, even for the user's own
                        // messages, plus a thumbnail of the image.
                        baseBinding.referenceContentTv.text = reference.sender.name
                        baseBinding.mediaFileIv.isVisible = true
                        baseBinding.mediaFileIv.load(messageContent.url) {
                            crossfade(true)
                            // this@ctx is needed because inside the load block this is the image
                            // request builder, not the Context.
                            this.placeholder(ColorDrawable(ContextCompat.getColor(this@ctx, R.color.color_FFFFFF_6A)).asImage()) // 加载中显示的占位图
                            this.error(ColorDrawable(ContextCompat.getColor(this@ctx, R.color.color_FFFFFF_6A)).asImage()) // 加载失败显示的错误图
                        }
                    }
                }
            }
        }
    }
}
