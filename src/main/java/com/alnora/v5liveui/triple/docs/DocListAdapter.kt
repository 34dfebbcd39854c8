/*
 * Binds document models to rows of cover, title and delete button, and forwards taps to the two
 * callbacks given at construction. setData only swaps the list reference. Callers must notify the
 * adapter themselves for rows to redraw. Subclasses change the row layout through row, as long as
 * it yields the same four views.
 */
package com.alnora.v5liveui.triple.docs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5liveui.triple.databinding.ItemDocBinding
import com.bumptech.glide.Glide

/** Rows of the room's documents: cover, title; a tap opens one, its delete button removes it. */
open class DocListAdapter(
    private val onOpenClick: (View, DocModel) -> Unit,
    private val onRemoveClick: (View, DocModel, Int) -> Unit,
) : RecyclerView.Adapter<DocListAdapter.Row>() {
    /**
     * Readable by callers, but replaced only through setData.
     */
    var items: List<DocModel> = emptyList()
        private set

    fun setData(docs: List<DocModel>) {
        items = docs
    }

    class Row(root: View, val del: View, val cover: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    /**
     * Open so that another layout can supply the row, provided it exposes a delete view, an image
     * and a text view.
     */
    protected open fun row(parent: ViewGroup) =
        ItemDocBinding.inflate(LayoutInflater.from(parent.context), parent, false).run { Row(root, delBtn, docCoverIv, docNameTv) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = row(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val doc = items[position]
        holder.name.text = doc.title
        // An empty preview URL cancels any pending load and clears the image. Without this, a
        // recycled row would keep the previous document's cover.
        if (doc.previewUrl.isNotEmpty()) Glide.with(holder.cover).load(doc.previewUrl).into(holder.cover)
        else { Glide.with(holder.cover).clear(holder.cover); holder.cover.setImageDrawable(null) }
        // The open callback gets the document captured at bind time.
        holder.itemView.setOnClickListener { onOpenClick(it, doc) }
        // The position is read when the tap happens, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION, which is -1, while the row is being removed.
        holder.del.setOnClickListener { onRemoveClick(it, doc, holder.bindingAdapterPosition) }
    }
}
