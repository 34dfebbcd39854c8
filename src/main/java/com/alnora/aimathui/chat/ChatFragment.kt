/*
 * Shows the class's comments as a plain text list. Each batch from the view model's play-comments
 * flow is appended to an in-memory list and inserted at its end, then the list scrolls to the last
 * item. A placeholder image and text show only while the list is empty. The list belongs to the
 * fragment, so it outlives a rebuild of the view.
 */
package com.alnora.aimathui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.aimathui.databinding.AiMathFragmentChatBinding
import com.alnora.aimathui.databinding.ItemChatMessageBinding
import com.alnora.aimathui.viewmodel.AIMathViewModel
import com.alnora.aimathui.viewmodel.AIMathViewModelFactory
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.utils.launchWithHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The comment float of the AI class: the comments the room plays (COMMENT.playComments), newest last. */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment<AiMathFragmentChatBinding>(AiMathFragmentChatBinding::inflate) {
    @Inject
    lateinit var liveRoom: LiveRoom

    /**
     * activityViewModels returns the activity's AIMathViewModel instance, so both see the same
     * flows; this factory is used only if no instance exists yet.
     */
    private val viewModel: AIMathViewModel by activityViewModels { AIMathViewModelFactory(liveRoom) }
    private val comments = mutableListOf<String>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = comments.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ItemChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as android.widget.TextView).text = comments[position]
        }
    }

    override fun initView() {
        viewBinding.chatList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.chatList.adapter = adapter
        showPlaceholder()
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWithHandler {
            viewModel.getPlayCommentsSharedFlow().collect {
                // The old size is the insert position. For example, 3 comments plus a batch of 2
                // inserts 2 items at 3 and scrolls to position 4.
                val from = comments.size
                comments += it.comments
                adapter.notifyItemRangeInserted(from, it.comments.size)
                viewBinding.chatList.scrollToPosition(comments.size - 1)
                showPlaceholder()
            }
        }
    }

    private fun showPlaceholder() {
        viewBinding.placeholderIv.isVisible = comments.isEmpty()
        viewBinding.placeholderTv.isVisible = comments.isEmpty()
    }
}
