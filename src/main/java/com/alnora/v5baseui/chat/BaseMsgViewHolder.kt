/*
 * Provides an abstract RecyclerView holder for chat messages in a room. Each bind calls the shared
 * base hook, then the reference hook, then the typed content hook. It also has helpers for images,
 * role and name labels, and width conversion. Images load in the lifecycle owner's lifecycleScope,
 * and the view tag drops results for a recycled view.
 */
package com.alnora.v5baseui.chat

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnora.v5baseui.R
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.chat.config.Config
import com.alnora.v5baseui.utils.ellipsizeText
import com.alnora.v5baseui.utils.loadImageBitmap
import com.alnora.v5baseui.utils.resizeImageView
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.chat.ImageMessageContent
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.utils.buildResizedImageUrl

abstract class BaseMsgViewHolder<BaseBinding : ViewBinding, ConteViewBinding : ViewBinding, MsgContent : MessageContent>(
    val room: V5Room,
    val baseBinding: BaseBinding,
    val contentBinding: ConteViewBinding,
    private val lifecycleOwner: LifecycleOwner,
) : BaseRecyclerViewHolder<LiveMessage<MessageContent>>(
    baseBinding.root.apply {
        /**
         * The root is forced to full parent width and wrap-content height before it reaches the
         * superclass, replacing any layout params it had.
         */
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
) {
    // Subclasses must implement this, and it runs on every bind after onBindBaseViewHolder.
    abstract fun onReferenceView(
        baseBinding: BaseBinding, message: LiveMessage<MessageContent>, position: Int
    )

    open fun onBindContentView(
        contentBinding: ConteViewBinding, msg: LiveMessage<MessageContent>, content: MsgContent,
        position: Int
    ) {

    }

    open fun onBindBaseViewHolder(
        baseBinding: BaseBinding, message: LiveMessage<MessageContent>, position: Int
    ) {

    }


    // Passes the source size and the Config min/max bounds to resizeImageView, then requests a
    // server-resized copy of the image.
    fun loadScaledImage(width: Int, height: Int, imagePath: String, view: ImageView) {
        val context = view.context
        val maxWidth = Config.getMaxWidth(context)
        val maxHeight = Config.getMaxHeight(view.context)
        val minWidth = Config.getMinWidth(view.context)
        val minHeight = Config.getMinHeight(view.context)
        view.resizeImageView(width, height, maxWidth, minWidth, maxHeight, minHeight)
        // A view that is not laid out yet has width 0, so the source width is used. For example, a
        // first bind with width 800 requests the 800-wide version.
        val viewWidth = if (view.width != 0) view.width else width
        val url = buildResizedImageUrl(imagePath, viewWidth)
        // The tag records the latest request so a late result for a recycled view is ignored.
        view.tag = url
        view.context.loadImageBitmap(
            url = url, coroutineScope = lifecycleOwner.lifecycleScope
        ) { bitmap ->
            if (view.tag == url) {
                view.setImageBitmap(bitmap)
            }
        }
    }

    // A lecturer gets the teacher label, and a teacher or assistant gets the assistant label.
    // Anyone else gets their name with CR/LF removed, and a null user gets "". A null isLecturer
    // falls through to the next check.
    fun maxName(view: TextView, from: UserModel?): String {

        val defaultRoleName = when (from?.isLecturer) {
            true -> view.context.getString(R.string.role_teacher)
            else -> {
                when (from?.isTeacherOrAssistant) {
                    true -> {
                        view.context.getString(R.string.role_assistant)
                    }

                    else -> {
                        from?.name?.replace("[\r\n]".toRegex(), "") ?: ""
                    }
                }
            }
        }

        // The maximum width comes from a string resource and is handed as-is to ellipsizeText.
        val maxWidth = view.context.resources.getString(R.string.max_name_width_content)
        return view.ellipsizeText(defaultRoleName, maxWidth)
    }


    // Maps U+3000 to an ASCII space and U+FF01..U+FF5E down by 0xFEE0. For example, U+FF21 becomes
    // 0x41, 'A'. Other characters are unchanged.
    fun toFullWidth(input: String): String {
        val output = StringBuilder()
        for (i in input.indices) {
            val c = input[i]
            if (c == '　') { // 全角空格
                output.append(' ')
            } else if (c in '\uff01'..'\uff5e') {
                output.append((c.code - 0xFEE0).toChar())
            } else {
                output.append(c)
            }
        }
        return output.toString()
    }

    fun loadImageToView(imageView: ImageView, content: ImageMessageContent) {
        imageView.roundCorners(10)
        // A non-empty localPath wins over the remote url.
        val imagePath = content.localPath.ifEmpty { content.url }
        // 如果content里有宽高，直接根据宽高进行缩放加载，否则先加载图片，再按图片宽高缩放加载
        if (content.width > 0 && content.height > 0) {
            loadScaledImage(content.width, content.height, imagePath, imageView)
        } else {
            // This path loads the image once only to measure it, then loadScaledImage loads it
            // again and replaces the tag with its resized url.
            imageView.tag = content.url
            imageView.context.loadImageBitmap(
                url = content.url, coroutineScope = lifecycleOwner.lifecycleScope
            ) { bitmap ->
                if (imageView.tag == content.url) {
                    loadScaledImage(bitmap.width, bitmap.height, imagePath, imageView)
                }
            }
        }
    }

    override fun onBindViewHolder(itemData: LiveMessage<MessageContent>, position: Int) {
        onBindBaseViewHolder(baseBinding, itemData, position)
        onReferenceView(baseBinding, itemData, position)
        // The cast is unchecked, so the message content must match the subclass's MsgContent.
        @Suppress("UNCHECKED_CAST") val content = itemData.content as MsgContent
        onBindContentView(contentBinding, itemData, content, position)
    }
}
