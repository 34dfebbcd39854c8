/*
 * Shows a document in a web view and drives its page script through a JavaScript bridge, with an
 * optional whiteboard view layered on top. init adds the views, loads the document URL and starts
 * a 15-second timer. The page's ready() call stops that timer, reports success and replays queued
 * calls. Navigation methods send named events to the page, while goToPage and pageChangeEnd keep
 * the page and step counters in step, send a teacher's turns to the room and reload whiteboard
 * shapes when the page changes. destroy stops the timer and the coroutine scope and tears down
 * both views.
 */
package com.alnora.v5livecore.ppt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.model.doc.PageChangeModel
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.widget.V5WebView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import org.json.JSONObject

@AndroidEntryPoint
class WebViewPPT @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_WebViewPPT(
    context, attrs, defStyleAttr
), PPTView {

    /**
     * Names of the page script's functions and JSON keys; each call becomes
     * V5LiveDocsEvents.<method>(<data>).
     */
    private companion object {
        const val JS_METHOD_SET_CONFIG = "setConfig"

        const val JS_METHOD_GO_TO_PAGE = "goToPage"

        const val JS_METHOD_NEXT_PAGE = "nextPage"

        const val JS_METHOD_PREV_PAGE = "prevPage"

        const val JS_METHOD_NEXT_STEP = "nextStep"

        const val JS_METHOD_PREV_STEP = "prevStep"

        const val JS_METHOD_PONG = "pong"

        const val JS_METHOD_ERROR = "error"

        const val JS_DATA_PK_DISABLE_CHANGE_PAGE = "disableChangePage"

        const val JS_DATA_PK_MAX_PAGE = "maxPage"

        const val JS_DATA_PK_PAGE = "page"

        const val JS_DATA_PK_STEP = "step"
    }

    @Inject
    lateinit var liveRoom: LiveRoom

    private val webView: V5WebView by lazy {
        V5WebView(context)
    }
    private val mainScope: CoroutineScope by lazy {
        MainScope()
    }
    private var whiteboardView: WhiteboardView? = null
    private lateinit var docModel: DocModel

    /**
     * Only calls made with cacheIfUninitialized, here setConfig and goToPage, are queued before
     * the bridge is ready.
     */
    private val cachedMessages by lazy {
        mutableListOf<String>()
    }

    private var loadCallback: ((success: Boolean) -> Unit)? = null

    /**
     * Confirmed position, set by goToPage or adopted from pageChangeEnd; -1 until either runs.
     */
    private var currPage = -1
    private var currStep = -1

    /**
     * Moved right away by next/prev calls, before the page confirms; getCurrStep reads the step
     * from here.
     */
    private var localCurrPage: Int = -1
    private var localCurrStep: Int = -1

    private var isJSBridgeReady = false
    private var loadTimerJob: Job? = null
    private lateinit var currentRoomID: String
    private var latestID: Int = 0

    private var pageChangeListener: ((Int, Int) -> Unit)? = null

    init {
        webView.webViewClient = object : V5WebView.V5WebViewClient() {
            override fun onReceivedError(
                view: WebView?, errorCode: Int, description: String?, failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val loadedUrl = view?.url.toString()
                // An error while the view shows about:blank is not a load failure, so the timer
                // keeps running.
                if ("about:blank" == loadedUrl) return
                cancelLoadTimer()
                loadCallback?.invoke(false)
            }
        }
        webView.enableJavaScript(
            this, "V5LiveDocsAPI"
        )
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.setSupportZoom(false)
    }

    private fun cancelLoadTimer() {
        loadTimerJob?.let {
            V5Logger.instance.debug(tag(), "webView load timer canceled")
            loadTimerJob?.cancel()
            loadTimerJob = null
        }
    }

    private fun executeJavascript(
        method: String, data: Any = "", cacheIfUninitialized: Boolean = false
    ) {
        // data goes in through the string template, so a JSONObject becomes its JSON text, and the
        // default "" gives an empty call such as V5LiveDocsEvents.nextPage().
        val js = "javascript:V5LiveDocsEvents.$method($data)"
        if (isJSBridgeReady) {
            // Bridge methods such as ping run on a background thread, so evaluation is posted to
            // the main scope.
            mainScope.launchWithGlobalHandler {
                if (method != "seiMesssage") {
                    V5Logger.instance.verbose(this@WebViewPPT.tag(), "evaluateJavascript $js")
                }
                webView.evaluateJavascript(js, null)
            }
        } else {
            // Messages sent before the JS bridge is ready are replayed in ready()
            if (cacheIfUninitialized) {
                cachedMessages.add(js)
            }
        }
    }

    private fun refreshWhiteboard(page: Int) {
        val m = liveRoom.docVM.currentDoc()
        // The room's latestID is used only if its current doc is on this page: with the room on
        // page 3 and latestID 42, page 3 gives 42, page 4 gives -1, and no current doc gives 0.
        latestID = if (m == null) 0 else if (m.pageIndex == page) m.latestID else -1

        whiteboardView?.let {
            // Shapes are cached before the identifier moves to the new page, then shapes for that
            // page are queried.
            it.cacheShape()
            V5Logger.instance.debug(tag(), "latestID=$latestID")
            it.setIdentifier(docModel.id, page, latestID)
            it.queryShapes()
        }
    }

    @JavascriptInterface
    fun ready() {
        V5Logger.instance.debug(tag(), "js ready")
        cancelLoadTimer()
        // Set before the replay is posted, so later calls go straight to evaluation instead of the
        // queue.
        isJSBridgeReady = true

        loadCallback?.invoke(true)

        mainScope.launchWithGlobalHandler {
            cachedMessages.forEach {
                V5Logger.instance.debug(this@WebViewPPT.tag(), "evaluateJavascript $it")
                webView.evaluateJavascript(it, null)
            }
            // Cleared after the replay, so each queued call is sent once.
            cachedMessages.clear()
        }
    }

    @JavascriptInterface
    fun requiresStringify(): Boolean {
        return true
    }

    @JavascriptInterface
    fun pageChangeStart(data: String) {
        V5Logger.instance.debug(tag(), "calledByJS pageChangeStart $data")
    }

    @JavascriptInterface
    fun pageChangeEnd(data: String) {
        // Runs on the main scope so the counters change on the same thread as goToPage.
        mainScope.launchWithGlobalHandler {
            V5Logger.instance.debug(this@WebViewPPT.tag(), "calledByJS pageChangeEnd $data")
            val toJavaObject = JsonUtils.fromJson(data, PageChangeModel::class.java)
            // A mismatch means the page ended somewhere other than the last goToPage, for example
            // after nextPage; its page is adopted and the whiteboard reloaded.
            if (currPage != toJavaObject.page) {
                V5Logger.instance.error(
                    this@WebViewPPT.tag(), "goToPage.page=$currPage, pageChangeEnd.page=${toJavaObject.page}"
                )
                currPage = toJavaObject.page

                refreshWhiteboard(currPage)
            }
            currStep = toJavaObject.step
            // The optimistic counters are reset to the confirmed position.
            localCurrPage = currPage
            localCurrStep = currStep
        }
    }

    @JavascriptInterface
    fun sizeChange(data: String) {
        V5Logger.instance.debug(tag(), "calledByJS sizeChange $data")
    }

    @JavascriptInterface
    fun pageCountChange(data: String) {
        V5Logger.instance.debug(tag(), "calledByJS pageCountChange $data")
    }

    @JavascriptInterface
    fun ping(data: String) {
        V5Logger.instance.debug(tag(), "calledByJS ping $data")
        val pongMessage = JSONObject()
        pongMessage.put("timestamp", System.currentTimeMillis().toString())
        pongMessage.put("options", data)
        // Not queued, so a ping before ready gets no pong.
        executeJavascript("pong", pongMessage.toString())
    }

    @JavascriptInterface
    fun log(data: String) {
        V5Logger.instance.debug(tag(), "calledByJS log $data")
    }


    private fun sendErrorMessage(json: String = "{}", code: Int, message: String) {
        val jsonObject = JSONObject(json)
        // Gives three arguments, e.g. code 2 and message x give {}, 2 , " x ". json must parse as
        // a JSON object or JSONObject throws.
        val data = "$jsonObject, $code , \" $message \""
        executeJavascript("error", data)
    }

    private fun startLoadTimer() {
        cancelLoadTimer()
        // Reports a failed load if the page has not called ready() within 15 seconds
        loadTimerJob = mainScope.launchWithGlobalHandler {
            // Any earlier timer was cancelled above, so only the latest load is timed.
            delay(1000 * 15)
            V5Logger.instance.debug(tag(), "webView load timeout")
            loadCallback?.invoke(false)
            loadTimerJob?.cancel()
            loadTimerJob = null
        }
    }

    override fun nextPage() {
        // Only the optimistic counters move; currPage waits for pageChangeEnd. Not queued, so
        // ignored before ready.
        localCurrPage++
        localCurrStep = 0
        executeJavascript(JS_METHOD_NEXT_PAGE)
    }

    override fun prePage() {
        localCurrPage--
        localCurrStep = 0
        executeJavascript(JS_METHOD_PREV_PAGE)
    }

    /**
     * Does nothing; isCanRefresh reports false to match.
     */
    override fun fresh() {
    }

    override fun nextStep() {
        localCurrStep++
        executeJavascript(JS_METHOD_NEXT_STEP)
    }

    override fun preStep() {
        localCurrStep--
        executeJavascript(JS_METHOD_PREV_STEP)
    }

    override fun setChangeMaxPage(maxPage: Int) {
        val map = JSONObject().apply {
            put(JS_DATA_PK_DISABLE_CHANGE_PAGE, false)
            put(JS_DATA_PK_MAX_PAGE, maxPage)
        }
        // Queued, so a limit set before ready is applied once the page loads.
        executeJavascript(JS_METHOD_SET_CONFIG, map, true)
    }

    override fun goToPage(page: Int, step: Int) {
        val map = JSONObject().apply {
            put(JS_DATA_PK_PAGE, page)
            put(JS_DATA_PK_STEP, step)
        }
        // The page is always sent the position, even when it matches the current one.
        executeJavascript(JS_METHOD_GO_TO_PAGE, map, true)
        V5Logger.instance.debug(
            tag(), "goToPage page=$page, step=$step currPage=$currPage, currStep=$currStep"
        )
        val previousPage = currPage
        // An unchanged position skips the state update, room update, listener and whiteboard
        // refresh.
        if (page == previousPage && step == currStep) {
            return
        }

        currPage = page
        currStep = step

        localCurrPage = currPage
        localCurrStep = currStep

        // Only a teacher's turn goes to the room; a student follows it.
        if (liveRoom.currentUser.isTeacherOrAssistant) liveRoom.docVM.updateDocPage(docModel.id, currPage, currStep)
        pageChangeListener?.invoke(currPage, currStep)
        // A change of step alone leaves the whiteboard as it is.
        if (previousPage != page) {
            refreshWhiteboard(page)
        }
    }

    override fun destroy() {
        // Listener dropped first so nothing fires during teardown.
        pageChangeListener = null
        cancelLoadTimer()
        webView.destroy()
        whiteboardView?.destroy()
        // Cancelling the scope also drops any pending evaluations or replays.
        mainScope.cancel()
    }

    override fun isCanRefresh(): Boolean {
        return false
    }

    override fun init(
        docModel: DocModel, enableDraw: Boolean, loadCallback: ((success: Boolean) -> Unit)?
    ) {
        this.docModel = docModel
        this.latestID = docModel.latestID
        this.loadCallback = loadCallback
        // Captured once here; getID reads it, and both it and docModel are lateinit, so getID
        // before init throws.
        this.currentRoomID = liveRoom.roomInfo.currentRoomID
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        addView(webView, params)

        if (enableDraw) {
            whiteboardView = WhiteboardView(context).also {
                it.init()
                it.initCanvas(docModel.width, docModel.height)
                it.setIdentifier(docModel.id, docModel.pageIndex, docModel.latestID)
            }
            // Added after the web view, so the whiteboard is drawn above it and receives touches
            // first.
            this@WebViewPPT.addView(whiteboardView!!, LayoutParams(-1, -1))
        }
        webView.loadUrl(docModel.url)
        // Started after loadUrl; only ready() or onReceivedError stops it early.
        startLoadTimer()
    }

    override fun isScaling(): Boolean = false

    override fun release() {
        // Stops only the timer; views and scope stay alive until destroy.
        cancelLoadTimer()
    }

    override fun getID(): String {
        return "${currentRoomID}_${docModel.id}"
    }

    override fun getLayout(): View {
        return this
    }

    override fun getCurrPage(): Int {
        // The page comes from the confirmed counter but the step from the local one; both are
        // clamped so -1 reads as 0.
        return max(currPage, 0)
    }

    override fun getCurrStep(): Int {
        return max(localCurrStep, 0)
    }

    override fun setPageChangeListener(listener: (page: Int, step: Int) -> Unit) {
        this.pageChangeListener = listener
    }

}
