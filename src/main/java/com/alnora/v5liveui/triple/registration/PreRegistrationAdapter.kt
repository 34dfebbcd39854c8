/*
 * Shows a poll's options and keeps the chosen indexes in a sorted set. A row's click handler
 * updates the set, redraws every row and then reports the change. replaceData resets both the
 * options and the selection. getSelectedItems returns the indexes in ascending order.
 */
package com.alnora.v5liveui.triple.registration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5livecore.model.preregistration.Option
import com.alnora.v5liveui.triple.databinding.ItemPreRegistrationBinding

/** A poll's options; a tap toggles one (single selection drops the others) and reports (position, text, selected). */
class PreRegistrationAdapter(
    private val multiSelection: Boolean,
    private val onSelectionChanged: (Int, String, Boolean) -> Unit,
) : RecyclerView.Adapter<PreRegistrationAdapter.Row>() {
    private var options: List<Option> = emptyList()
    /**
     * A sorted set keeps each index at most once and returns them ascending.
     */
    private val selected = sortedSetOf<Int>()

    class Row(val binding: ItemPreRegistrationBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Duplicate indexes in chosen collapse to one, and a null chosen leaves nothing selected. The
     * indexes are not checked against the size of data.
     */
    fun replaceData(data: List<Option>, chosen: List<Int>? = null) {
        options = data
        selected.clear()
        chosen?.let { selected += it }
        notifyDataSetChanged()
    }

    /** Indexes of the chosen options. */
    fun getSelectedItems(): List<Int> = selected.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(ItemPreRegistrationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val option = options[position]
        // An option with empty text falls back to its option field for display.
        holder.binding.nameTv.text = option.text.ifEmpty { option.option }
        holder.binding.selectTv.isSelected = position in selected
        holder.itemView.setOnClickListener {
            // remove returns true when the index was selected, so on is false for a deselect and
            // true for a new selection.
            val on = selected.remove(position).not()
            if (on) {
                // Single-selection example: with {2} selected, tapping 0 clears the set and adds
                // 0, giving {0}. Tapping 0 again removes it, leaving {}.
                if (!multiSelection) selected.clear()
                selected += position
            }
            // All rows are redrawn because a single-selection tap can deselect a row other than
            // the one tapped.
            notifyDataSetChanged()
            // Reports option.text, not the fallback name shown when that text is empty.
            onSelectionChanged(position, option.text, on)
        }
    }
}
