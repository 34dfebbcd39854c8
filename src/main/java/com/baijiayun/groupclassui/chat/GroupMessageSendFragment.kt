/*
 * Shows a bottom-anchored dialog where the user types a chat message and sends it as text, or
 * opens emoji or picture sending, all through a host-supplied callback. The host sets the
 * callback, the draft text, the quick-reply list and the image-send flag on the fragment, and init
 * then wires the editor and buttons. Quick replies are kept as a map from reply text to click
 * count. The map is loaded from SharedPreferences, trimmed to the host's list, shown as chips with
 * the most-clicked first, and written back in onDestroy. onDetach passes the unsent draft back to
 * the host through onMessageEdited.
 */
package com.baijiayun.groupclassui.chat

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.keyboard.KeyboardUtils
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.groupclassui.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.chat.LengthFilter

class GroupMessageSendFragment : BaseDialogFragment() {
    /**
     * Must be set through setMessageCallBack before the dialog is shown, because the send, emoji
     * and detach paths all call it without a check.
     */
    private lateinit var callBack: MessageSendCallBack
    /**
     * Holds the draft: setMessage stores it before init puts it in the editor, and send, resume
     * and detach read it back from the editor.
     */
    private var messageText: String = ""
    private val QUICK_REPLY_FILE_NAME = "group_class_quick_reply"
    /**
     * Maps each quick-reply text to how many times it was tapped; the saved counts are restored
     * from the preferences file named above.
     */
    private var chatQuickReplyMap: MutableMap<String, Int>? = null
    private var chatQuickReplyList: List<String>? = null
    private val MAX_MESSAGE_LENGTH = 400
    private var haveTextToSend = false
    /**
     * When true and the editor is empty, the send button acts as a picture-send button instead of
     * doing nothing.
     */
    private var enableImageSend = false

