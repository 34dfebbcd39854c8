/*
 * Provides a WebView on the Tencent X5 engine that, when built, turns on JavaScript, DOM storage,
 * database storage and the default cache mode and turns off remote content debugging. All three
 * constructors chain to the three-argument one, so init runs once for each instance. A nested
 * client logs SSL errors and keeps only http and https navigation inside the view.
 */
package com.baijiayun.livebase.widgets.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.jetbrains.annotations.NotNull;

public class BJWebViewImpl extends WebView {

    public BJWebViewImpl(@NotNull Context context) {
        this(context, null);
    }

    public BJWebViewImpl(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJWebViewImpl(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructor, so every instance is configured before a caller can load a page;
     * the cache settings come from the public enableCache.
     */
    private void init() {
        setVerticalScrollbarOverlay(false);
        enableCache();
        getSettings().setJavaScriptEnabled(true);
        setWebContentsDebuggingEnabled(false);
    }

    public void enableCache() {
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
    }

    /**
     * Exposes jsObject to page scripts under the given name; scripts can call it because init has
     * turned JavaScript on.
     */
    public void enableJavaScript(Object jsObject, String name) {
        addJavascriptInterface(jsObject, name);
    }

    public static class BJWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Logs the failing URL, then hands the error to the default handling.
            AliYunLogHelper.getInstance().addDebugLog("onReceivedSslError " + sslError.getUrl());
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returns true for any scheme other than http or https, such as "tel:123", so the view
            // does not load it; http and https URLs return false and load in this view.
            return !s.startsWith("http://") && !s.startsWith("https://");
        }
    }
}
