/*
 * Draws the room's shapes for one document page, using the inherited displayMatrix and fitContent
 * to map page coordinates to the view. setIdentifier picks the page and restores its cached
 * shapes, and queryShapes asks ShapeVM for them. The collectors started by init then fill shapes
 * from query results and from add, append, remove and clear events, using mine to drop events for
 * other pages. initCanvas must give the page size before anything can be fitted. destroy cancels
 * the collectors and empties both maps.
 */
package com.alnora.v5livecore.ppt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.context.ShapeType
import com.alnora.v5livecore.model.shape.ShapeModel
import com.alnora.v5livecore.model.ws.response.OperateShapeResponse
import com.alnora.v5livecore.shape.DoodleShape
import com.alnora.v5livecore.shape.Shape
import com.alnora.v5livecore.shape.StraightLineShape
import com.alnora.v5livecore.shape.TriangleShape
import com.alnora.v5livecore.shape.V5PointF
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

/** The whiteboard over a courseware page: draws the room's shapes of its document page. */
@AndroidEntryPoint
class WhiteboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    Hilt_WhiteboardView(context, attrs, defStyle) {
    @Inject
    lateinit var liveRoom: LiveRoom

    private val scope = MainScope()
    /**
     * Stays at -1 until setIdentifier chooses a page.
     */
    private var docID = -1
    private var pageID = -1
    private var latestID = 0
    private var canvasWidth = 0
    private var canvasHeight = 0
    /** The shapes shown, in drawing order, by drawID. */
    val shapes = LinkedHashMap<String, Shape>()
    /**
     * Copies of shapes per page, keyed "docID_pageID", such as "7_2".
     */
    private val cache = HashMap<String, LinkedHashMap<String, Shape>>()

    /**
     * Each collector runs on the main scope until destroy cancels it.
     */
    private fun <T> Flow<T>.on(block: (T) -> Unit) = scope.launchWithGlobalHandler { collect { block(it) } }
    private fun mine(doc: Int, page: Int) = doc == docID && page == pageID

    /** Follows the room's shape operations for the page set by [setIdentifier]. */
    fun init() {
        val vm = liveRoom.shapeVM
        // An added shape replaces any shape with the same drawID.
        vm.observeAddedShape().on { if (mine(it.docID, it.pageID)) add(it.drawID, it.data) }
        vm.observeAppendShape().on { r ->
            val s = shapes[r.drawID] ?: return@on
            // Points come in pairs by index: x[i] with y[i] becomes one more end point.
            if (mine(r.docID, r.pageID)) r.data.x.indices.forEach { s.setEndPoint(V5PointF(r.data.x[it], r.data.y[it])) }
            invalidate()
        }
        vm.observeRemovedShape().on { r -> if (mine(r.docID, r.pageID)) r.drawIDs?.forEach { shapes.remove(it) }; invalidate() }
        vm.observeClearShape().on { if (mine(it.docID, it.pageID)) shapes.clear(); invalidate() }
        vm.observeQueryShape().on { r ->
            if (!mine(r.docId, r.page)) return@on
            // A query result replaces every shape of the page.
            shapes.clear()
            // Each shape's data JSON is parsed into a ShapeModel, and add drops any that have no
            // points.
            r.shapes.forEach { add(it.drawID, JsonUtils.fromJson(it.data.toString(), ShapeModel::class.java)) }
        }
    }

    private fun add(drawID: String, model: ShapeModel?) {
        val x = model?.x ?: return
        val y = model.y ?: return
        // No points, or fewer y than x values, drops the shape; any extra y values are ignored.
        if (x.isEmpty() || y.size < x.size) return
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // A width of 0 or less falls back to 2.
            strokeWidth = model.strokeWidth.takeIf { it > 0 } ?: 2f
            // A colour that cannot be parsed is drawn red.
            color = runCatching { Color.parseColor(model.color) }.getOrDefault(Color.RED)
        }
        // SEGMENT becomes a straight line and TRIANGLE a triangle; any other type is drawn as a
        // doodle.
        val shape = when (model.type) {
            ShapeType.SEGMENT -> StraightLineShape(paint, drawID)
            ShapeType.TRIANGLE -> TriangleShape(paint, drawID = drawID)
            else -> DoodleShape(paint, drawID)
        }
        shape.setStartPoint(V5PointF(x[0], y[0]))
        // The first point is the start and the rest are end points, so a single point leaves the
        // shape unfinished and undrawn.
        for (i in 1 until x.size) shape.setEndPoint(V5PointF(x[i], y[i]))
        shapes[drawID] = shape
        invalidate()
    }

    /** Size of the courseware page in canvas coordinates. */
    fun initCanvas(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        fitContent(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Refits after a resize; until initCanvas the sizes are 0 and fitContent returns at once.
        fitContent(canvasWidth, canvasHeight)
    }

    /** Shows page [pageID] of document [docID]; shapes kept by [cacheShape] come back at once. */
    fun setIdentifier(docID: Int, pageID: Int, latestID: Int) {
        this.docID = docID
        this.pageID = pageID
        this.latestID = latestID
        shapes.clear()
        // Restores a copy made by cacheShape, if any, after clearing the previous page's shapes.
        cache["${docID}_$pageID"]?.let { shapes.putAll(it) }
        invalidate()
    }

    /** Keeps the page's shapes for a later return to it. */
    fun cacheShape() {
        // Copies the map, so later changes to shapes leave the cache as it was, while the Shape
        // objects themselves are shared.
        cache["${docID}_$pageID"] = LinkedHashMap(shapes)
    }

    /** Asks the room for the page's shapes (from [latestID]). */
    fun queryShapes() = liveRoom.shapeVM.setLatestId(docID, pageID, latestID.coerceAtLeast(0))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insertion order is drawing order, so later shapes are drawn on top.
        shapes.values.forEach { it.draw(canvas, displayMatrix) }
    }

    fun destroy() {
        scope.cancel()
        shapes.clear()
        cache.clear()
    }
}
