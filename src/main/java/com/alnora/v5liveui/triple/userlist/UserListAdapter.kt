/*
 * Lists room users, each bound from a UserModel into a user row, and passes row taps to the
 * listener. setData replaces the contents of the same list object in place, so a reference to
 * items stays valid. Rows redraw only when the caller notifies the adapter.
 */
package com.alnora.v5liveui.triple.userlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.triple.R
import com.alnora.v5liveui.triple.databinding.UserItemBinding

/** The room's users: avatar, name, role, end type and whether on stage; a tap reports the row. */
class UserListAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<UserListAdapter.Holder>() {
    /**
     * Public and mutable. Outside edits change the rows on the next bind.
     */
    val items = mutableListOf<UserModel>()

    interface OnItemClickListener {
        fun onItemClick(view: View, data: UserModel, position: Int)
    }

    class Holder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(list: List<UserModel>) {
        items.clear()
        items += list
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(UserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = items[position]
        holder.binding.apply {
            userName.text = user.name
            // Any role other than teacher or assistant, including unknown ones, shows the student
            // label.
            userRole.setText(when (user.role) {
                UserRole.TEACHER -> R.string.teacher
                UserRole.ASSISTANT -> R.string.assistant
                else -> R.string.student
            })
            // The enum constant's name is shown as is.
            userEndType.text = user.endType.name
            // GONE rather than INVISIBLE, so the on-stage marker takes no space when the user is
            // off stage.
            userActive.visibility = if (user.active) View.VISIBLE else View.GONE
            // An empty avatar string is passed as null, so no request is made for an empty URL.
            userAvatar.load(user.avatar.ifEmpty { null })
            // The position is read at tap time, so it reflects any moves since binding.
            root.setOnClickListener { listener.onItemClick(it, user, holder.bindingAdapterPosition) }
        }
    }
}
