/*
 * Shows users in a RecyclerView in one of two modes, chosen by isSelectPage. In picking mode each
 * row has a toggle whose state is kept in selectMap. In select-page mode each row has a close
 * icon, and tapping it removes that user from studentList. A tap in either mode reports the user
 * and their new state through onSelectListener. A loading row is added at the end while isLoading
 * is true, but changing isLoading triggers no notify call.
 */
package com.baijiayun.groupclassui.window.toolbox.smallblackboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.groupclassui.R
import com.baijiayun.livebase.models.imodels.IUserModel

class SbbStudentAdapter(val studentList: MutableList<IUserModel>,
                        val isSelectPage: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_USER = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    var onSelectListener: OnSelectListener? = null
    var isLoading = false
    /**
     * Keyed by IUserModel equality; a missing key and false both mean unselected, and setData
     * marks dropped users false instead of removing them.
     */
    private var selectMap = HashMap<IUserModel, Boolean>()

    override fun getItemCount(): Int {
        return studentList.size + if (isLoading) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // When isLoading is set, the last list position renders the loading row instead of a
        // student; itemCount adds an extra slot for it.
        return if (isLoading && position == itemCount - 1) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_USER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_USER) {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.bjy_group_item_sbb_student, parent, false)
            SbbStudentViewHolder(root)
        } else {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.bjy_group_item_online_user_loadmore, parent, false)
            SbbLoadingViewHolder(root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SbbStudentViewHolder) {
            // Position indexes studentList directly; the loading slot never reaches here because
            // it gets an SbbLoadingViewHolder.
            val userModel = studentList[position]
            holder.nameTv.text = userModel.name
            holder.selectIv.setImageResource(if (isSelectPage) R.drawable.bjy_group_ic_sbb_close else R.drawable.bjy_group_sel_sbb_student_select)
            // 分别绘制已选和未选
            holder.selectIv.isSelected = selectMap[userModel] ?: false
            holder.selectIv.setOnClickListener {
                // the bound position may be stale after earlier removals
                val currentPosition = holder.adapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION } ?: position
                // On the select page a tap always stores false because the row is being removed;
                // otherwise the stored state is flipped, with a missing entry counted as false.
                selectMap[userModel] = if (isSelectPage) false else (selectMap[userModel] ?: false).not()
                if (isSelectPage) {
                    // Removes the first entry equal to the user captured when this row was bound.
                    studentList.remove(userModel)
                    notifyItemRemoved(currentPosition)
                } else {
                    notifyItemChanged(currentPosition)
                }
                // The listener gets the state after the update, so the select page always reports
                // false.
                onSelectListener?.select(userModel, selectMap[userModel] ?: false)
            }
        }else {
            (holder as SbbLoadingViewHolder).progressBar.isIndeterminate = true
        }
    }

    class SbbStudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.sbb_name_tv)
        val selectIv: ImageView = itemView.findViewById(R.id.sbb_select_iv)
    }

    class SbbLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.item_online_user_progress)
    }

    /**
     * Every tracked user missing from the new list is reported in one unSelect call, even users
     * already false. The call still happens with an empty list when nobody was dropped.
     */
    fun setData(userModels: List<IUserModel>) {
        studentList.clear()
        studentList.addAll(userModels)
        val unSelectList: MutableList<IUserModel> = ArrayList()
        for ((student, _) in selectMap) {
            if (!studentList.contains(student)) {
                unSelectList.add(student)
                selectMap[student] = false
            }
        }
        onSelectListener?.unSelect(unSelectList)
        notifyDataSetChanged()
    }

    /**
     * In picking mode earlier true entries are kept, so this only adds selections.
     */
    fun setSelectList(selectList: List<IUserModel>) {
        // 设置已选列表
        if (isSelectPage) {
            studentList.clear()
            studentList.addAll(selectList)
        } else {
            for (userModel in selectList) {
                selectMap[userModel] = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * These overloads take an IUserModel; the call below passes an Int, so it reaches
     * RecyclerView's own method.
     */
    fun notifyItemInserted(userModel: IUserModel) {
        studentList.add(userModel)
        // After the add, studentList.size - 1 is the new student's index.
        notifyItemInserted(studentList.size - 1)
    }

    /**
     * Clears only the first matching row and does not call the listener.
     */
    fun notifyItemChanged(userModel: IUserModel) {
        for ((i, model) in studentList.withIndex()) {
            if (model == userModel) {
                selectMap[model] = false
                notifyItemChanged(i)
                break
            }
        }
    }

    fun notifyItemRemoved(userModel: IUserModel) {
        // The index is taken before removal, so the notify position matches the old row.
        val position = studentList.indexOf(userModel)
        if (position != -1) {
            studentList.remove(userModel)
            selectMap.remove(userModel)
            notifyItemRemoved(position)
        }
    }

    fun notifyItemRemoved(userModels: List<IUserModel>) {
        for (userModel in userModels) {
            selectMap.remove(userModel)
        }
        // Removes every equal entry; the removed rows may be scattered, so the whole list is
        // refreshed.
        studentList.removeAll(userModels)
        notifyDataSetChanged()
    }

    /**
     * The select page empties the list but keeps selectMap; picking mode keeps the list and clears
     * every toggle.
     */
    fun clear() {
        if (isSelectPage) {
            studentList.clear()
        }else {
            selectMap.clear()
        }
        notifyDataSetChanged()
    }

    interface OnSelectListener {
        fun select(userModel: IUserModel, selected: Boolean)

        fun unSelect(users: List<IUserModel>)
    }
}
