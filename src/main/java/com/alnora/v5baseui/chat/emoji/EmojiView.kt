package com.alnora.v5baseui.chat.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.databinding.ItemEmojiBinding
import com.alnora.v5baseui.databinding.ViewEmojiBinding

/** The emoji picker (view_emoji): a grid of EmojiManager's emojis and a delete key. */
class EmojiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    var onEmojiClick: ((EmojiInfo) -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null
    private val binding = ViewEmojiBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        EmojiManager.init(context)
        binding.emojiRv.layoutManager = GridLayoutManager(context, 7)
        binding.emojiRv.adapter = object : CommonAdapter<EmojiInfo>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<EmojiInfo> {
                val item = ItemEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : BaseRecyclerViewHolder<EmojiInfo>(item.root) {
                    override fun onBindViewHolder(itemData: EmojiInfo, position: Int) {
                        item.image.setImageResource(itemData.resId)
                        item.root.setOnClickListener { onEmojiClick?.invoke(itemData) }
                    }
                }
            }
        }.apply { setData(EmojiManager.getAllEmojis()) }
        binding.emojiDelete.setOnClickListener { onDeleteClick?.invoke() }
    }
}
