/*
 * Shows the playback room's video list in a dialog and passes the tapped entry back to the caller.
 * Hilt injects PlaybackRoom, and createContentView inflates the binding. onViewCreated then builds
 * an adapter around the room ID that is playing at that moment and starts collecting
 * videoListFlow. Each emitted list replaces the adapter's data and scrolls to the playing entry,
 * while taps on any other entry go to selectListener.
 */
package com.alnora.v5playbackui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5livecore.model.playback.PlaybackVideoInfo
import com.alnora.v5livecore.playback.PlaybackRoom
import com.alnora.v5livecore.utils.launchWithHandler
import com.alnora.v5playbackui.R
import com.alnora.v5playbackui.databinding.DialogPlaybackVideoListBinding
import com.alnora.v5playbackui.databinding.ItemVideoBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 回看视频列表
 */
@AndroidEntryPoint
class PlaybackVideoListDialog(private val selectListener: (PlaybackVideoInfo) -> Unit) :
    Hilt_PlaybackVideoListDialog() {

    /**
     * Assigned in createContentView, so onViewCreated and the flow collector must run after that
     * call.
     */
    private lateinit var viewBinding: DialogPlaybackVideoListBinding
    /**
     * Created in onViewCreated before collection starts, because every emission writes into it.
     */
    private lateinit var adapter: VideoListAdapter

    @Inject
    lateinit var playbackRoom: PlaybackRoom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the no-title, right-side theme is set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ThemeRightDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.root.roundCorners(16)
        // A tap that no row consumes reaches the root and closes the dialog, and allowing state
        // loss keeps this from throwing after state is saved.
        viewBinding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewBinding.videoListRv.layoutManager = LinearLayoutManager(requireContext())
        // The playing room ID is read once here, so the highlight keeps this value, while the
        // collector's scroll reads playbackInfo again on each emission.
        adapter = VideoListAdapter(playingRoomID = playbackRoom.playbackInfo.roomID) {
            selectListener(it)
        }
        viewBinding.videoListRv.adapter = adapter
        collectVideoListFlow()
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogPlaybackVideoListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * 监听视频列表数据
     */
    private fun collectVideoListFlow() {
        lifecycleScope.launchWithHandler {
            playbackRoom.videoListFlow.collect { videoList ->
                adapter.setData(videoList ?: emptyList())
                adapter.notifyDataSetChanged()
                if (!videoList.isNullOrEmpty()) {
                    val selectIndex =
                        videoList.indexOfFirst { it.roomID == playbackRoom.playbackInfo.roomID }
                    // If the playing room is third, selectIndex is 2, and if it is absent,
                    // indexOfFirst gives -1 and the list scrolls to the top.
                    viewBinding.videoListRv.smoothScrollToPosition(if (selectIndex < 0) 0 else selectIndex)
                }
            }
        }
    }

    inner class VideoListAdapter(
        val playingRoomID: String,
        val selectListener: ((PlaybackVideoInfo) -> Unit)? = null
    ) :
        CommonAdapter<PlaybackVideoInfo>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder<PlaybackVideoInfo> {
            return VideoItemViewHolder(
                ItemVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        inner class VideoItemViewHolder(private val binding: ItemVideoBinding) :
            BaseRecyclerViewHolder<PlaybackVideoInfo>(binding.root) {
            @SuppressLint("NotifyDataSetChanged")
            override fun onBindViewHolder(itemData: PlaybackVideoInfo, position: Int) {
                // The entry whose roomID matches gets the playing icon and the selected text
                // state.
                val selected = itemData.roomID == playingRoomID
                binding.videoNameTv.setText(itemData.name)
                binding.playingIv.isVisible = selected
                binding.videoNameTv.isSelected = selected
                binding.root.setOnClickListener {
                    // A tap on the entry already playing does nothing, and this code never
                    // dismisses the dialog after a selection.
                    if (itemData.roomID != playingRoomID) {
                        selectListener?.invoke(itemData)
                    }
                }

            }
        }
    }
}
