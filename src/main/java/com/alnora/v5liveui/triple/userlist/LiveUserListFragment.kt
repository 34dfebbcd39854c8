/*
 * Shows the live room's users in a scrolling list, asks for more users near the end, and keeps
 * rows in step with two flows from liveRoom.userVM. initView sets up the adapter and scroll
 * listener, then starts collecting. The full-list flow replaces the adapter's data, while the
 * permission flow edits one matching item in place and refreshes only that row. Tapping a row
 * opens a user menu for teachers or assistants only.
 */
package com.alnora.v5liveui.triple.userlist

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentUserListBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveUserListFragment :
    Hilt_LiveUserListFragment<FragmentUserListBinding>(
        FragmentUserListBinding::inflate
    ) {

    /**
     * Created in initView before collecting starts; the collectors reach it through safe calls.
     */
    private var adapter: UserListAdapter? = null

    override fun initView() {
        viewBinding.userList.layoutManager = LinearLayoutManager(context)
        adapter = UserListAdapter(object : UserListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, data: UserModel, position: Int) {
                showUserMenu(view, data)
            }
        })
        viewBinding.userList.adapter = adapter
        viewBinding.userList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemId = manager.findLastVisibleItemPosition()
                // Request the next page once the last item is visible
                if (lastVisibleItemId >= manager.itemCount - 1) {
                    liveRoom.userVM.loadMoreUsers()
                }
            }
        })
        collectFlow()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun collectFlow() {
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.userVM.observeUserList().collect {
                V5Logger.instance.debug("user_list", it.toString())
                // Empty emissions are skipped, so the rows already shown stay rather than being
                // cleared.
                if (it.isNotEmpty()) {
                    adapter?.setData(it)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.userVM.observePermissionUpdates().collect { broadcast ->
                val list = adapter?.items ?: return@collect
                // A user not in the loaded list gives -1, and the update is not applied.
                val position = list.indexOfFirst { broadcast.userID == it.id }
                if (position >= 0) {
                    val userModel = list[position]
                    // The item is changed in place, so notifyItemChanged redraws it from the same
                    // object.
                    userModel.hasVideoPermission = broadcast.video
                    userModel.hasAudioPermission = broadcast.audio
                    adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    private fun showUserMenu(view: View, model: UserModel) {
        val currentUser = liveRoom.currentUser
        // Tapping one's own row does nothing.
        if (model.id == currentUser.id) return
        if (currentUser.isTeacherOrAssistant) {
            val userMenuPopupWindow = UserMenuPopupWindow()
            val popup = userMenuPopupWindow.createPopup(layoutInflater, model, liveRoom)
            popup.show(view)
        }
    }
}
