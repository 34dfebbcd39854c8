/*
 * Shows four lines of class diagnostics read from the injected LiveRoom. The text changes only
 * when refresh is called, and each call reads every value fresh. refresh needs liveRoom injected
 * first. A call before injection throws UninitializedPropertyAccessException.
 */
package com.alnora.v5liveui.triple.debug

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5liveui.triple.databinding.ViewDebugBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The debug panel over the class: room, user, RTC engine, current document and class state, refreshed by [refresh]. */
@AndroidEntryPoint
class DebugFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_DebugFloatView(context, attrs, defStyleAttr) {
    @Inject
    lateinit var liveRoom: LiveRoom
    /**
     * Inflating with attachToRoot true makes the debug layout a child of this view at
     * construction.
     */
    private val binding = ViewDebugBinding.inflate(LayoutInflater.from(context), this, true)

    fun refresh() {
        val info = liveRoom.roomInfo
        binding.baseInfoTv.text = "room ${info.currentRoomID} (${info.roomType}, ${info.classType}) user ${liveRoom.currentUser.id} ${liveRoom.currentUser.role}"
        binding.rtcInfoTv.text = "rtc ${liveRoom.rtcEngine.getRTCType()}"
        // With no current document the line reads "doc -". With a document of id 7 on page 2 of 10
        // at step 0, it reads "doc 7 page 2/10 step 0".
        binding.docInfoTv.text = liveRoom.docVM.currentDoc()?.let { "doc ${it.id} page ${it.pageIndex}/${it.pageSize} step ${it.stepIndex}" } ?: "doc -"
        binding.stateInfoTv.text = "started ${liveRoom.roomVM.isClassStarted()} end ${info.isClassEnd}"
    }
}
