/*
 * Holds the dialog's setup in plain fields that newInstance fills before the view exists, then
 * wires the input views in onCreateView. Text and pictures both end in send(), which builds one
 * LiveMessage from the current recipient and quote. A picture comes back from the gallery picker,
 * is copied on a worker thread, and is sent from the main thread. A sent message goes to the
 * room's chat model, or only onto ChatEventBus.localMessages when the user is blacklisted.
 */
package com.alnora.v5baseui.chat

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.alnora.v5baseui.R
import com.alnora.v5baseui.chat.emoji.EmojiManager
import com.alnora.v5baseui.databinding.DialogChatInputBinding
import com.alnora.v5baseui.utils.excludeInvalidChar
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.ChatType
import com.alnora.v5livecore.context.MsgStatus
import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.chat.ImageMessageContent
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.ReferenceMsg
import com.alnora.v5livecore.model.chat.TextMessageContent
import java.io.File
import java.io.IOException

/**
 * The chat input at the bottom of the screen: text with emojis, or a picture from the gallery, sent to the
 * conversation (or privately to [privateModel]), quoting [quoteMessage] when given. A blacklisted user's
 * message is shown only in their own list.
 */
class LiveChatInputFragmentDialog(private val room: V5Room) : DialogFragment() {
    /**
     * The defaults mean a group message with no quote; newInstance overwrites them right after
     * construction, before the view is created.
     */
    private var conversationID = ""
    private var quoteMessage: LiveMessage<MessageContent>? = null
    private var isInBlack = false
    private var privateModel: UserModel? = null
    private lateinit var binding: DialogChatInputBinding

    /**
     * The launcher has to be registered while the fragment is being constructed, so it is a field;
     * a null uri, when the picker is cancelled, sends nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::sendImage) }

    companion object {
        fun newInstance(conversationID: String, room: V5Room, quoteMessage: LiveMessage<MessageContent>? = null,
                        isInBlack: Boolean = false, privateModel: UserModel? = null) =
            LiveChatInputFragmentDialog(room).also {
                it.conversationID = conversationID
                it.quoteMessage = quoteMessage
                it.isInBlack = isInBlack
                it.privateModel = privateModel
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChatInputBinding.inflate(inflater, container, false)
        with(binding) {
            privateModel?.let { textEt.hint = "@${it.name}" }
            // The quote panel is shown or hidden from quoteMessage here and again after the delete
            // button clears it.
            showQuote()
            referenceDelBtn.setOnClickListener {
                // send() reads quoteMessage when it runs, so clearing it here also drops the
                // reference from the outgoing message.
                quoteMessage = null
                showQuote()
            }
            emojiView.isVisible = false
            keyboardIv.isVisible = false
            emojiIv.setOnClickListener { showEmojis(true) }
            keyboardIv.setOnClickListener { showEmojis(false) }
            // The emoji goes in at the cursor, sized to the text's line height; a selectionStart
            // of -1, when there is no cursor, is raised to 0, so it is put at the start.
            emojiView.onEmojiClick = { emoji ->
                val start = textEt.selectionStart.coerceAtLeast(0)
                textEt.text?.insert(start, EmojiManager.buildEmojiText(requireContext(), emoji.text, textEt.lineHeight))
            }
            // A KEYCODE_DEL key-down is handled by the EditText like a backspace, so an emoji span
            // goes in one press.
            emojiView.onDeleteClick = { textEt.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
            imageIv.setOnClickListener { pickImage.launch("image/*") }
            sendIv.setOnClickListener {
                // After the invalid characters are stripped and the text trimmed, blank text sends
                // nothing and the dialog stays open.
                val text = textEt.text?.toString()?.excludeInvalidChar()?.trim().orEmpty()
                if (text.isNotEmpty()) {
                    send(MsgType.TEXT, TextMessageContent(text))
                    dismissAllowingStateLoss()
                }
            }
            textEt.onBackListener = { dismissAllowingStateLoss() }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // ADJUST_RESIZE keeps the input above the keyboard; STATE_VISIBLE, with the focus
            // request below, opens the keyboard.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        binding.textEt.requestFocus()
    }

    private fun showQuote() = with(binding) {
        val quote = quoteMessage
        referenceLl.isVisible = quote != null
        if (quote != null) {
            // A quoted message that is not text is shown with the placeholder string instead of
            // its content.
            val text = (quote.content as? TextMessageContent)?.text ?: getString(R.string.chat_quote_image)
            referenceContentTv.text = EmojiManager.buildEmojiText(requireContext(),
                getString(R.string.message_content, quote.from?.name.orEmpty(), text), referenceContentTv.lineHeight)
        }
    }

    /**
     * Exactly one of the emoji and keyboard icons shows at a time, the one that switches to the
     * other panel.
     */
    private fun showEmojis(show: Boolean) = with(binding) {
        emojiView.isVisible = show
        emojiIv.isVisible = !show
        keyboardIv.isVisible = show
    }

    /** The picked picture is copied to the cache (the message is uploaded from a file) with its size. */
    private fun sendImage(uri: Uri) {
        // The application context is kept because the thread can outlive the dialog; a detached
        // dialog sends nothing.
        val context = context?.applicationContext ?: return
        val file = File(context.cacheDir, "chat_${System.currentTimeMillis()}.img")
        Thread {
            val copied = try {
                // openInputStream can return null, and that counts as a failed copy, as do read
                // errors and a refused permission; the partial file is then deleted.
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } != null
            } catch (e: IOException) {
                false
            } catch (e: SecurityException) {
                false
            }
            if (!copied) {
                file.delete()
                return@Thread
            }
            // inJustDecodeBounds reads only the picture's size, not its pixels; a file that does
            // not decode leaves -1, which the coercion below turns into 0.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            // send() and the dismissal touch the fragment, so they run on the main thread, and
            // only if the dialog is still added.
            Handler(Looper.getMainLooper()).post {
                if (isAdded) {
                    send(MsgType.IMAGE, ImageMessageContent(file.path, "", bounds.outWidth.coerceAtLeast(0), bounds.outHeight.coerceAtLeast(0)))
                    dismissAllowingStateLoss()
                }
            }
        }.start()
    }

    private fun send(type: MsgType, content: MessageContent) {
        // With a private recipient the message goes to that user's id as a Single chat; otherwise
        // it goes to conversationID as a Group chat. A quote becomes a reference only when its
        // sender is known.
        val to = privateModel
        val message = LiveMessage(
            conversationID = to?.id ?: conversationID,
            chatType = if (to != null) ChatType.Single else ChatType.Group,
            contentType = type,
            content = content,
            reference = quoteMessage?.let { quote -> quote.from?.let { ReferenceMsg(it, quote.contentType, quote.content) } },
        )
        // A blacklisted user's message gets their own user as sender and SENT status, so their
        // list shows it as delivered.
        if (isInBlack) {
            message.from = room.currentUser
            message.msgStatus = MsgStatus.SENT
            ChatEventBus.localMessages.tryEmit(message)
        } else {
            room.chatVM.appendMessage(message)
        }
    }
}
