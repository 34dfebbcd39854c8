package com.alnora.v5livecore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The web view of courseware, feedback and product pages: DOM storage on, links stay inside it. */
class V5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
    }

    /** Makes [obj]'s @JavascriptInterface methods callable from the page as window.[name]. */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    fun enableJavaScript(obj: Any, name: String) {
        settings.javaScriptEnabled = true
        addJavascriptInterface(obj, name)
    }

    fun setSupportZoom(zoom: Boolean) {
        settings.setSupportZoom(zoom)
        settings.builtInZoomControls = zoom
        settings.displayZoomControls = false
    }

    /** Loads every link in the same view. */
    open class V5WebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = false
    }
}
