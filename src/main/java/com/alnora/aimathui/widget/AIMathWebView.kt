/*
 * Hosts a WebView that loads a math page and exchanges messages with it over a JavaScript bridge,
 * and observes a lifecycle so it can be torn down. Call init before loadUrl, because init installs
 * the bridge object under the name V5LiveDocsAPI and adds the WebView to this layout. Messages
 * going to the page pass through executeJavascript, which queues them until the page calls ready
 * and then sends the queue in order. Calls from the page land in log, ready, close and
 * customMessage. customMessage opens a formula input dialog, reports a touch-consume request, or
 * forwards a question message to the view model. A map of answer values keyed by question index is
 * shared by the dialog flow and the update broadcasts, and is cleared when a question is shown or
 * the page moves to the next one.
 */
package com.alnora.aimathui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnora.aimathui.DIRECTION
import com.alnora.aimathui.FEModule
import com.alnora.aimathui.MathLiveScene
import com.alnora.aimathui.model.JsBridgeModel
import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.aimathui.model.QuestionSubmitModel
import com.alnora.aimathui.model.QuestionValuesModel
import com.alnora.aimathui.viewmodel.AIMathViewModel
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithHandler
import com.alnora.v5livecore.widget.V5WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * AI Math 网页视图组件
 * 
 * 核心功能：
 * 1. Web 页面加载和展示
 * 2. 与 H5 进行双向 JS Bridge 通信
 * 3. 处理软键盘交互
 * 4. 管理题目/答案更新消息
 */
class AIMathWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /** 内部 WebView 实例 */
    private val webView: V5WebView by lazy { V5WebView(context) }
    
    /** 主线程协程作用域 */
    private val mainScope: CoroutineScope by lazy { MainScope() }

    /** JS Bridge 是否已就绪 */
    private var isJSBridgeReady = false
    
    /** 
     * 待发送消息缓存
     * 当 JS Bridge 未就绪时，消息会被缓存，等待就绪后再发送
     */
    private val cachedMessages = mutableListOf<String>()

    /** 页面加载完成回调 */
    private var onPageFinishCallback: (() -> Unit)? = null
    
    /** 关闭回调 */
    private var closeCallback: (() -> Unit)? = null
    
    /** ViewModel 引用 */
    private lateinit var viewModel: AIMathViewModel

    /** 消费触摸事件回调 */
    private var consumeTouchEventCallback: ((Boolean) -> Unit)? = null

    /** 课堂会话 ID */
    private var sessionId: String = ""

    /** 当前课堂场景（题目/智能题目/记忆） */
    private var liveScene: MathLiveScene = MathLiveScene.QUESTION

    /** 答案变量映射，记录每道题的答案值 */
    private val updateValuesMap = mutableMapOf<String, QuestionValuesModel>()

    /**
     * 组件初始化
     * 设置 WebView 回调、JS Bridge 和布局
     * 
     * @param viewModel AI Math ViewModel
     * @param liveScene 课堂场景类型
     * @param sessionId 课堂会话 ID
     * @param closeCallback 关闭回调
     * @param onPageFinishCallback 页面加载完成回调
     * @param consumeTouchEventCallback 消费触摸事件回调
     */
    fun init(
        viewModel: AIMathViewModel, liveScene: MathLiveScene, sessionId: String, closeCallback: (() -> Unit)? = null,
        onPageFinishCallback: (() -> Unit)? = null, consumeTouchEventCallback: ((Boolean) -> Unit)? = null
    ) {
        // Bridge callbacks and createQuestionCustomBroadcast read these fields later, so init must
        // run before the page can call in; viewModel is lateinit, so reading it earlier throws.
        this.viewModel = viewModel
        this.liveScene = liveScene
        this.sessionId = sessionId
        this.closeCallback = closeCallback
        this.onPageFinishCallback = onPageFinishCallback
        this.consumeTouchEventCallback = consumeTouchEventCallback

        // 设置 WebViewClient，处理页面加载完成事件
        webView.setWebViewClient(object : V5WebView.V5WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                // This is the callback passed to init, captured by the client object, and it runs
                // each time the WebView reports a finished page load.
                onPageFinishCallback?.invoke()
            }
        })
        // Enable JS & Set JS Interface
        webView.enableJavaScript(this, "V5LiveDocsAPI")
        // Lets the page start audio or video without a user tap.
        webView.settings.setMediaPlaybackRequiresUserGesture(false)

        // 设置 WebView 缩放和字体大小
        webView.setSupportZoom(false)
        webView.settings.minimumFontSize = 4
        webView.settings.minimumLogicalFontSize = 4
        // Pinning text zoom at 100 percent keeps page text at the size the page itself sets.
        webView.settings.textZoom = 100
        // The WebView is attached here rather than when the view is built, so nothing is shown
        // until init has run.
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * 加载 URL
     * 
     * @param url 要加载的页面 URL
     */
    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    // ==================== JS Bridge 回调 ====================

    /**
     * 日志输出
     * 
     * @param data JS 环境中的 Log 信息
     */
    @JavascriptInterface
    fun log(data: String) {
        // Page log lines are written at verbose level with a prefix so they can be told apart from
        // native logs.
        V5Logger.verboseTagged(this.tag(), "calledByJS log $data")
    }

    /**
     * JS Bridge 准备就绪
     * 就绪后发送所有缓存的消息
     */
    @JavascriptInterface
    fun ready() {
        V5Logger.debugTagged(this.tag(), "js ready")
        // From here on, executeJavascript sends directly instead of queuing. The queued messages
        // are sent from the coroutine below, in the order they were added.
        isJSBridgeReady = true
        // 发送缓存的消息
        mainScope.launchWithHandler {
            for (message in cachedMessages) {
                V5Logger.debugTagged(this@AIMathWebView.tag(), "evaluateJavascript $message")
                webView.evaluateJavascript(message, null)
            }
            // The queue is cleared after the loop so that each queued message is sent exactly
            // once.
            cachedMessages.clear()
        }
    }

    /**
     * 关闭 Web 视图
     */
    @JavascriptInterface
    fun close() {
        V5Logger.verboseTagged(this.tag(), "calledByJS close")
        // Bridge calls arrive off the main thread, so the close callback is posted to the main
        // scope before it runs.
        mainScope.launchWithHandler { closeCallback?.invoke() }
    }

    /**
     * 自定义消息处理
     * 支持：
     * - showKeyboard：显示软键盘
     * - consumeEvent：消费触摸事件
     * - 其他：交给 ViewModel 发送
     * 
     * @param data JSON 格式的消息内容
     */
    @JavascriptInterface
    fun customMessage(data: String) {
        V5Logger.verboseTagged(this.tag(), "calledByJS customMessage $data")
        // Parsing and dispatch run on the main scope, because this path shows a dialog and touches
        // the answer map and the queue that executeJavascript also uses.
        mainScope.launchWithHandler {
            // 解析数据
            val model = JsonUtils.fromJson(data, JsBridgeModel::class.java)
            // 根据类型分发到对应的功能
            when (model.type) {
                "showKeyboard" -> {
                    // 弹出数学公式输入对话框
                    val index = model.data["index"] ?: "0"
                    // The index from the page's data is used as a string key. If the page sends no
                    // index, the entry under key "0" is used.
                    val current = updateValuesMap[index.toString()]
                    val value = current?.value ?: ""

                    // The first lambda receives the entered formula, stores it under the index and
                    // broadcasts an update. The trailing lambda sends a hideKeyboard message to
                    // the page.
                    val dialog = InputDialog(value, { latex ->
                        // 将用户输入的公式同步到 H5 页面
                        updateValuesMap[index.toString()] = QuestionValuesModel(value = latex)

                        // The update carries the whole answer map, not only the edited entry. For
                        // example, with answers at "0" and "1", editing "1" still sends both.
                        val message = createQuestionCustomBroadcast(
                            "update", mapOf("values" to updateValuesMap)
                        )
                        executeJavascript(JsonUtils.toJson(message), true)
                    }) {
                        // 向 H5 发送隐藏键盘消息
                        val message = mapOf(
                            "type" to "hideKeyboard",
                        )
                        executeJavascript(JsonUtils.toJson(message), true)
                    }
                    // The host context must be an AppCompatActivity, or this cast throws.
                    dialog.show((context as AppCompatActivity).supportFragmentManager, "InputDialog")
                }
                "consumeEvent" -> {
                    V5Logger.verboseTagged(this.tag(), "calledByJS consumeEvent $data")
                    // Only true is ever passed from here.
                    consumeTouchEventCallback?.invoke(true)
                }

                else -> {
                    // Any other type is read a second time as a question submit. The "next" method
                    // clears stored answers so the following question starts empty.
                    val message = JsonUtils.fromJson(data, QuestionSubmitModel::class.java)
                    if (message.method == "next") {
                        updateValuesMap.clear()
                    }
                    // The scene-to-module mapping is the same as in createQuestionCustomBroadcast.
                    // The event name is the module type and the method joined by a dot.
                    val module = when (liveScene) {
                        MathLiveScene.INTELLIGENT_QUESTION -> FEModule.BOARD_PLAYER
                        MathLiveScene.MEMORIZE -> FEModule.WORD_PLAYER
                        else -> FEModule.QUESTION
                    }
                    viewModel.sendJsonMessage(module, "${module.type}.${message.method}", message.data)
                }
            }
        }
    }

    /**
     * 向 H5 发送消息
     * 当 JS Bridge 未就绪时，消息会被缓存
     * 
     * @param param 要发送的消息内容
     * @param needCache JS Bridge 未就绪时是否缓存该消息
     * @param type 消息类型，为 QUESTION.show 时清空答案缓存
     */
    fun executeJavascript(
        param: Any = "",
        needCache: Boolean = true,
        type: String = ""
    ) {
        // param is inserted as is, so callers pass JSON that is already serialized. For example,
        // {"type":"hideKeyboard"} becomes
        // javascript:V5LiveDocsEvents.customMessage({"type":"hideKeyboard"}).
        val event = "javascript:V5LiveDocsEvents.customMessage($param)"
        if (isJSBridgeReady) {
            mainScope.launchWithHandler {
                V5Logger.debugTagged(this@AIMathWebView.tag(), "evaluateJavascript $event")
                webView.evaluateJavascript(event, null)
            }
        }else{
            // With needCache false, a message sent before ready is dropped and never sent.
            if(needCache) cachedMessages.add(event)
        }
        // 题目展示时清空答案缓存
        if(type == "QUESTION.show"){
            // The answer map is cleared whether the message was sent, queued or dropped.
            updateValuesMap.clear()
        }
    }

    /**
     * 创建题目自定义广播消息
     * 会根据当前课堂场景（题目/智能题目/记忆）自动选择对应的模块类型
     *
     * @param method 消息类型
     * @param eventArgs 携带的数据
     * @return MathBroadcastResponse 广播消息对象
     */
    private fun createQuestionCustomBroadcast(
        method: String, eventArgs: Any? = null
    ): MathBroadcastResponse<*> {
        // One timestamp feeds both msgId and ts so the two match. msgId is its hexadecimal form;
        // for example, 255 gives "ff".
        val now = System.currentTimeMillis()
        // 根据当前课堂场景确定模块类型
        val module = when (liveScene) {
            MathLiveScene.INTELLIGENT_QUESTION -> FEModule.BOARD_PLAYER
            MathLiveScene.MEMORIZE -> FEModule.WORD_PLAYER
            else -> FEModule.QUESTION
        }
        // sessionId comes from init and uid from the view model's current user, so init must have
        // run before a broadcast is built.
        return MathBroadcastResponse<Any?>(
            feModuleId = module.type,  // 模块类型（从枚举获取）
            direction = DIRECTION.CS.type,
            msgId = now.toString(16),  // 消息 ID
            sessionId = this.sessionId,
            type = "${module.type}.$method",
            uid = viewModel.currentUser.id,  // 当前用户 ID
            ts = now,  // 时间戳
            data = eventArgs  // 携带的数据
        )
    }

    // ==================== 生命周期 ====================

    /**
     * 生命周期 - 已销毁
     * 清理资源和回调
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        V5Logger.debugTagged(this.tag(), "onDestroy")
        // 到该组件的销毁前
        webView.destroy()
        // Cancelling the main scope drops posted sends and dialog work that have not run yet. A
        // cancelled MainScope starts no new coroutines, so this view's bridge stops working after
        // destroy.
        mainScope.cancel()
        // Clearing these fields releases the callbacks the host passed to init.
        onPageFinishCallback = null
        closeCallback = null
        consumeTouchEventCallback = null
    }

    // ==================== JS Bridge 配置 ====================

    /**
     * 是否需要字符串化
     * JS Bridge 传输数据时需要转换为字符串
     */
    @JavascriptInterface
    fun requiresStringify(): Boolean = true
}
