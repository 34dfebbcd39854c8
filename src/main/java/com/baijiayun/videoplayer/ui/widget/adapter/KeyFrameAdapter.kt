/*
 * Shows a list of key frames, each with its time, description and a rounded thumbnail, and
 * highlights the one that playback has most recently passed. setData casts each entry to
 * KeyFrameModel.KeyFrameInfo, indexes the entries by their time in seconds and picks the first
 * highlight. update then moves the highlight as the offset changes, redraws the two affected rows
 * and scrolls to the new one if bindRecycler supplied a RecyclerView. Descriptions longer than two
 * lines collapse behind a toggle.
 */
package com.baijiayun.videoplayer.ui.widget.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.glide.Glide
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbPlayerItemKeyFrameBinding

/**
 * currentOffset is compared against whole seconds from timeToSecond, so it must also be in
 * seconds; action receives the item whose row was tapped.
 */
class KeyFrameAdapter(private val context: Context, private var currentOffset: Int, private val action: ((KeyFrameModel.KeyFrameInfo) -> Unit)? = null) :
    BaseAdapter<KeyFrameAdapter.KeyFrameViewHolder>() {
    //首行字符数
    private var firstLineCount: Int = 6
    /**
     * Maps a key frame's time in seconds to its list index; a later entry with the same second
     * overwrites the earlier one, and insertion order is kept for findRangePosition.
     */
    private val map = mutableMapOf<Int, Int>()
    /**
     * Index of the highlighted row, or -1 when no key frame is at or before the current offset.
     */
    private var lastPosition = -1
    private var recycler: RecyclerView? = null

    /**
     * Rebuilds the index from scratch for new data; the first highlight is the last entry in list
     * order whose time is at or before currentOffset.
     */
    private fun convertOffset2PositionMap() {
        map.clear()
        lastPosition = -1
        list.forEachIndexed { index, keyFrameBean ->
            val second = timeToSecond((keyFrameBean as KeyFrameModel.KeyFrameInfo).timeOffset)
            map[second] = index
            if (second <= currentOffset) {
                lastPosition = index
            }
        }
    }

    /**
     * Walks the keys in insertion order and stops at the first one past currentOffset, so it
     * assumes ascending times. With keys 10, 60 and 120 and an offset of 75 it returns the index
     * for 60; with an offset of 5 it returns -1.
     */
    private fun findRangePosition(): Int {
        var rangePosition = -1
        for (key in map.keys) {
            if (key > currentOffset) {
                break
            }
            rangePosition = map[key]!!
        }
        return rangePosition
    }

    // "HH:mm:ss" -> seconds
    private fun timeToSecond(time: String): Int = time.split(":").let {
        // "01:02:03" gives 3600 + 120 + 3 = 3723; fewer than three parts or a non-numeric part
        // throws.
        Integer.parseInt(it[0]) * 3600 + Integer.parseInt(it[1]) * 60 + Integer.parseInt(it[2])
    }

    fun bindRecycler(recyclerView: RecyclerView) {
        recycler = recyclerView
    }

    override fun getItemCount(): Int = list.size
    override fun setData(data: List<KeyFrameBean>?) {
        this.list = data
        convertOffset2PositionMap()
        notifyDataSetChanged()
    }

    /**
     * Acts only when the highlight moves, so offsets within the same key frame cause no redraw or
     * scroll; the old row is refreshed before lastPosition changes so it loses its highlight.
     */
    override fun update(offset: Int) {
        currentOffset = offset
        val localPostion = findRangePosition()
        if (localPostion != lastPosition) {
            notifyItemChanged(lastPosition)
            lastPosition = localPostion
            notifyItemChanged(lastPosition)
            recycler?.layoutManager?.scrollToPosition(lastPosition)
        }
    }

    override fun onBindViewHolder(holder: KeyFrameViewHolder, position: Int) {
        val item = list[position] as KeyFrameModel.KeyFrameInfo
        with(holder.binding) {
            root.isSelected = lastPosition == position
            keyframeTimeTv.text = item.timeOffset
            keyFrameNameTv.text = item.description
            // Posting defers the check until the TextView has been laid out, since only then is
            // its line count known.
            keyFrameNameTv.post {
                if (keyFrameNameTv.layout != null) {
                    if (keyFrameNameTv.layout?.lineCount!! > 2) {
                        val lineStart = keyFrameNameTv.layout?.getLineStart(0)
                        val lineEnd = keyFrameNameTv.layout?.getLineEnd(0)
                        // Number of characters in the first rendered line; this is a shared field,
                        // so every bind overwrites it for the whole adapter.
                        firstLineCount = lineEnd!! - lineStart!!
                        if (firstLineCount > item.description.length) {
                            firstLineCount = item.description.length
                        }
                        // Kept local so the click handler keeps this row's cut point after other
                        // binds change firstLineCount; a first line of 6 characters shows 11.
                        val collapsedEnd = firstLineCount * 2 - 1
                        keyFrameNameTv.text = item.description.substring(
                            0,
                            firstLineCount * 2 - 1
                        )
                        openName.visibility = View.VISIBLE
                        openName.rotation = -90f
                        // The arrow's selected state records whether the text is expanded: -90
                        // degrees when collapsed, 90 when expanded.
                        openName.isSelected = false
                        keyFrameNameTv.setOnClickListener {
                            if (openName.isSelected) {
                                keyFrameNameTv.text = item.description.substring(
                                    0,
                                    collapsedEnd
                                )
                                openName.rotation = -90f
                                openName.isSelected = false
                            } else {
                                keyFrameNameTv.text = item.description.substring(
                                    0,
                                    item.description.length
                                )
                                openName.rotation = 90f
                                openName.isSelected = true
                            }
                        }
                    } else {
                        // Rows are reused, so a short description must drop any arrow and click
                        // handler left over from a longer item.
                        openName.visibility = View.GONE
                        keyFrameNameTv.setOnClickListener(null)
                    }
                }
            }

            Glide.with(context).load(item.imageUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(4.dp)))
                .into(keyFrameImageIv)
            // Tapping the row passes the item to the optional callback, if one was given.
            root.setOnClickListener { action?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyFrameViewHolder = KeyFrameViewHolder(
        BjyPbPlayerItemKeyFrameBinding.bind(
            LayoutInflater.from(
                context
            ).inflate(R.layout.bjy_pb_player_item_key_frame, parent, false)
        )
    )

    class KeyFrameViewHolder(val binding: BjyPbPlayerItemKeyFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The background switches between two 4dp rounded fills based on the root's selected
            // state, which onBindViewHolder sets from lastPosition.
            binding.root.background = StateListDrawableBuilder()
                .normal(
                    DrawableBuilder()
                        .solidColor(Color.parseColor("#1AC7D0E6"))
                        .cornerRadius(4.dp)
                        .build()
                )
                .selected(
                    DrawableBuilder()
                        .solidColor(Color.parseColor("#FF1E5EFF"))
                        .cornerRadius(4.dp)
                        .build()
                )
                .build()
        }
    }

}
