package com.alnora.v5liveui

import android.app.Application
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.LiveRoomImpl
import com.alnora.v5livecore.LiveRoomImpl_Factory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.lang.reflect.Proxy
import javax.inject.Inject

/**
 * The app's Hilt graph (HiltComponents2) is not in the build yet: this application plays its part for the live
 * screens. Each activity component makes one LiveRoomImpl (RoomModule binds LiveRoom to it per activity), and every
 * generated injector of the build, at the level it is installed in, fills the @Inject LiveRoom fields with it.
 */
class LiveTestApp : Application(), GeneratedComponentManager<Any> {
    val rooms = mutableListOf<LiveRoomImpl>()
    private val I = "dagger.hilt.android.internal"
    private val lifecycle = RetainedLifecycleImpl()

    /** The *_GeneratedInjector interfaces compiled from src/main/java, by the Hilt component named in their @InstallIn. */
    private val injectors: Map<String, List<Class<*>>> by lazy {
        val self = "com/alnora/v5livecore/LiveRoomImpl.class"
        val root = File(File(javaClass.classLoader!!.getResource(self)!!.toURI()).path.removeSuffix(self))
        root.walk().filter { it.name.endsWith("_GeneratedInjector.class") && it.path.contains("/com/alnora/") }.mapNotNull { f ->
            val level = Regex("dagger/hilt/android/components/(\\w+Component);").find(f.readBytes().toString(Charsets.ISO_8859_1))
            level?.let { it.groupValues[1] to Class.forName(f.relativeTo(root).path.removeSuffix(".class").replace('/', '.')) }
        }.groupBy({ it.first }, { it.second })
    }

    private fun inject(target: Any, room: LiveRoom) {
        generateSequence<Class<*>>(target.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .filter { it.isAnnotationPresent(Inject::class.java) && it.type.isAssignableFrom(LiveRoomImpl::class.java) }
            .forEach { it.isAccessible = true; it.set(target, room) }
    }

    private fun px(names: List<String>, injectorLevel: String? = null, room: LiveRoom? = null, next: (String) -> Any? = { null }): Any {
        val types = names.map { Class.forName(it) } + (injectors[injectorLevel] ?: emptyList()) + dagger.hilt.internal.GeneratedComponent::class.java
        return Proxy.newProxyInstance(javaClass.classLoader, types.toTypedArray()) { p, method, args ->
            when {
                method.name.startsWith("inject") && room != null -> inject(args[0], room)
                method.name == "getActivityRetainedLifecycle" -> lifecycle
                method.name == "getDisableFragmentGetContextFix" -> emptySet<Boolean>()
                method.name == "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptyMap(), null)
                method.name == "toString" -> "graph"
                method.name == "hashCode" -> 0
                method.name == "equals" -> p === args[0]
                method.name == "build" || method.name.endsWith("ComponentBuilder") -> next(method.name)
                else -> p // builder setters
            }
        }
    }

    private fun views(room: LiveRoom) = px(listOf("$I.builders.ViewComponentBuilder"), next = {
        px(listOf("dagger.hilt.android.components.ViewComponent"), "ViewComponent", room)
    })

    private fun fragment(room: LiveRoom): Any = px(listOf("dagger.hilt.android.components.FragmentComponent",
        "$I.managers.ViewComponentManager\$ViewWithFragmentComponentBuilderEntryPoint",
        "$I.lifecycle.DefaultViewModelFactories\$FragmentEntryPoint"), "FragmentComponent", room, next = {
        px(listOf("$I.builders.ViewWithFragmentComponentBuilder"), next = {
            px(listOf("dagger.hilt.android.components.ViewWithFragmentComponent"), "ViewWithFragmentComponent", room)
        })
    })

    /** A new activity component: its room, and builders of the fragment and view components under it. */
    private fun activity(): Any {
        val room = LiveRoomImpl_Factory.newInstance().also { rooms += it }
        return px(listOf("dagger.hilt.android.components.ActivityComponent",
            "$I.managers.FragmentComponentManager\$FragmentComponentBuilderEntryPoint",
            "$I.managers.ViewComponentManager\$ViewComponentBuilderEntryPoint",
            "$I.lifecycle.DefaultViewModelFactories\$ActivityEntryPoint"), "ActivityComponent", room, next = {
            if (it == "viewComponentBuilder") views(room) else px(listOf("$I.builders.FragmentComponentBuilder"), next = { fragment(room) })
        })
    }

    private val component: Any by lazy {
        val retained = px(listOf("dagger.hilt.android.components.ActivityRetainedComponent",
            "$I.managers.ActivityRetainedComponentManager\$ActivityRetainedLifecycleEntryPoint",
            "$I.managers.ActivityComponentManager\$ActivityComponentBuilderEntryPoint"), next = {
            px(listOf("$I.builders.ActivityComponentBuilder"), next = { activity() })
        })
        px(listOf("$I.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint",
            "dagger.hilt.android.flags.FragmentGetContextFix\$FragmentGetContextFixEntryPoint"), next = {
            px(listOf("$I.builders.ActivityRetainedComponentBuilder"), next = { retained })
        })
    }

    override fun generatedComponent(): Any = component
}
