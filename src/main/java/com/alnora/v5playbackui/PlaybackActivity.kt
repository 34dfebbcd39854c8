/*
 * Runs a recorded-class screen. onCreate reads the playback params from the intent, wires the
 * player, controls and dialogs to the injected playback room, starts collecting the room's flows
 * and then enters the room. The loading state drives the loading view, the title and the
 * definition label. Errors go to showError, and the chat flows fill ChatReplayAdapter. Switching
 * recording or restarting finishes this screen and opens a new one through PlaybackTemplateHelper,
 * and onDestroy quits the room.
 */
package com.alnora.v5playbackui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.databinding.ItemMsgTextBinding
import com.alnora.v5livecore.context.ChatType
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.chat.TextMessageContent
import com.alnora.v5livecore.playback.PlaybackRoom
import com.alnora.v5livecore.playback.player.model.PlaybackParams
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5playbackui.databinding.ActivityPlayBackBinding
import com.alnora.v5playbackui.dialog.PlayBackMediaPlayRateDialog
import com.alnora.v5playbackui.dialog.PlaybackDefinitionDialog
import com.alnora.v5playbackui.dialog.PlaybackDefinitionDialogKt
import com.alnora.v5playbackui.dialog.PlaybackMediaPlayRateDialogKt
import com.alnora.v5playbackui.dialog.PlaybackVideoListDialog
import com.alnora.v5playbackui.utils.getDefinitionLabel
import com.alnora.v5livecore.playback.VideoDefinition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A recorded class: the room's video with play controls, the chat replayed as the video plays,
 * rate and definition pickers and the course's other recordings. Started by PlaybackTemplateHelper
 * with the PlaybackParams.
 */
