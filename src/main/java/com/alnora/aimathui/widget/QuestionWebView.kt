/*
 * Hosts a web page inside this view and relays question-module messages between it and the live
 * room. Room RPC responses whose session id matches the one given to init, and whose module id is
 * the question module, are pushed into the page as customMessage script calls. Until the page
 * calls ready, those scripts are queued and then flushed in order. Messages the page sends back
 * are wrapped with session, user and time data and sent as custom broadcasts. Call init with the
 * URL and session id to load the page; onDestroy tears down the web view and cancels the scope.
 */
package com.alnora.aimathui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnora.aimathui.DIRECTION
import com.alnora.aimathui.FEModule
import com.alnora.aimathui.model.CustomBroadcastParams
import com.alnora.aimathui.model.QuestionValuesModel
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.google.gson.JsonObject
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.widget.V5WebView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter

@AndroidEntryPoint
class QuestionWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_QuestionWebView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val webView by lazy { V5WebView(context) }
    private val mainScope by lazy { MainScope() }

    /**
     * Set by ready() from the page; decides whether scripts run at once or are queued in
     * cachedMessages.
     */
    private var isJSBridgeReady = false
    private val cachedMessages = mutableListOf<String>()
    private var sessionId = ""
    private val updateValuesMap = mutableMapOf<String, QuestionValuesModel>()
    @Inject
    lateinit var liveRoom: LiveRoom

    init {
        webView.webViewClient = V5WebView.V5WebViewClient()
        // Exposes this object to page scripts as V5LiveDocsAPI, so the methods marked as
        // JavaScript interfaces below can be called from the page.
        webView.enableJavaScript(
            this,
            "V5LiveDocsAPI"
        )
        webView.settings.apply {
            mediaPlaybackRequiresUserGesture = false
        }
        webView.setSupportZoom(false)
        collectFlow()
    }

    private fun collectFlow() {
        mainScope.launchWithGlobalHandler {
            // sessionId is read for each response, so the value set later by init applies to
            // responses that arrive after it.
            liveRoom.rpcResponses
                .filter { it.result?.get("sessionId")?.asString == sessionId }
                .collect { response ->
                    val jsonString = response.result.toString()
                    val customBroadcastResponse =
                        JsonUtils.fromJson(jsonString, CustomBroadcastParams::class.java)
                    // Only question-module responses reach the page; needCache is true so they are
                    // queued if the page is not ready yet.
                    if (customBroadcastResponse.feModuleId == FEModule.QUESTION.type) {
                        executeJavascript(response.result.toString(), true)
                    }
                }
        }
    }

    private fun executeJavascript(param: Any = "", needCache: Boolean = false) {
        // param is inserted as-is, so it must be valid script text: a result of {"a":1} gives
        // javascript:V5LiveDocsEvents.customMessage({"a":1}).
        val jsEvent = "javascript:V5LiveDocsEvents.customMessage($param)"
        if (isJSBridgeReady) {
            mainScope.launchWithGlobalHandler {
                V5Logger.info(this@QuestionWebView.tag(), "evaluateJavascript $jsEvent")
                webView.evaluateJavascript(jsEvent, null)
            }
        } else if (needCache) {
            // Kept until the JS bridge reports ready
            cachedMessages.add(jsEvent)
        }
    }

    @JavascriptInterface
    fun requiresStringify() = true

    @JavascriptInterface
    fun customMessage(data: String) {
        V5Logger.debug(tag(), "calledByJS customMessage $data")
        // Bridge calls arrive on a background thread, so the work is moved to the main scope.
        mainScope.launchWithGlobalHandler {
            val message = JsonUtils.fromJson(data, CustomBroadcastParams::class.java)
            // The params are serialized and parsed back into a JsonObject because the broadcast
            // takes JSON params.
            liveRoom.sendCustomBroadcast(liveRoom.currentUser, params = JsonUtils.fromJson(JsonUtils.toJson(createQuestionCustomBroadcast(message.type, message.data)), JsonObject::class.java))
        }
    }

    @JavascriptInterface
    fun ready() {
        V5Logger.info(tag(), "js ready")
        isJSBridgeReady = true
        // Queued scripts run on the main thread in the order they were added, and the queue is
        // then cleared.
        mainScope.launchWithGlobalHandler {
            cachedMessages.forEach { cache ->
                V5Logger.info(this@QuestionWebView.tag(), "evaluateJavascript $cache")
                webView.evaluateJavascript("$cache", null)
            }
            cachedMessages.clear()
        }
    }

    @JavascriptInterface
    fun log(data: String) {
        V5Logger.debug(tag(), "calledByJS log $data")
    }

    fun init(url: String, sessionId: String) {
        this.sessionId = sessionId
        // The web view is attached and loaded only here, so no page runs before init.
        this.addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView.loadUrl(url)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        V5Logger.info(tag(), "onDestroy")
        webView.destroy()
        mainScope.cancel()
    }

    private fun createQuestionCustomBroadcast(eventType: String, data: Any? = null): CustomBroadcastParams<*> {
        val timestamp = System.currentTimeMillis()
        return CustomBroadcastParams(
            feModuleId = FEModule.QUESTION.type,
            direction = DIRECTION.CS.type,
            requestId = timestamp.toString(16),
            sessionId = sessionId,
            type = "QUESTION.$eventType",
            uid = liveRoom.currentUser.id,
            timestamp = timestamp,
            data = data,
        )
    }
}
