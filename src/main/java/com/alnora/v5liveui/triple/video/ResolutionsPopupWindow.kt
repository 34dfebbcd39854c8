/*
 * Offers a fixed list of camera resolutions in a popup, with each row showing a resolution's
 * height followed by "p". Tapping a row passes that resolution to the room's RTC engine as its
 * encoder setting and dismisses the popup. The room can be given through the second constructor or
 * assigned afterwards.
 */
package com.alnora.v5liveui.triple.video

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5liveui.triple.databinding.ItemVideoResolutionBinding
import com.alnora.v5liveui.triple.databinding.PopupResolutionListBinding
import com.daldenix.v5live.enums.V5RTCVideoResolution

/** The teacher's camera resolutions; a pick sets the room engine's encoder and closes the list. */
class ResolutionsPopupWindow(context: Context) : PopupWindow(context) {
    /**
     * Must be set before a row is tapped, because select reads it. With the two-argument
     * constructor, it is assigned only after the init block has already built the list.
     */
    lateinit var liveRoom: LiveRoom

    constructor(context: Context, liveRoom: LiveRoom) : this(context) {
        this.liveRoom = liveRoom
    }

    /**
     * The list shows one row for each entry, in this order.
     */
    private val resolutions = listOf(
        V5RTCVideoResolution.Resolution180p(), V5RTCVideoResolution.Resolution360p(), V5RTCVideoResolution.Resolution540p(),
        V5RTCVideoResolution.Resolution720p(), V5RTCVideoResolution.Resolution1080p(),
    )

    init {
        val binding = PopupResolutionListBinding.inflate(LayoutInflater.from(context))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = resolutions.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ItemVideoResolutionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val r = resolutions[position]
                ItemVideoResolutionBinding.bind(holder.itemView).resolutionTv.text = "${r.height}p"
                // The listener is set on every bind, so a recycled row picks the resolution at its
                // current position.
                holder.itemView.setOnClickListener { select(r) }
            }
        }
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A focusable popup receives key events, so the back key can close it.
        isFocusable = true
    }

    fun select(resolution: V5RTCVideoResolution) {
        liveRoom.rtcEngine.setVideoEncoderConfig(resolution)
        dismiss()
    }
}