@AndroidEntryPoint
class PlaybackActivity : Hilt_PlaybackActivity<ActivityPlayBackBinding>(ActivityPlayBackBinding::inflate) {
    @Inject
    lateinit var playbackRoom: PlaybackRoom
    lateinit var params: PlaybackParams
    val chatAdapter = ChatReplayAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the intent lacks the params, so the screen must be started through
        // PlaybackTemplateHelper.enter or with the same extra.
        params = intent.getParcelableExtra(PlaybackTemplateHelper.PLAYBACK_PARAMS)!!
        val player = playbackRoom.player
        with(viewBinding) {
            backIv.setOnClickListener { finish() }
            // The controller view observes the activity's lifecycle and drives the room's player
            // inside the player view.
            lifecycle.addObserver(mediaCv)
            mediaCv.setPlayer(player)
            mediaCv.setVideoView(playerView)
            speedTv.setOnClickListener {
                // The dialog receives the current rate so it can mark that row. A pick sets the
                // player's rate and shows the picked row's label.
                PlayBackMediaPlayRateDialog {
                    player.setPlayRate(it.value)
                    speedTv.text = it.label
                }.apply { arguments = Bundle().apply { putFloat(PlaybackMediaPlayRateDialogKt.selectedPlayRate, player.getPlayRate()) } }
                    .show(supportFragmentManager, "media_speed_dialog")
            }
            definitionTv.setOnClickListener { showDefinitionDialog() }
            moreIv.setOnClickListener {
                // Picking another recording closes this screen and reopens it with the same params
                // except that recording's room ID.
                PlaybackVideoListDialog {
                    finish()
                    PlaybackTemplateHelper.enter(this@PlaybackActivity, params.copy(roomID = it.roomID))
                }.show(supportFragmentManager, "video_list_dialog")
            }
            chatContainer.addView(RecyclerView(this@PlaybackActivity).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = chatAdapter
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Collection is started before enterRoom, so the screen is already listening when the room
        // begins loading.
        collectRoom()
        playbackRoom.enterRoom(params)
    }

    private fun collectRoom() {
        lifecycleScope.launchWithGlobalHandler {
            playbackRoom.loadingState.collect {
                // State 1 shows the loading view and any other value hides it; state 0 also fills
                // in the title and the definition label.
                viewBinding.loadingContainer.isVisible = it == 1
                if (it == 0) showRoomInfo()
            }
        }
        lifecycleScope.launchWithGlobalHandler {
            playbackRoom.errors.collect { showError(it) }
        }
        // Replayed messages are added as their time comes (and go when the recording deletes them); after a seek
        // back the room sends the conversation's whole history up to the new time, which replaces the list.
        lifecycleScope.launchWithGlobalHandler {
            var conversation: String? = null
            playbackRoom.chatVM.observeMessages().collect { list ->
                chatAdapter.addItems(list)
                // The new rows are the last list.size items. For example, with 10 items after
                // adding 3, rows 7 to 9 are announced.
                chatAdapter.notifyItemRangeInserted(chatAdapter.itemCount - list.size, list.size)
                // The first message outside single chats gives the group conversation; an empty
                // list or one with only single chats gives none.
                val group = list.firstOrNull { it.chatType != ChatType.Single }?.conversationID
                // Runs once, because conversation stays set. After that, later lists only append,
                // and the two child collectors run until the lifecycle scope ends.
                if (conversation == null && group != null) {
                    conversation = group
                    launch { playbackRoom.chatVM.observeMessagesByRoom(group).collect(chatAdapter::replaceData) }
                    launch { playbackRoom.chatVM.observeRoomId(group).collect { id -> chatAdapter.removeFiltered { it.id == id } } }
                }
            }
        }
    }

    private fun showRoomInfo() {
        val info = playbackRoom.playbackInfo
        viewBinding.titleTv.text = info.name
        val current = info.playbackInfo.flv.firstOrNull { it.url == playbackRoom.player.currentUrl }
        // The picker is offered only when the recording has more than one source.
        viewBinding.definitionTv.isVisible = info.playbackInfo.flv.size > 1
        // When no source matches the playing URL, the label keeps its previous text.
        current?.let { viewBinding.definitionTv.text = getDefinitionLabel(VideoDefinition.fromValue(it.type)) }
    }

    /** Another definition opens its stream at the current position. */
    private fun showDefinitionDialog() {
        val info = playbackRoom.playbackInfo
        val player = playbackRoom.player
        PlaybackDefinitionDialog { model ->
            val source = info.playbackInfo.flv.first { it.type == model.value.value }
            // The picked type was taken from this same source list when the dialog was built, so
            // first finds a source.
            player.setDataSource(source.url, info.encrypt, player.currentPosition)
            viewBinding.definitionTv.text = model.label
        }.apply {
            arguments = Bundle().apply {
                putIntArray("definitions", info.playbackInfo.flv.map { it.type }.toIntArray())
                // Type 0 is sent when the playing URL matches no source, so a row is then marked
                // only if some source has type 0.
                putInt(PlaybackDefinitionDialogKt.selectedVideoDefinition,
                    info.playbackInfo.flv.firstOrNull { it.url == player.currentUrl }?.type ?: 0)
            }
        }.show(supportFragmentManager, "definition_dialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the playback room whenever the screen is destroyed, including when it finishes to
        // open another recording.
        playbackRoom.quitRoom()
    }

    override fun restartActivity() {
        // The old screen quits the room in its onDestroy, and the new screen enters it again with
        // the same params.
        finish()
        PlaybackTemplateHelper.enter(this, params)
    }

    /** Replayed chat rows: "sender: text". */
    class ChatReplayAdapter : CommonAdapter<LiveMessage<MessageContent>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<LiveMessage<MessageContent>> {
            val binding = ItemMsgTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : BaseRecyclerViewHolder<LiveMessage<MessageContent>>(binding.root) {
                override fun onBindViewHolder(itemData: LiveMessage<MessageContent>, position: Int) {
                    // A non-text message shows its content type in brackets, and a missing sender
                    // leaves an empty name before the colon.
                    val text = (itemData.content as? TextMessageContent)?.text ?: "[${itemData.contentType}]"
                    binding.root.text = "${itemData.from?.name.orEmpty()}: $text"
                }
            }
        }
    }
}
