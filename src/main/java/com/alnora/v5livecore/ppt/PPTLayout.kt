package com.alnora.v5livecore.ppt

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.context.PPTTouchMode
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The room's courseware: shows the document and page the room's DocVM gives, as page images
 * ([StaticPPTView]) or as an H5 courseware page ([WebViewPPT]), with the whiteboard over it.
 * Follows the lifecycle it observes: from onCreate to onDestroy.
 */
@AndroidEntryPoint
class PPTLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    Hilt_PPTLayout(context, attrs, defStyle), DefaultLifecycleObserver {
    @Inject
    lateinit var liveRoom: LiveRoom

    /** NORMAL lets a teacher swipe image pages; the drawing modes lock paging. */
    val touchMode = MutableStateFlow(PPTTouchMode.NORMAL)
    private var pptView: PPTView? = null
    private var docID: Int? = null
    private var enableDraw = false
    private var scope: CoroutineScope? = null

    /** [enableDraw]: a whiteboard over the pages; [radius]: the corner radius in px. */
    fun init(enableDraw: Boolean, radius: Int) {
        this.enableDraw = enableDraw
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
        clipToOutline = true
    }

    fun getPPTView(): PPTView? = pptView

    override fun onCreate(owner: LifecycleOwner) {
        scope = MainScope().also { it.launchWithGlobalHandler { liveRoom.docVM.currentDocFlow().collect(::show) } }
    }

    private fun show(doc: DocModel) {
        if (doc.id != docID) {
            pptView?.destroy()
            removeAllViews()
            docID = doc.id
            val view = if (isImageDoc(doc)) StaticPPTView(context, liveRoom, touchMode) else WebViewPPT(context)
            addView(view.layout, LayoutParams(-1, -1))
            pptView = view
            view.init(doc, enableDraw) { V5Logger.debug(tag(), "doc ${doc.id} loaded: $it") }
        }
        pptView?.goToPage(doc.pageIndex, doc.stepIndex)
    }

    override fun onPause(owner: LifecycleOwner) {
        pptView?.release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope?.cancel()
        pptView?.destroy()
        pptView = null
        docID = null
        removeAllViews()
    }

    companion object {
        private val IMAGE = Regex("\\.(png|jpe?g|webp|gif|bmp)$", RegexOption.IGNORE_CASE)

        /** Image courseware (or a bare whiteboard, with no url); any other url is an H5 courseware page. */
        fun isImageDoc(doc: DocModel) = doc.url.isEmpty() || IMAGE.containsMatchIn(doc.url.substringBefore('?'))
    }
}
