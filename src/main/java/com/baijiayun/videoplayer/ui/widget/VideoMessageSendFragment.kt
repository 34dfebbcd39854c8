package com.baijiayun.videoplayer.ui.widget

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.videoplayer.ui.R

class VideoMessageSendFragment : BaseMessageSendFragment() {

    override fun getEmojiIcon(): Drawable? {
        return ContextCompat.getDrawable(contextReference, R.drawable.bjy_icon_comment_expression)
    }

    override fun getKeyboardIcon(): Drawable? {
        return ContextCompat.getDrawable(contextReference, R.drawable.bjy_icon_comment_keyboard)
    }

    override fun getTextWatcher(): SimpleTextWatcher {
        return object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val canSend = s != null && s.isNotEmpty()
                tvSend.isEnabled = canSend
                //Toast超出字数，不进行主动截断
                if (s != null && s.length >= 140) {
                    showToast(getString(R.string.bjy_player_chat_input_text_beyond_tips, 140))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_pb_dialog_message_send
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        tvSend = `$`.id(R.id.tvSend).view() as TextView
        etMsgSend = `$`.id(R.id.etMsgSend).view() as EditText
        ivChatEmoji = `$`.id(R.id.chat_ic_emoji).view() as ImageView
        emojiContainer = `$`.id(R.id.dialog_message_send_emoji).view() as FrameLayout?
    }

    private var list: List<LPExpressionModel>? = null

    override fun setEmojiList(list: List<LPExpressionModel>?) {
        this.list = list
    }

    override fun getEmojiList(): List<LPExpressionModel>? {
        return list
    }

    companion object {
        fun newInstance(isShowEmoji: Boolean? = null): VideoMessageSendFragment {
            return VideoMessageSendFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("SHOW_EMOJI", isShowEmoji ?: false)
                }
            }
        }
    }
}
