package com.alnora.v5livecore.ppt

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.LiveRoomImpl
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.server.LiveRoomServer
import coil3.ImageLoader
import coil3.SingletonImageLoader
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** A courseware page the teacher turns to, through the stand-in room server, shows in the student's PPTLayout. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PPTLayoutTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LiveRoomServer().startAll()
    private val rooms = mutableListOf<LiveRoomImpl>()
    private val scope = MainScope()

    init {
        // Images decode on the test's main thread: Robolectric's native graphics are not for many threads.
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(app).coroutineContext(Dispatchers.Main.immediate).build())
    }

    @After
    fun tearDown() {
        rooms.forEach { it.quitRoom() }
        scope.cancel()
        SingletonImageLoader.reset()
        server.stopAll()
    }

    private fun join(userID: String, role: UserRole): LiveRoomImpl {
        LiveSDK.init(app)
        LiveSDK.setHost(server.host)
        val room = LiveRoomImpl().also { rooms += it }
        val joined = mutableListOf<Any>()
        scope.launch { room.joinRoomResults.collect { joined += it } }
        room.joinRoom(app, JoinRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN, UserModel(userID, userID, "", role), "t"))
        await { joined.firstOrNull() }
        return room
    }

    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            get()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    /** The activity's Hilt component, as the graph gives it: it injects the room into the Hilt views. */
    private fun hiltContext(room: LiveRoom) = object : ContextWrapper(app), GeneratedComponentManager<Any> {
        val component = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(
            Class.forName("dagger.hilt.android.internal.managers.ViewComponentManager\$ViewComponentBuilderEntryPoint"),
            dagger.hilt.android.internal.builders.ViewComponentBuilder::class.java, dagger.hilt.internal.GeneratedComponent::class.java,
            dagger.hilt.android.components.ViewComponent::class.java, PPTLayout_GeneratedInjector::class.java,
            WhiteboardView_GeneratedInjector::class.java, WebViewPPT_GeneratedInjector::class.java,
        )) { p, m, a ->
            when (val v = a?.firstOrNull()) {
                is PPTLayout -> v.liveRoom = room
                is WhiteboardView -> v.liveRoom = room
                is WebViewPPT -> v.liveRoom = room
            }
            if (m.name == "toString") "component" else p
        }

        override fun generatedComponent(): Any = component

        // An activity's inflater: views it inflates get this context.
        override fun getSystemService(name: String): Any? =
            if (name == LAYOUT_INFLATER_SERVICE) LayoutInflater.from(app).cloneInContext(this) else super.getSystemService(name)
    }

    @Test
    fun teachersPageShows() {
        val dir = File(app.cacheDir, "ppt").apply { mkdirs() }
        listOf(Color.BLUE, Color.RED).forEachIndexed { i, color ->
            File(dir, "p${i + 1}.png").outputStream().use {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        val teacher = join("t1", UserRole.TEACHER)
        val student = join("s1", UserRole.STUDENT)

        // As PPTFragment shows it: init(draw, corner), then the fragment's lifecycle drives it.
        val layout = PPTLayout(hiltContext(student))
        layout.init(true, 8)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(layout)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.addObserver(layout)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED

        teacher.docVM.addDoc(DocModel(7, "file://${dir.path}/p{page}.png", 400, 200, pageSize = 2, title = "Lesson"))
        await { runBlocking { student.docVM.docListFlow().first() }.firstOrNull() }
        teacher.docVM.updateDocPage(7, 1, 0)

        val view = await { (layout.getPPTView() as? StaticPPTView)?.takeIf { it.getCurrPage() == 1 } }
        val pages = view.viewPager.getChildAt(0) as RecyclerView
        val image = await {
            val holder = pages.findViewHolderForAdapterPosition(1) as? StaticPPTView.ViewPagerViewHolder
            holder?.imageView?.takeIf { it.isShown }?.drawable as? BitmapDrawable
        }.bitmap
        assertEquals(Color.RED, image.getPixel(10, 10))
        assertEquals("room1_7", view.getID())
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
    }
}
