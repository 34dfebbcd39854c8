package com.alnora.v5livecore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The room's web view (courseware pages, AI-math question pages, product details): DOM storage on,
 * pages open inside it (V5WebViewClient), a JS bridge object added by [enableJavaScript].
 */
open class V5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.domStorageEnabled = true
        webViewClient = V5WebViewClient()
    }

    /** Links open in this view. */
    open class V5WebViewClient : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    }

    /** Turns JavaScript on and makes [bridge]'s @JavascriptInterface methods callable as window.[name]. */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun enableJavaScript(bridge: Any, name: String) {
        settings.javaScriptEnabled = true
        addJavascriptInterface(bridge, name)
    }

    fun setSupportZoom(support: Boolean) {
        settings.setSupportZoom(support)
        settings.builtInZoomControls = support
    }
}
