/*
 * Shows a side dialog holding a WebView feedback page and links it to the app in both directions.
 * The page calls feedbackReady and uploadLog on this dialog, and the dialog answers by running
 * V5LiveDocsEvents functions in the page through executeJavascript. isJSBridgeReady gates that
 * reply path. When the page opens a file chooser, a gallery picker serves it. Log uploads go
 * through UploadLogManager and end with a toast. createContentView sets viewBinding, so it must
 * run before onViewCreated reads it.
 */
package com.alnora.v5baseui.more

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.alnora.v5baseui.R
import com.alnora.v5baseui.chat.image.CoilEngine
import com.alnora.v5baseui.databinding.DialogFeedbackBinding
import com.alnora.v5baseui.widget.BaseRightDialogFragment
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.showToast
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.log.UploadLogManager
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.widget.V5WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

class FeedBackDialog(val liveRoom: V5Room) : BaseRightDialogFragment() {
    private lateinit var viewBinding: DialogFeedbackBinding
    /**
     * Only feedbackReady sets this. Until then, each executeJavascript call is logged and dropped,
     * not queued.
     */
    private var isJSBridgeReady = false

    private fun showToast(message: String) {
        if (isAdded) requireActivity().showToast(message)
    }

    private fun executeJavascript(method: String, param: Any = "") {
        // param is pasted in as source, so a JSON string becomes an object literal. For example,
        // "onUploadLogSuccess" with {"logUrl":"u"} gives
        // javascript:V5LiveDocsEvents.onUploadLogSuccess({"logUrl":"u"}), and the default "" gives
        // method().
        val jsEvent = "javascript:V5LiveDocsEvents.$method($param)"
        if (isJSBridgeReady) {
            // The call is posted to lifecycleScope because callers such as the JavascriptInterface
            // methods can run off the main thread, while the WebView is used from the main thread.
            lifecycleScope.launchWithGlobalHandler {
                V5Logger.instance.debug(this@FeedBackDialog.tag(), "evaluateJavascript $jsEvent")
                viewBinding.contentWv.evaluateJavascript(jsEvent, null)
            }
        } else {
            V5Logger.instance.error(tag(), "evaluateJavascript isJSBridgeReady: False")
        }
    }

    /**
     * 发送 initFeedback
     */
    private fun sendInitFeedback() {
        executeJavascript("initFeedback", UploadLogManager.buildInitFeedbackJson())
    }

    /**
     * 日志上传成功后通知前端
     */
    private fun notifyUploadSuccess(logUrl: String) {
        val logUrlObj = JSONObject().apply {
            put("logUrl",logUrl)
        }
        executeJavascript("onUploadLogSuccess", logUrlObj.toString())
    }

    /**
     * 打开相册选择
     */
    private fun openPictureSelector(filePathCallback: ValueCallback<Array<Uri>>) {
        // Allows up to six images. Each outcome ends in exactly one onReceiveValue call, which
        // WebView expects once the chooser has been claimed.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(6)
            .u0(5)
            .R0(0)
            .setImageEngine(CoilEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val uri = ArrayList<Uri>()
                    // A null result yields an empty array rather than null, so the page sees an
                    // empty selection.
                    result?.forEach {
                        uri.add(Uri.fromFile(File(it.realPath)))
                    }

                    filePathCallback.onReceiveValue(uri.toTypedArray())
                }

                override fun onCancel() {
                    // Null tells WebView that the selection was cancelled.
                    filePathCallback.onReceiveValue(null)
                }
            })
    }

    private fun showUploadResult(success: Boolean, logUrl: String?) {
        val string =
            getString(if (success) R.string.upload_log_success else R.string.upload_log_failed)
        viewBinding.uploadPb.setVisibility(View.GONE)
        lifecycleScope.launchWithGlobalHandler {
            withContext(Dispatchers.Main) {
                showToast(string)
            }
        }
    }

    /**
     * The page calls this once its handlers exist. It opens the gate first so that the initial
     * feedback JSON can then be sent.
     */
    @JavascriptInterface
    fun feedbackReady() {
        isJSBridgeReady = true
        sendInitFeedback()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val contentWv = viewBinding.contentWv
        contentWv.webViewClient = V5WebView.V5WebViewClient()
        contentWv.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                params: FileChooserParams?
            ): Boolean {
                V5Logger.instance.debug("image_select", "onShowFileChooser")
                openPictureSelector(filePathCallback)
                // Returning true claims the request, which leaves openPictureSelector responsible
                // for answering filePathCallback.
                return true
            }
        }
        contentWv.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
        }
        contentWv.setBackgroundColor(Color.TRANSPARENT)
        // Hands this dialog to the page under the name V5LiveDocsAPI. loadUrl follows so the name
        // is in place when the page's scripts run.
        contentWv.enableJavaScript(this, "V5LiveDocsAPI")
        contentWv.loadUrl(liveRoom.roomInfo.feedbackUrl)
    }


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogFeedbackBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    @JavascriptInterface
    fun uploadLog() {
        // A toast is shown for both outcomes, but only success notifies the page, passing an empty
        // string when no URL came back.
        UploadLogManager.uploadLog { success, url ->
            showUploadResult(success, url)
            if (success) {
                notifyUploadSuccess(url ?: "")
            } // on failure showUploadResult has toasted already (a second toast here showed it twice)
        }
    }
}