    override fun getLayoutId(): Int {
        return R.layout.bjy_group_layout_message_send_fragment
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.hideTitleBar()
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).hint = context?.getString(R.string.chat_enter_editText_hint, MAX_MESSAGE_LENGTH)
        // The 100 ms delay lets the dialog window attach before the keyboard is asked for; the
        // activity is checked again because it may be gone once the delay runs out.
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).postDelayed({
            activity ?: return@postDelayed
            val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText), InputMethodManager.SHOW_IMPLICIT)
        }, 100)
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).setOnClickListener {
            val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Asks for the keyboard again only when the input method is not already active for a
            // view.
            if (!inputMethodManager.isActive) {
                inputMethodManager.showSoftInput(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText), InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // The keyboard's send action sends and clears like the send button but does not dismiss
        // the dialog; returning false lets the editor's default action handling run too.
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEND) {    //键盘控制发送消息
                messageText = contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).text.toString()
                if (!TextUtils.isEmpty(messageText)) {
                    callBack.onSendMessage(messageText)
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).text.clear()
                    KeyboardUtils.hideSoftInput(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText))
                }
            }
            false
        }
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Switches the send icon: with text it shows the send drawable with no
                    // padding; with an empty editor it shows the picture selector if image sending
                    // is on, else the send drawable, padded 2dp.
                    haveTextToSend = length > 0
                    if (length > 0) {
                        contentView.findViewById<AppCompatImageView>(R.id.bjy_group_text_send_iv).apply {
                            setImageResource(R.drawable.ic_chat_send)
                            setPadding(0, 0, 0, 0)
                        }
                        haveTextToSend = true
                    } else {
                        contentView.findViewById<AppCompatImageView>(R.id.bjy_group_text_send_iv).apply {
                            var imgId = if (enableImageSend) {
                                R.drawable.bg_chat_send_img_selector
                            } else {
                                R.drawable.ic_chat_send
                            }
                            setImageResource(imgId)
                            val padding = 2.dp.toInt()
                            setPadding(padding, padding, padding, padding)
                        }
                        haveTextToSend = false
                    }
                }
            }
        })
        // Caps input at MAX_MESSAGE_LENGTH (400) characters, the same number shown in the hint.
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).filters = arrayOf<InputFilter>(LengthFilter(context, MAX_MESSAGE_LENGTH))
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).apply {
            // Clears the editor and appends the stored draft, so text given through setMessage
            // appears when the dialog opens.
            this.editableText.clear()
            text = editableText.append(messageText)
            requestFocus()
        }
        // Emoji input is handled by the host, so the keyboard is hidden and the dialog closes at
        // once.
        contentView.findViewById<AppCompatImageView>(R.id.bjy_group_dialog_message_emoji).setOnClickListener {
            callBack.onSendEmoji()
            KeyboardUtils.hideSoftInput(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText))
            dismissAllowingStateLoss()
        }
        contentView.findViewById<AppCompatImageView>(R.id.bjy_group_text_send_iv).setOnClickListener {
            messageText = contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).text.toString()
            // With an empty editor and image sending off, the click returns early and the dialog
            // stays open; every other path closes it.
            if (TextUtils.isEmpty(messageText)) {
                //发送本地图片
                if (enableImageSend) {
                    callBack.onSendPicture()
                } else {
                    return@setOnClickListener
                }
            } else {
                callBack.onSendMessage(messageText)
                contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).text.clear()
                KeyboardUtils.hideSoftInput(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText))
            }
            dismissAllowingStateLoss()
        }
        var chatQuickReplySp: SharedPreferences? = null
        chatQuickReplySp = context?.getSharedPreferences(QUICK_REPLY_FILE_NAME, Context.MODE_PRIVATE)
        if (chatQuickReplySp != null) {
            // The cast assumes every entry in the preferences file is an Int, which matches how
            // onDestroy writes it.
            chatQuickReplyMap = chatQuickReplySp.all as MutableMap<String, Int>?
        }
        // If no list was set yet, combineListAndMap treats it as empty and drops every loaded
        // entry, so the chip row is hidden.
        combineListAndMap()
        if (chatQuickReplyMap?.isNotEmpty() == true) {
            contentView.findViewById<HorizontalScrollView>(R.id.bjy_group_dialog_quick_reply_sclv).visibility = View.VISIBLE
            updateChatQuickReplyArea()
        } else {
            contentView.findViewById<HorizontalScrollView>(R.id.bjy_group_dialog_quick_reply_sclv).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        var chatQuickReplySp: SharedPreferences? = null
        chatQuickReplySp = context?.getSharedPreferences(QUICK_REPLY_FILE_NAME, Context.MODE_PRIVATE)
        // clear() comes first so replies dropped from the map are not left in the file; an empty
        // map skips the write and the old file stays as it was.
        if (chatQuickReplySp != null && chatQuickReplyMap?.isNotEmpty() == true) {
            chatQuickReplySp.edit().apply {
                clear()
                for ((s, i) in chatQuickReplyMap!!) {
                    putInt(s, i)
                }
            }.apply()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // When the activity is finishing or gone, no draft is handed back.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed)
            return
        // The host gets the unsent draft here and can hand it back through setMessage the next
        // time the dialog opens.
        messageText = contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).text.toString()
        callBack.onMessageEdited(messageText)
    }

    override fun onResume() {
        super.onResume()
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).apply {
            // Putting the same text back and moving the selection to its end leaves the cursor
            // after the draft on each resume.
            messageText = text.toString()
            editableText.clear()
            text = editableText.append(messageText)
            setSelection(messageText.length)
        }
        // Rebuilding on resume puts chips in an order that includes taps from earlier sessions.
        updateChatQuickReplyArea()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM or Gravity.END
        windowParams.windowAnimations = R.style.BJYGroupLiveBaseSendMsgDialogAnim
    }

    fun setMessage(message: String) {
        messageText = message
    }

    fun setMessageCallBack(messageSendCallBack: MessageSendCallBack) {
        this.callBack = messageSendCallBack
    }

    interface MessageSendCallBack {
        fun onSendEmoji()

        fun onSendPicture()

        fun onSendMessage(message: String)

        fun onMessageEdited(message: String)
    }

    /**
     * Can be called before or after init; each call merges the new list into the count map at
     * once.
     */
    fun setQuickReplyList(list: List<String>?) {
        chatQuickReplyList = list
        combineListAndMap()
    }

    fun setShowImageSend(enableImageSend: Boolean) {
        this.enableImageSend = enableImageSend
    }

    /**
     * Rebuilds every chip from scratch after sorting by count, highest first; for example counts
     * {ok: 3, hi: 5} give the order hi, ok.
     */
    private fun updateChatQuickReplyArea() {
        chatQuickReplyMap?.apply {
            if (this.isNotEmpty()) {
                val list: MutableList<MutableMap.MutableEntry<String, Int>> = mutableListOf()
                for (entry in chatQuickReplyMap!!.entries) {
                    list.add(entry)
                }
                // most used quick replies first
                list.sortWith { entry1, entry2 -> entry2.value - entry1.value }
                contentView.findViewById<LinearLayout>(R.id.bjy_group_dialog_quick_reply_container).removeAllViews()
                for (entry in list) {
                    // 创建一个新的子元素，并将其添加到父元素上
                    val childView = TextView(context).apply {
                        maxLines = 1
                        maxEms = 20
                        ellipsize = TextUtils.TruncateAt.END
                        setTextColor(Color.parseColor("#FF999999"))
                        text = entry.key
                        context?.run {
                            background = ContextCompat.getDrawable(this, R.drawable.bjy_group_bg_chat_quick_reply)
                        }
                        // These paddings and the margins below are raw pixels, not dp.
                        setPadding(11, 4, 11, 4)
                        setOnClickListener {
                            val quickReply = text
                            // Posting to the editor replaces the whole draft with the reply text
                            // and puts the cursor at its end.
                            contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).post {
                                contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).apply {
                                    setText(quickReply)
                                    setSelection(quickReply.length)
                                }
                            }
                            // Tapping raises that reply's count by one; the chip order only
                            // changes the next time updateChatQuickReplyArea runs.
                            chatQuickReplyMap!![text.toString()] = chatQuickReplyMap!![text.toString()]!! + 1
                        }
                    }
                    val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(20, 0, 20, 0)
                    contentView.findViewById<LinearLayout>(R.id.bjy_group_dialog_quick_reply_container).addView(childView, layoutParams)
                }
            }
        }
    }

    /**
     * Makes the map's keys equal to the list: new list items start at count 0 and keys not in the
     * list are removed, while existing counts are kept. For example, map {hi: 2, bye: 1} with list
     * [hi, ok] gives {hi: 2, ok: 0}. Removal is collected first because removing keys while
     * looping over them would throw.
     */
    private fun combineListAndMap() {
        if (chatQuickReplyMap == null) {
            chatQuickReplyMap = mutableMapOf()
        }
        if (chatQuickReplyList == null) {
            chatQuickReplyList = mutableListOf()
        }
        for (chatQuickReply in chatQuickReplyList!!) {
            if (chatQuickReplyMap!!.containsKey(chatQuickReply)) continue
            chatQuickReplyMap!![chatQuickReply] = 0
        }
        val listToDelete: MutableList<String> = mutableListOf()
        for (entry in chatQuickReplyMap!!.keys) {
            if (chatQuickReplyList!!.contains(entry)) continue
            listToDelete.add(entry)
        }
        for (key in listToDelete) {
            chatQuickReplyMap!!.remove(key)
        }
    }

}
