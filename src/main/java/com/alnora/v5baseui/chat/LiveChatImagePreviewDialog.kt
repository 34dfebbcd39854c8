/*
 * The view starts with a progress bar. When loadImageBitmap delivers, the bitmap is kept, shown
 * and fitted, and the save icon appears. The save icon opens an inline confirm panel, not a new
 * dialog. Confirming hides the panel, runs save and shows a toast with the result. save writes a
 * JPEG through MediaStore into Pictures.
 */
package com.alnora.v5baseui.chat

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.DialogChatImagePreviewBinding
import com.alnora.v5baseui.utils.loadImageBitmap

/**
 * A chat picture full screen (args "imageUrl", "msgID"); tap closes it, the save button asks, then stores it
 * in the gallery's Pictures.
 */
class LiveChatImagePreviewDialog : DialogFragment() {
    private lateinit var binding: DialogChatImagePreviewBinding
    /**
     * Stays null until the load delivers a bitmap. Confirming before that takes the failure toast.
     */
    private var bitmap: Bitmap? = null

    /** The message whose picture this is; its recall closes the preview. */
    fun getMsgID(): String? = arguments?.getString("msgID")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the preview full screen on a black background with no title.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogChatImagePreviewBinding.inflate(inflater, container, false)
        with(binding) {
            // Initial state: confirm panel hidden, spinner shown, and the save icon hidden until
            // there is a bitmap to save.
            saveImageDialog.root.isVisible = false
            progressBar.isVisible = true
            imageSaveIv.isVisible = false
            // Closes even if the state has already been saved, without throwing.
            ivChatImage.setOnClickListener { dismissAllowingStateLoss() }
            requireContext().loadImageBitmap(arguments?.getString("imageUrl").orEmpty(), lifecycleScope) {
                bitmap = it
                ivChatImage.setImageBitmap(it)
                ivChatImage.fitContent(it.width, it.height)
                progressBar.isVisible = false
                imageSaveIv.isVisible = true
            }
            imageSaveIv.setOnClickListener {
                saveImageDialog.titleTv.setText(R.string.save_image)
                saveImageDialog.positiveBtn.setText(R.string.save_image)
                saveImageDialog.negativeBtn.setText(android.R.string.cancel)
                saveImageDialog.root.isVisible = true
            }
            saveImageDialog.negativeBtn.setOnClickListener { saveImageDialog.root.isVisible = false }
            saveImageDialog.positiveBtn.setOnClickListener {
                saveImageDialog.root.isVisible = false
                // A null bitmap gives null, and null == true is false, so the user gets the
                // failure toast.
                val saved = bitmap?.let(::save) == true
                Toast.makeText(requireContext(), if (saved) R.string.save_image_success else R.string.save_image_failed, Toast.LENGTH_SHORT).show()
            }
        }
        return binding.root
    }

    /**
     * Any exception, including a null uri from insert or a null stream (the !!), turns into false.
     * Otherwise the result is what compress returns. The file is named chat_ plus the current
     * milliseconds, with a .jpg extension.
     */
    private fun save(bitmap: Bitmap): Boolean = runCatching {
        val resolver = requireContext().contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "chat_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        // Quality 95 of 100. The stream is closed by use even if compress throws.
        resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }.getOrDefault(false)
}
