/*
 * Lists the room's whiteboard documents: collecting the document flow fills the adapter, tapping
 * an item opens it at page 0, step 0, its other callback removes it, and the add button adds a
 * test document.
 */
package com.alnora.v5liveui.triple.docs

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentWhiteBoardListBinding
import com.alnora.v5liveui.triple.test.TestData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveWhiteboardListFragment :
    Hilt_LiveWhiteboardListFragment<FragmentWhiteBoardListBinding>(FragmentWhiteBoardListBinding::inflate) {

    private var adapter: WhiteboardListAdapter? = null

    private var selectedDoc : DocModel? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun collectFlow() {
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.docVM.docListFlow().collect {
                adapter?.setData(it)
                // The whole list is redrawn on every emission, which the lint suppression above
                // covers.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        viewBinding.whiteboardRv.layoutManager = LinearLayoutManager(context)
        // Both callbacks use only the item's id and ignore their other arguments.
        adapter = WhiteboardListAdapter(
            { _, itemData -> liveRoom.docVM.updateDocPage(itemData.id, 0, 0) },
            { _, itemData, _ -> liveRoom.docVM.removeDoc(itemData.id) }
        )
        viewBinding.whiteboardRv.adapter = adapter
        viewBinding.addWhiteboardBtn.setOnClickListener { liveRoom.docVM.addDoc(TestData.createTestDoc()) }
        // Collection starts only after the adapter is assigned; an earlier emission would hit a
        // null adapter and be dropped.
        collectFlow()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reopen the selected document, or the first one in the list
            val docModel = selectedDoc ?: adapter?.items?.firstOrNull()
            // Unlike a tap, this keeps the document's saved page and step; if the list is empty,
            // nothing is opened.
            docModel?.let { liveRoom.docVM.updateDocPage(it.id, it.pageIndex, it.stepIndex) }
        }
    }
}
