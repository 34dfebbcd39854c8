/*
 * A Robolectric test that feeds shapes to a WhiteboardView and reads back what it draws, with no
 * real room behind it. Every collaborator is a java.lang.reflect.Proxy. The Hilt component injects
 * a LiveRoom proxy, and that proxy hands out a ShapeVM proxy whose two shared flows the test emits
 * into. The calls run in a fixed order: measure and layout, init, initCanvas with the page size,
 * setIdentifier, then queryShapes. An added segment is then drawn into a bitmap, and a clear
 * empties the view's shapes.
 */
package com.alnora.v5livecore.ppt

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.context.OperateShapeType
import com.alnora.v5livecore.context.ShapeType
import com.alnora.v5livecore.model.shape.ShapeModel
import com.alnora.v5livecore.model.ws.response.ClearShapeResponse
import com.alnora.v5livecore.model.ws.response.OperateShapeResponse
import com.alnora.v5livecore.viewmodels.ShapeVM
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The whiteboard's drawing (LiveClassTest shows the teacher's shapes reaching it): its page's query, a shape scaled from page to view, a clear. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WhiteboardViewTest {
    /**
     * The buffer lets tryEmit below succeed without suspending while the view's collector has not
     * yet run; the main looper is idled after each emit.
     */
    private val added = MutableSharedFlow<OperateShapeResponse<ShapeModel>>(extraBufferCapacity = 8)
    private val cleared = MutableSharedFlow<ClearShapeResponse>(extraBufferCapacity = 8)
    /**
     * Argument lists of each setLatestId call, in call order.
     */
    private val queried = mutableListOf<List<Any?>>()

    /**
     * toString is answered here, so printing a proxy never reaches h. Any call that h answers with
     * null returns the proxy itself, which covers void methods and methods that return the proxied
     * type.
     */
    private inline fun <reified T> proxy(vararg more: Class<*>, crossinline h: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java, *more)) { p, m, a ->
            if (m.name == "toString") "proxy" else h(m.name, a) ?: p
        } as T

    /**
     * A red, 6-wide segment on the given page from (0,0) to (400,200) in page coordinates, so it
     * spans the whole 400x200 page.
     */
    private fun segment(page: Int, id: String) = OperateShapeResponse(1, page, id, null, 1, OperateShapeType.ADD,
        ShapeModel(ShapeType.SEGMENT, floatArrayOf(0f, 400f), floatArrayOf(0f, 200f), "#ff0000", 6f), "t1", true, 0)

    @Test
    fun shapeOfThePageShows() {
        V5Logger.init(RuntimeEnvironment.getApplication(), true)
        // Only the two observe methods get the test's flows; setLatestId is recorded, and every
        // other method gets a flow that emits nothing.
        val shapeVM = proxy<ShapeVM> { name, args ->
            when (name) {
                "observeAddedShape" -> added
                "observeClearShape" -> cleared
                "setLatestId" -> queried.add(args!!.toList())
                else -> emptyFlow<Any>()
            }
        }
        // The room answers only getShapeVM; its other calls return null, which makes the handler
        // return the proxy itself.
        val room = proxy<LiveRoom> { name, _ -> if (name == "getShapeVM") shapeVM else null }
        // The activity's Hilt component, as the graph gives it: it injects the room into the view.
        val component = proxy<GeneratedComponentManager<*>>(
            Class.forName("dagger.hilt.android.internal.managers.ViewComponentManager\$ViewComponentBuilderEntryPoint"),
            dagger.hilt.android.internal.builders.ViewComponentBuilder::class.java, dagger.hilt.internal.GeneratedComponent::class.java,
            dagger.hilt.android.components.ViewComponent::class.java,
            WhiteboardView_GeneratedInjector::class.java,
        ) { name, args -> if (name == "injectWhiteboardView") (args!![0] as WhiteboardView).liveRoom = room; null }
        // The view's Hilt injection asks its context for the generated component, so this context
        // returns the proxy whose injectWhiteboardView sets liveRoom.
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()), GeneratedComponentManager<Any> {
            override fun generatedComponent(): Any = component
        }

        val board = WhiteboardView(context)
        // The view is 200x100, exactly half of the 400x200 page given to initCanvas, which makes
        // the page-to-view scale 0.5.
        board.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        board.layout(0, 0, 200, 100)
        board.init()
        board.initCanvas(400, 200)
        // The identifier (1, 0, 0) is what queryShapes passes to setLatestId, checked once below.
        board.setIdentifier(1, 0, 0)
        board.queryShapes()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 0, 0), queried.single())

        // The segment is on page 0, the page set by setIdentifier, so the view keeps it.
        added.tryEmit(segment(0, "d1"))
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        board.draw(Canvas(bitmap))
        // The 400x200 page is shown at half size: the segment runs corner to corner of the view.
        assertEquals(Color.RED, bitmap.getPixel(100, 50))
        // (100,10) lies 40 pixels above the scaled line, so it must not be red.
        assertTrue(bitmap.getPixel(100, 10) != Color.RED)

        // The clear carries 1 and 0, matching the identifier, and it empties the view's shapes
        // map.
        cleared.tryEmit(ClearShapeResponse(1, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(board.shapes.isEmpty())
        board.destroy()
    }
}
