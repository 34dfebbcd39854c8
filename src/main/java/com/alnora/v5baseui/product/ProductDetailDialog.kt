/*
 * Shows a product page in a right-side dialog by loading a URL from the fragment arguments into a
 * web view. createContentView inflates the binding, and onViewCreated then reads the arguments,
 * sets up the web view and loads the page. The viewBinding field is shared between the two, so
 * createContentView must run first. A dismissal through dismissAllowingStateLoss also notifies the
 * optional listener.
 */
package com.alnora.v5baseui.product

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alnora.v5baseui.databinding.DialogProductDetailBinding
import com.alnora.v5baseui.widget.BaseRightDialogFragment
import com.alnora.v5livecore.widget.V5WebView

class ProductDetailDialog(private val dismissListener: (() -> Unit)? = null) : BaseRightDialogFragment() {
    private lateinit var viewBinding: DialogProductDetailBinding

    /**
     * The listener runs after the base dismissal and only on this path.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        dismissListener?.invoke()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Despite its local name, productId holds the page URL from the product_url argument. Any
        // missing argument becomes an empty string.
        val productId = arguments?.getString("product_url") ?: ""
        val assistantId = arguments?.getString("assistant_id") ?: ""
        val parentRoomId = arguments?.getString("parent_room_id") ?: ""
        val roomId = arguments?.getString("room_id") ?: ""
        val appId = arguments?.getString("app_id") ?: ""
        viewBinding.contentWv.apply {
            webViewClient = V5WebView.V5WebViewClient()
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
            }
            setBackgroundColor(Color.TRANSPARENT)
            // With a non-empty assistantId, the four ids are appended with a leading "&", so
            // product_url is expected to already carry a query. Values are inserted as given. With
            // an empty assistantId, the bare URL loads and the room and app ids are ignored.
            loadUrl(if (assistantId.isNotEmpty()) "$productId&teaching_assistant_id=$assistantId&parentRoomID=$parentRoomId&roomID=$roomId&app_id=$appId" else productId)
        }
    }

    override fun canDismissOnBack(): Boolean {
        return true
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This assignment must happen before onViewCreated reads viewBinding, or the lateinit
        // access throws.
        viewBinding = DialogProductDetailBinding.inflate(inflater, container, false)
        return viewBinding.root
    }
}
