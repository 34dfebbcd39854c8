package com.alnora.v5live.baseui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alnora.v5live.baseui.databinding.BrushToolbarLayoutBinding
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow

/**
 * The teacher's drawing tools over the courseware: one tool (arrow, doodle, line, shapes, text, laser, select, eraser),
 * one mode of each pair (normal/ppt, solid/dotted, stroke/fill) is picked at a time; "clear" removes every shape
 * of the page shown through the room's shape VM.
 */
class BrushToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding = BrushToolbarLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var room: LiveRoom? = null
    private var docID = -1
    private var pageID = -1
    private val drawIDs = LinkedHashSet<String>()

    /** The tool picked (its button), and the button picked in each mode pair. */
    var tool: View = binding.doodle
        private set
    private val groups = binding.run {
        listOf(listOf(arrow, doodle, line, oval, rectangle, triangle, text, laserBtn, selectMode, eraseMode, shapeMode),
            listOf(normalMode, pptMode), listOf(solidMode, dottedMode), listOf(strokeMode, fillMode))
    }

    init {
        groups.forEach { group ->
            group.first().isSelected = group !== groups[0]
            group.forEach { v -> v.setOnClickListener { group.forEach { it.isSelected = it === v }; if (group === groups[0]) tool = v } }
        }
        tool.isSelected = true
        binding.clearShapes.setOnClickListener { clear() }
    }

    private fun clear() {
        val r = room ?: return
        if (docID < 0 || drawIDs.isEmpty()) return
        r.shapeVM.deleteShapes(docID, pageID, drawIDs.toTypedArray())
    }

    /** Follows the room's shown page and the shapes on it. */
    fun collectFlow(liveRoom: LiveRoom) {
        room = liveRoom
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        fun <T> Flow<T>.on(block: (T) -> Unit) = scope.launchWithGlobalHandler { collect { block(it) } }
        fun here(doc: Int, page: Int) = doc == docID && page == pageID
        liveRoom.docVM.currentDocFlow().on { if (!here(it.id, it.pageIndex)) { docID = it.id; pageID = it.pageIndex; drawIDs.clear() } }
        val vm = liveRoom.shapeVM
        vm.observeAddedShape().on { if (here(it.docID, it.pageID)) drawIDs += it.drawID }
        vm.observeRemovedShape().on { r -> if (here(r.docID, r.pageID)) r.drawIDs?.let { drawIDs -= it.toSet() } }
        vm.observeClearShape().on { if (here(it.docID, it.pageID)) drawIDs.clear() }
        vm.observeQueryShape().on { r -> if (here(r.docId, r.page)) { drawIDs.clear(); r.shapes.mapTo(drawIDs) { it.drawID } } }
    }
}
