/*
 * Shows image courseware as a ViewPager2 of page images, each under its own WhiteboardView, and
 * keeps the pager in step with the room. The owner calls init once, then goToPage for each room
 * page and step. onPageSelected sends a turn to DocVM only when localTurn is set: a drag or turnTo
 * sets it, and goToPage clears it, so pages the room moves to are not sent back. pages starts
 * empty, so the adapter binds nothing before init sets docModel. destroy stops the touch-mode
 * collector and the preload task and detaches the adapter.
 */
package com.alnora.v5livecore.ppt

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.size.Size
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.R
import com.alnora.v5livecore.context.PPTTouchMode
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

/**
 * Image courseware: one page image per ViewPager2 page, each under its own whiteboard. A page's
 * image is the doc's url with "{page}" standing for the page number from 1; a url without it is
 * the only page. Pages the teacher turns here are sent to the room.
 */
class StaticPPTView(context: Context, val liveContext: LiveRoom, private val touchMode: Flow<PPTTouchMode>) :
    FrameLayout(context), PPTView {
    val viewPager = ViewPager2(context)
    private val scope = MainScope()
    private val adapter = ViewPagerAdapter()
    /**
     * Set by init and read by getID, onPageSelected and the adapter, so getID before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var docModel: DocModel
    /**
     * One url per page; its indices are the only pages goToPage and turnTo accept.
     */
    private var pages = emptyList<String>()
    private var enableDraw = false
    private var currStep = 0
    /**
     * Limits turnTo only, while goToPage from the room ignores it; Int.MAX_VALUE means no limit
     * until setChangeMaxPage.
     */
    private var maxPage = Int.MAX_VALUE
    private var loadFailed = false
    /** A turn made here (a swipe or a page button), which the room is told of. */
    private var localTurn = false
    /**
     * Called at most once, by setLoadFailed with !failed, and then dropped, so later results are
     * not reported.
     */
    private var loadCallback: ((Boolean) -> Unit)? = null
    private var pageChangeListener: ((Int, Int) -> Unit)? = null
    private var preloadTask: PreloadTask? = null

    init {
        addView(viewPager, LayoutParams(-1, -1))
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // A user drag marks the selection that follows as local, so it is sent to the
                // room.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) localTurn = true
            }

            override fun onPageSelected(position: Int) {
                // A newly selected page starts at step 0.
                currStep = 0
                // Only a teacher's or assistant's local turn is sent, always with step 0; anyone
                // else's swipe changes this view only.
                if (localTurn && liveContext.currentUser.isTeacherOrAssistant) {
                    liveContext.docVM.updateDocPage(docModel.id, position, 0)
                }
                // Cleared after every selection, so a later programmatic setCurrentItem is not
                // taken as local.
                localTurn = false
                pageChangeListener?.invoke(position, 0)
            }
        })
    }

    override fun init(docModel: DocModel, enableDraw: Boolean, loadCallback: ((Boolean) -> Unit)?) {
        this.docModel = docModel
        this.enableDraw = enableDraw
        this.loadCallback = loadCallback
        // A url such as ".../p{page}.png" with pageSize 3 gives .../p1.png, .../p2.png and
        // .../p3.png for pages 0 to 2, and pageSize 0 still gives one page. Without "{page}", the
        // url is the only page, even when it is empty.
        pages = if ("{page}" in docModel.url) (1..maxOf(docModel.pageSize, 1)).map { docModel.url.replace("{page}", "$it") }
        else listOf(docModel.url)
        // The pager must see the new page count before goToPage, or setCurrentItem would work on
        // the old count.
        adapter.notifyDataSetChanged()
        goToPage(docModel.pageIndex, docModel.stepIndex)
        // Aspect ratio for preloading: 1280x720 gives about 1.78, and a height of 0 falls back to
        // 16:9.
        val ratio = if (docModel.height > 0) docModel.width / docModel.height.toFloat() else 16 / 9f
        preloadTask = PreloadTask(context, pages, ratio, StaticPPTViewKt.RETRY_LOAD_PAGE_MAX_COUNT, taskName = "${docModel.id}").also { it.start() }
        // Each touch mode goes to a UserInputCollector for this view until destroy cancels scope.
        scope.launchWithGlobalHandler { touchMode.collect(UserInputCollector(this@StaticPPTView)) }
    }

    override fun goToPage(page: Int, step: Int) {
        // Set before the early return, so a step change on the page already shown is still
        // recorded, though no listener is called.
        currStep = step
        // A page that is out of range, such as page 5 of 3, is ignored and the current page stays.
        if (page == viewPager.currentItem || page !in pages.indices) return
        // A room-driven move: with localTurn false, onPageSelected does not send it back to the
        // room.
        localTurn = false
        viewPager.setCurrentItem(page, false)
        // Set again because setCurrentItem dispatches onPageSelected at once, and that resets
        // currStep to 0.
        currStep = step
        // onPageSelected has already reported (page, 0), so only a non-zero step is reported again
        // with its value.
        if (step != 0) pageChangeListener?.invoke(page, step)
    }

    private fun turnTo(page: Int) {
        // A local turn stays within pages and maxPage: with maxPage 2, nextPage on page 2 does
        // nothing.
        if (page !in pages.indices || page > maxPage) return
        // Set before setCurrentItem, so the onPageSelected it triggers treats the turn as local.
        localTurn = true
        viewPager.setCurrentItem(page, false)
    }

    override fun nextPage() = turnTo(viewPager.currentItem + 1)
    override fun prePage() = turnTo(viewPager.currentItem - 1)
    /**
     * Image pages have no steps, so a step turns a whole page.
     */
    override fun nextStep() = nextPage()
    override fun preStep() = prePage()
    override fun getCurrPage() = viewPager.currentItem
    override fun getCurrStep() = currStep
    /**
     * Room "r1" and doc 7 give "r1_7".
     */
    override fun getID() = "${liveContext.roomInfo.currentRoomID}_${docModel.id}"
    override fun getLayout(): View = this
    override fun isCanRefresh() = loadFailed
    override fun isScaling() = false

    override fun setChangeMaxPage(maxPage: Int) {
        this.maxPage = maxPage
    }

    override fun setPageChangeListener(listener: (Int, Int) -> Unit) {
        pageChangeListener = listener
    }

    /**
     * Rebinding the current page loads its image again and resets its retry count and shapes
     * query.
     */
    override fun fresh() = adapter.notifyItemChanged(viewPager.currentItem)

    override fun release() {
        // Pauses preloading only; the pager and the touch-mode collector keep running.
        preloadTask?.pause()
    }

    override fun destroy() {
        pageChangeListener = null
        preloadTask?.destroy()
        scope.cancel()
        // With no adapter, no further pages are bound.
        viewPager.adapter = null
    }

    /** The failed page shows a tip, larger on a wide layout; a tap on its image loads it again. */
    fun showLoadError(large: Boolean, holder: ViewPagerViewHolder) {
        holder.errorView.visibility = View.VISIBLE
        holder.errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (large) 16f else 12f)
    }

    fun setLoadFailed(failed: Boolean) {
        loadFailed = failed
        loadCallback?.invoke(!failed)
        loadCallback = null
    }

    class ViewPagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.placeholder)
        val loadingView: View = view.findViewById(R.id.loading_progressbar)
        val errorView: TextView = view.findViewById(R.id.image_failed_tips)
        val whiteboard: WhiteboardView = view.findViewById(R.id.whiteboard_view_item)
        /**
         * Reset on every bind, so a rebound page starts its retries anew.
         */
        var retryCount = 0
        /**
         * Set on bind; loadImage reads this page's url by it.
         */
        var page = 0
    }

    inner class ViewPagerAdapter : RecyclerView.Adapter<ViewPagerViewHolder>() {
        override fun getItemCount() = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_static_ppt_viewpager, parent, false)
            return ViewPagerViewHolder(view).also {
                // With drawing off, the whiteboard is hidden and never initialised.
                if (enableDraw) it.whiteboard.init() else it.whiteboard.visibility = View.GONE
            }
        }

        override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
            holder.retryCount = 0
            holder.page = position
            if (enableDraw) {
                val doc = liveContext.docVM.currentDoc()
                // Only the page the room is showing now, in this doc, starts from the room's
                // latestID; any other page queries from 0.
                holder.whiteboard.setIdentifier(docModel.id, position, if (doc?.id == docModel.id && doc.pageIndex == position) doc.latestID else 0)
                holder.whiteboard.queryShapes()
            }
            loadImage(holder, PPTImageLoadListener(holder, this@StaticPPTView, holder.whiteboard, this))
        }

        fun loadImage(holder: ViewPagerViewHolder, listener: ImageRequest.Listener) {
            holder.errorView.visibility = View.GONE
            // An empty url, which is a bare whiteboard, hides the spinner and requests nothing.
            if (pages[holder.page].isEmpty()) return run { holder.loadingView.visibility = View.GONE }
            val request = ImageRequest.Builder(context).data(pages[holder.page])
                // The page's own size: the image view is hidden while loading, and the whiteboard takes the page's pixels.
                .size(Size.ORIGINAL).target(holder.imageView).listener(listener).build()
            context.imageLoader.enqueue(request)
        }
    }
}
