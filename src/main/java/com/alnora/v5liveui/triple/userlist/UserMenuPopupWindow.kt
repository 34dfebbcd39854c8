/*
 * Builds a popup of actions for one user row, chosen by whether the user is active. An active user
 * gets a single remove action. Any other user gets two actions: invite and move. Each action calls
 * LiveRoom with the user's id and room id, then dismisses the popup. createPopup returns a
 * wrapper, and the caller shows it with show.
 */
package com.alnora.v5liveui.triple.userlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.triple.R
import com.alnora.v5liveui.triple.databinding.ItemUserMenuBinding
import com.alnora.v5liveui.triple.databinding.PopupUserItemMenuBinding

/**
 * The teacher's menu on a user row: invite to speak or put on stage a user who is not there,
 * take off stage one who is.
 */
class UserMenuPopupWindow {
    class Popup(val window: PopupWindow) {
        /**
         * Opens the window directly below the anchor view.
         */
        fun show(anchor: View) = window.showAsDropDown(anchor)
    }

    fun createPopup(inflater: LayoutInflater, model: UserModel, liveRoom: LiveRoom): Popup {
        // The action list is fixed when the popup is built. A change to model.active afterwards
        // does not change the menu.
        val actions: List<Pair<Int, () -> Unit>> = if (model.active) {
            listOf(R.string.move_down to { liveRoom.userVM.removeUserFromRoom(model.id, model.roomID) })
        } else listOf(
            R.string.invite_active to { liveRoom.speakVM.sendInvite(model.id, model.roomID) },
            R.string.active_list to { liveRoom.userVM.moveUser(model.id, model.roomID) },
        )
        val binding = PopupUserItemMenuBinding.inflate(inflater)
        // Passing true makes the window focusable. It takes focus, and a touch outside or the back
        // key closes it.
        val window = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = actions.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ItemUserMenuBinding.inflate(inflater, parent, false).root) {}

            // Rebinds the row views from the holder's item view. The position captured for the
            // click stays correct because the action list never changes.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                ItemUserMenuBinding.bind(holder.itemView).menuNameBtn.apply {
                    setText(actions[position].first)
                    setOnClickListener {
                        // The action runs before the window closes, so a failing action leaves the
                        // menu open.
                        actions[position].second()
                        window.dismiss()
                    }
                }
            }
        }
        return Popup(window)
    }
}
