/*
 * Hosts a WebView for a document page and bridges it in both directions. The page calls callNative
 * through the V5LiveDocsAPI object, and each call is moved to the UI thread and dispatched by
 * method name. Replies and errors go back to the page as calls to V5LiveDocsEvents functions
 * through executeJavascript. Detaching releases the effect socket server and destroys the WebView.
 */
package com.alnora.v5liveui.one2one

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.model.js.AudioPlayerState
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import javax.inject.Inject

/**
 * The one-to-one courseware (a Cocos page) in a WebView. The page calls "V5LiveDocsAPI.callNative(method, data)":
 * playAudio, requestWsConnect, updateAudioCapture; answers go back through [executeJavascript].
 */
@AndroidEntryPoint
class CocosWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_CocosWebView(context, attrs, defStyleAttr) {
    @Inject
    lateinit var liveRoom: LiveRoom
    val webView = WebView(context)
    var audioPlayerIndex = 0
    val maxAudioPlayerCount = 3
    val uuid2AudioPlayerStateMap = mutableMapOf<String, AudioPlayerState>()
    var effectWebSocketServer: EffectWebSocketServer? = null
    var imageWidth = 0
    var imageHeight = 0
    var teacherImageWidth = 0
    var teacherImageHeight = 0
    var isWebViewLoadLocalResource = false
    /**
     * This is set by load, so reading it before the first load throws.
     */
    lateinit var docModel: DocModel

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        @SuppressLint("SetJavaScriptEnabled")
        webView.settings.javaScriptEnabled = true
        // This view registers itself, so its @JavascriptInterface methods, here callNative, are
        // what the page can reach.
        webView.addJavascriptInterface(this, "V5LiveDocsAPI")
    }

    fun load(doc: DocModel) {
        docModel = doc
        webView.loadUrl(doc.url)
    }

    @JavascriptInterface
    fun callNative(method: String, data: String) {
        V5Logger.debug(tag(), "calledByJS $method $data")
        // JavaScript interface calls arrive off the UI thread, so the dispatch is posted to this
        // view's thread. An unknown method is answered with onError and errcode -1.
        post {
            when (method) {
                "playAudio" -> runPlayAudio(data)
                "requestWsConnect" -> runRequestWsConnect()
                "updateAudioCapture" -> runUpdateAudioCapture(data)
                else -> sendErrorMessage(errcode = -1, errtext = "unknown method $method")
            }
        }
    }

    /**
     * This is a linear search over the map's values, and it returns null when no state has that
     * playerID.
     */
    fun getAudioPlayerState(playerId: Int): AudioPlayerState? = uuid2AudioPlayerStateMap.values.firstOrNull { it.playerID == playerId }

    fun sendErrorMessage(errcode: Int = 0, errtext: String = "") =
        executeJavascript("onError", JSONObject().put("errcode", errcode).put("errtext", errtext))

    fun executeJavascript(name: String, data: JSONObject, runOnUI: Boolean = true) = executeJavascript(name, data.toString(), runOnUI)

    fun executeJavascript(name: String, data: String?, runOnUI: Boolean = true) {
        // JSONObject.quote turns the payload into one JS string literal, so the page receives text
        // it must parse itself. A null payload sends an empty string. For onError with errcode -1,
        // the page gets the quoted JSON object text as its argument.
        val script = "javascript:V5LiveDocsEvents.$name(${JSONObject.quote(data ?: "")})"
        // With runOnUI false the caller must already be on the UI thread, as WebView calls
        // require.
        if (runOnUI) post { webView.evaluateJavascript(script, null) } else webView.evaluateJavascript(script, null)
    }

    /** Runs [onGranted] when the app holds the mic permission; otherwise tells the page. */
    fun requestMicPermission(onGranted: () -> Unit) {
        // This only checks the permission and never asks for it. Without the permission, the page
        // gets onError with errcode -2 and onGranted does not run.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) onGranted()
        else sendErrorMessage(errcode = -2, errtext = "mic permission not granted")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        effectWebSocketServer?.release()
        effectWebSocketServer = null
        // A destroyed WebView cannot load again, so this view cannot be reused after it is
        // detached.
        webView.destroy()
    }
}
