/*
 * A menu view with courseware, whiteboard and layout buttons. init wires each click to the
 * caller's lambda and does nothing else. The live room is injected through the generated Hilt
 * base.
 */
package com.alnora.v5liveui.triple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5liveui.triple.databinding.ViewDocMenuBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The teacher's document menu: courseware list, whiteboards, layout; the host says what each opens. */
@AndroidEntryPoint
class LiveDocMenuFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_LiveDocMenuFloatView(context, attrs, defStyleAttr) {
    /**
     * The injector sets this field. Reading it before injection throws an uninitialized-property
     * error.
     */
    @Inject
    lateinit var liveRoom: LiveRoom
    /**
     * Inflating with attachToParent true makes the menu's views children of this view as soon as
     * it is constructed.
     */
    private val binding = ViewDocMenuBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Until init is called the buttons do nothing. Calling it again replaces the earlier
     * listeners.
     */
    fun init(onCourseware: () -> Unit, onWhiteboard: () -> Unit, onLayout: () -> Unit) {
        binding.coursewareBtn.setOnClickListener { onCourseware() }
        binding.whiteboardBtn.setOnClickListener { onWhiteboard() }
        binding.layoutBtn.setOnClickListener { onLayout() }
    }
}
