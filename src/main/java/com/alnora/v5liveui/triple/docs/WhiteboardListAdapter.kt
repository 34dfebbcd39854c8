/*
 * Reuses all of DocListAdapter's binding and callbacks, and only inflates the whiteboard row
 * layout instead of the document row.
 */
package com.alnora.v5liveui.triple.docs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5liveui.triple.databinding.ItemWhiteboardBinding

/** The whiteboards' rows: the document rows on item_whiteboard. */
class WhiteboardListAdapter(onOpenClick: (View, DocModel) -> Unit, onRemoveClick: (View, DocModel, Int) -> Unit) :
    DocListAdapter(onOpenClick, onRemoveClick) {
    /**
     * item_whiteboard must expose delBtn, docCoverIv and docNameTv, because the shared Row takes
     * exactly those views.
     */
    override fun row(parent: ViewGroup) =
        ItemWhiteboardBinding.inflate(LayoutInflater.from(parent.context), parent, false).run { Row(root, delBtn, docCoverIv, docNameTv) }
}
